/*
 * Shows a short toast, and does nothing when the context or the text is null.
 */
package io.dcloud.yuxue.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showText(Context context, String text) {
        if (context != null && text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
