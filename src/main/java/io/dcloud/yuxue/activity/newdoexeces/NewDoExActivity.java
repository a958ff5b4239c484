package io.dcloud.yuxue.activity.newdoexeces;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;

/** 历年真题: the past paper to go on with, from the handed content (tq_id, is_do, name). */
public class NewDoExActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("历年真题");
        TextView text = new TextView(this);
        text.setText("继续做题：" + JSONObject.parseObject(getIntent().getStringExtra("content")).getString("name"));
        setContentView(text);
    }
}
