/*
 * Picks the title from the string extra "type": "3" gives 答题记录, and anything else, a missing extra
 * included, gives 历年真题. No content view is set.
 */
package io.dcloud.yuxue.activity.newdoexeces;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** 历年真题 (type "1") or 答题记录 (type "3"). */
public class PreviousPastActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("3".equals(getIntent().getStringExtra("type")) ? "答题记录" : "历年真题");
    }
}
