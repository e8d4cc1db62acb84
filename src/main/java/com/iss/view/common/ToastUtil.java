package com.iss.view.common;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtil {
    /** Shows the string as a toast. */
    public static void show(Activity activity, int stringId, int duration) {
        // stringId must be a string resource id.
        Toast.makeText(activity, stringId, duration).show();
    }
}
