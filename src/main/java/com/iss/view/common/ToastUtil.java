package com.iss.view.common;

import android.app.Activity;
import android.widget.Toast;

public class a_2 {
    /** Shows the string as a toast. */
    public static void a(Activity activity, int stringId, int duration) {
        Toast.makeText(activity, stringId, duration).show();
    }
}
