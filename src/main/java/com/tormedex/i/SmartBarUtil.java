package com.tormedex.i;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

/**
 * The smart bar device's action bar extensions, called by reflection; where they are absent
 * nothing happens.
 */
public class SmartBarUtil {
    /** Shows the action bar tabs at the bottom. */
    public static void setTabsShowAtBottom(ActionBar actionBar, boolean atBottom) {
        call(actionBar, "setTabsShowAtBottom", boolean.class, atBottom);
    }

    /** Sets the smart bar's back button drawable. */
    public static void setBackButtonDrawable(ActionBar actionBar, Drawable drawable) {
        call(actionBar, "setBackButtonDrawable", Drawable.class, drawable);
    }

    /** Hides the action mode header. */
    public static void setActionModeHeaderHidden(ActionBar actionBar, boolean hidden) {
        call(actionBar, "setActionModeHeaderHidden", boolean.class, hidden);
    }

    /**
     * getMethod needs exactly this parameter type, so boolean.class finds only a primitive-boolean
     * parameter. A missing method, a null bar or a throw inside the method is logged at debug
     * level and swallowed.
     */
    private static void call(ActionBar actionBar, String name, Class type, Object value) {
        try {
            actionBar.getClass().getMethod(name, type).invoke(actionBar, value);
        } catch (Exception e) {
            LogUtil.d("SmartBarUtil", name + " absent");
        }
    }
}
