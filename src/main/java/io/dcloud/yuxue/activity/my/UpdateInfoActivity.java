/*
 * Builds the profile form on FormActivity: pickBy hooks the avatar view to picking, and the save
 * button sends the trimmed name with the inherited picked value through presenter.upload. When
 * FormActivity calls upload(part) with a file part, the part goes to the same presenter's
 * UploadFile.
 */
package io.dcloud.yuxue.activity.my;

import android.os.Bundle;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.newmy.FormActivity;
import io.dcloud.yuxue.presenter.MyPresenter.MyPersonalPresenter;
import okhttp3.MultipartBody;

/** 个人资料: the name and a picked avatar, uploaded first and then saved with the name. */
public class UpdateInfoActivity extends FormActivity {
    /**
     * A field because both the save listener and upload(part) use this one presenter.
     */
    private MyPersonalPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_info);
        presenter = new MyPersonalPresenter(this);
        EditText name = findViewById(R.id.info_name);
        pickBy(findViewById(R.id.info_head));
        findViewById(R.id.info_save).setOnClickListener(v -> {
            Map<String, Object> param = new HashMap<>();
            param.put("name", name.getText().toString().trim());
            param.put("avatar", picked);
            presenter.upload(headmap(), param);
        });
    }

    @Override
    protected void upload(MultipartBody.Part part) {
        presenter.UploadFile(part);
    }
}
