/*
 * Reaches a cookie store class that JarClassLoader loads by simple name. Each method first gets an
 * instance through the static getInstance(Context) and then invokes the matching instance method
 * on it by reflection. addCookie and clear log failures through LogUtil, while getStringCookies
 * returns an empty string on failure without logging.
 */
package com.tormedex.pay.mapping;

import android.content.Context;

import com.tormedex.i.LogUtil;
import com.tormedex.pay.classload.JarClassLoader;

import org.apache.http.cookie.Cookie;

public class PersistentCookieStore {
  private Context context;
  private Class cookieSotre;

  public PersistentCookieStore(Context paramContext) {
    this.context = paramContext;
    this.cookieSotre = JarClassLoader.getInstance(this.context).loadClassBySimple("PersistentCookieStore");
  }

  public void addCookie(Cookie paramCookie) {
    try {
      this.cookieSotre.getDeclaredMethod("addCookie", new Class[]{Cookie.class}).invoke(this.cookieSotre.getDeclaredMethod("getInstance", new Class[]{Context.class}).invoke(null, new Object[]{this.context}), new Object[]{paramCookie});
      return;
    } catch (Exception localException) {
      LogUtil.w(localException);
    }
  }

  public void clear() {
    try {
      this.cookieSotre.getDeclaredMethod("clear", new Class[0]).invoke(this.cookieSotre.getDeclaredMethod("getInstance", new Class[]{Context.class}).invoke(null, new Object[]{this.context}), new Object[0]);
      return;
    } catch (Exception localException) {
      LogUtil.w(localException);
    }
  }

  public String getStringCookies() {
    String str = "";
    try {
      str = (String) this.cookieSotre.getDeclaredMethod("getStringCookies", new Class[0]).invoke(this.cookieSotre.getDeclaredMethod("getInstance", new Class[]{Context.class}).invoke(null, new Object[]{this.context}), new Object[0]);
    } catch (Exception localException) {
    }
    return str;
  }
}
