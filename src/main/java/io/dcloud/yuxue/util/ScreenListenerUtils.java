/*
 * Registers one broadcast receiver on the given context for the screen-on, screen-off and
 * user-present broadcasts, and forwards each one to the matching listener method. The context is
 * fixed at construction, and begin does the registering.
 */
package io.dcloud.yuxue.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Tells its listener when the screen turns on or off and when the user unlocks. */
public class ScreenListenerUtils {
    private final Context context;

    public ScreenListenerUtils(Context context) {
        this.context = context;
    }

    /**
     * Each call registers a new receiver, so calling begin twice delivers every broadcast twice.
     */
    public void begin(ScreenStateListener listener) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    listener.onScreenOn();
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    listener.onScreenOff();
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    listener.onUserPresent();
                }
            }
        }, filter);
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
