/*
 * Looks up the pay module's AkVisenHelper class once, at construction, and calls its static
 * checkElseDown with the held context and a delay.
 */
package com.tormedex.pay.mapping;

import android.content.Context;

import com.tormedex.i.LogUtil;
import com.tormedex.pay.classload.JarClassLoader;

/**
 * Reflective wrapper over the loaded AkVisenHelper, which keeps the pay settings file.
 */
public class AkVisenHelper {
  private Context context;
  private Class helper;

  public AkVisenHelper(Context paramContext) {
    this.context = paramContext;
    this.helper = JarClassLoader.getInstance(this.context).loadClassBySimple("AkVisenHelper");
  }

  public void checkElseDown(long delay) {
    try {
      // The null receiver makes this a static call; any reflective failure is logged and
      // swallowed, so the caller never sees it.
      this.helper.getDeclaredMethod("checkElseDown", new Class[]{Context.class, Long.TYPE}).invoke(null, new Object[]{this.context, Long.valueOf(delay)});
    } catch (Exception localException) {
      LogUtil.w(localException);
    }
  }
}
