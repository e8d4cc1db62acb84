/*
 * Forwards a read action to a DZReadManager class that JarClassLoader loads by simple name when
 * this wrapper is built. execute calls that class's static execute(Context, Map, int,
 * Serializable) by reflection, passing the action's ordinal and the observer. Calls are serialized
 * per instance, and any failure is printed and dropped.
 */
package com.tormedex.pay.mapping;

import android.content.Context;

import com.tormedex.pay.Observer;
import com.tormedex.pay.classload.JarClassLoader;
import com.dalreren.bean.Action;

import java.io.Serializable;
import java.util.Map;

public class DZReadManager {
  private Context context;
  private Class manager;

  public DZReadManager(Context paramContext) {
    this.context = paramContext;
    this.manager = JarClassLoader.getInstance(this.context).loadClassBySimple("DZReadManager");
  }

  public synchronized void execute(Map paramMap, Action paramAction, Observer paramObserver) {
    try {
      this.manager.getDeclaredMethod("execute", new Class[]{Context.class, Map.class, Integer.TYPE, Serializable.class}).invoke(null, new Object[]{this.context, paramMap, Integer.valueOf(paramAction.ordinal()), paramObserver});
      return;
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }
}
