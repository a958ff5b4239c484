/*
 * Sends feedback made of the trimmed text and the picked picture's address. FormActivity handles
 * the picking and calls upload here, so the file reaches the feed presenter. The upload's answer
 * sets picked, which the send reads when tapped. A send before that answer arrives carries "" as
 * img.
 */
package io.dcloud.yuxue.activity.newmy;

import android.os.Bundle;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.presenter.NewMinePresenter.NewFeedPresenter;
import okhttp3.MultipartBody;

/** 意见反馈: a text and an optional picture, uploaded first. */
public class NewFeedActivity extends FormActivity {
    private NewFeedPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_feed);
        presenter = new NewFeedPresenter(this);
        EditText content = findViewById(R.id.feed_content);
        pickBy(findViewById(R.id.feed_img));
        findViewById(R.id.feed_send).setOnClickListener(v -> {
            Map<String, Object> param = new HashMap<>();
            param.put("content", content.getText().toString().trim());
            param.put("img", picked);
            presenter.addfeed(headmap(), param);
        });
    }

    @Override
    protected void upload(MultipartBody.Part part) {
        presenter.UploadFile(part);
    }
}
