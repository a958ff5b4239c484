/*
 * Sets only the 错题本 title and no content view, so the screen shows just the window and its title.
 */
package io.dcloud.yuxue.activity.newdoexeces;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** 错题本 */
public class NewWrongActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("错题本");
    }
}
