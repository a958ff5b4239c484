package io.dcloud.yuxue.activity.newmy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.UploadFileBean;
import io.dcloud.yuxue.util.ToastUtil;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

/**
 * A form whose action answers a RegistBean (the server's msg is shown, the form closes on success),
 * with a picture that may be picked and uploaded first.
 */
public abstract class FormActivity extends BaseActivity {
    /** The uploaded picture's address, "" while none is picked. */
    protected String picked = "";
    private TextView pick;

    /** A tap on the view picks a picture, which goes to upload. */
    protected void pickBy(TextView view) {
        pick = view;
        view.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
    }

    protected void upload(MultipartBody.Part part) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            upload(imagePart(this, data.getData()));
        }
    }

    /**
     * The picked image as the upload's "file" part; null when it can't be read, and the upload then
     * goes without a file, which the server refuses with its message.
     */
    public static MultipartBody.Part imagePart(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] bytes = Okio.buffer(Okio.source(in)).readByteArray();
            return MultipartBody.Part.createFormData("file", "image.png", RequestBody.create(MediaType.parse("image/*"), bytes));
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof UploadFileBean) {
            UploadFileBean bean = (UploadFileBean) o;
            if (bean.getErr() == 0) {
                picked = bean.getData().getUrl();
                pick.setText("图片已上传");
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        } else if (o instanceof RegistBean) {
            ToastUtil.showText(this, ((RegistBean) o).getMsg());
            if (((RegistBean) o).getErr() == 0) {
                finish();
            }
        }
    }
}
