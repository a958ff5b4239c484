// Stand-in for the loading-dialog library (not served): the app only declares fields of these types.
package com.android.tu.loadingdialog;

import android.app.Dialog;
import android.content.Context;

public class LoadingDailog extends Dialog {

    public LoadingDailog(Context context) {
        super(context);
    }

    public static class Builder {
    }
}
