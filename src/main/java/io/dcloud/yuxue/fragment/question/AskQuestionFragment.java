/*
 * Question form. submit checks the text, then either sends the question at once with an empty
 * image address or first uploads the picked image. The two steps chain through onScuess: an
 * UploadFileBean answer calls add with the returned url. The RegistBean answer to the question
 * itself shows the server's message and, on success, clears the form and calls
 * MyQuestionsActivity.asked. The picked image waits in the image field between onActivityResult
 * and submit, and presenter has to exist before the first tap.
 */
package io.dcloud.yuxue.fragment.question;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.my.MyQuestionsActivity;
import io.dcloud.yuxue.base.BaseFragment;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.UploadFileBean;
import io.dcloud.yuxue.fragment.PageFragment;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.presenter.MyPresenter.AskQuestionPresenter;
import io.dcloud.yuxue.util.ToastUtil;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

/** 提问: the question's text (required) and an optional image, uploaded before the question is sent. */
public class AskQuestionFragment extends BaseFragment implements Contract.BaseView {
    private AskQuestionPresenter presenter;
    private EditText content;
    private TextView img;
    /**
     * Content Uri of the picked image, or null when none is picked. It is reset after a question
     * is accepted.
     */
    private Uri image;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_ask_question;
    }

    @Override
    protected void initView(View view) {
        content = view.findViewById(R.id.ask_content);
        img = view.findViewById(R.id.ask_img);
        // Opens an app that can pick an image, and the chosen Uri comes back through
        // onActivityResult.
        img.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
        view.findViewById(R.id.ask_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        presenter = new AskQuestionPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, keeps the earlier image if there was one.
        if (resultCode == Activity.RESULT_OK && data != null) {
            image = data.getData();
            img.setText("已选择图片");
        }
    }

    private void submit() {
        // Text that is empty or whitespace only stops here, and nothing is sent.
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
            ToastUtil.showText(getContext(), "请输入问题内容");
        } else if (image == null) {
            // Without an image the question goes out directly, with an empty img.
            add("");
        } else {
            // The stream is closed by try-with-resources, and the whole image is read into memory
            // before the upload.
            try (InputStream in = requireContext().getContentResolver().openInputStream(image)) {
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), Okio.buffer(Okio.source(in)).readByteArray());
                // Sent as a form part named file. The upload's answer continues in onScuess's
                // UploadFileBean branch.
                presenter.UploadFile(MultipartBody.Part.createFormData("file", "question.jpg", body));
            } catch (IOException e) {
                // A failed read shows a toast and leaves the form as it is, with nothing sent.
                ToastUtil.showText(getContext(), "图片读取失败");
            }
        }
    }

    /** Sends the question with the image's address ("" without one). */
    private void add(String url) {
        Map<String, Object> map = new HashMap<>();
        // The content is sent as typed, untrimmed, although submit checked the trimmed text.
        map.put("content", content.getText().toString());
        map.put("img", url);
        presenter.AddQuestion(headmap(getContext()), map);
    }

    @Override
    public void onScuess(Object o) {
        // an answer that arrives after the page has left its screen is dropped
        if (getContext() == null) {
            return;
        }
        if (o instanceof UploadFileBean) {
            UploadFileBean bean = (UploadFileBean) o;
            if (bean.getErr() == 0) {
                // Second step of a question with an image: the returned url goes into img.
                add(bean.getData().getUrl());
            } else {
                ToastUtil.showText(getContext(), bean.getMsg());
            }
        } else if (o instanceof RegistBean) {
            RegistBean bean = (RegistBean) o;
            // The message is shown for both outcomes, and only err 0 clears the form.
            ToastUtil.showText(getContext(), bean.getMsg());
            if (bean.getErr() == 0) {
                content.setText("");
                image = null;
                img.setText("添加图片");
                ((MyQuestionsActivity) requireActivity()).asked();
            }
        }
    }

    @Override
    public void onFaile(String error) {
        // A null error is shown as a network notice.
        ToastUtil.showText(getContext(), error == null ? "网络不可用,请检查网络" : error);
    }
}
