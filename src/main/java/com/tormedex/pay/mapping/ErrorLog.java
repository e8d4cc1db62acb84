/*
 * Wraps the static methods of an ErrorLog class that JarClassLoader loads by simple name, storing
 * and reading error entries by key. Each reflective call holds the lock on ErrorLog.class, so
 * calls from all instances run one at a time. Failures are printed, and the getters then return an
 * empty string. They also return an empty string when the loaded method returns null, since
 * toString on it throws inside the try. exceptionToString works locally, turning a stack trace
 * into text.
 */
package com.tormedex.pay.mapping;

import android.content.Context;

import com.tormedex.pay.classload.JarClassLoader;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ErrorLog {
  private Context context;
  private Class errorLog;

  public ErrorLog(Context paramContext) {
    this.context = paramContext;
    this.errorLog = JarClassLoader.getInstance(this.context).loadClassBySimple("ErrorLog");
  }

  public void addLog(String key, String url, String pageContent, String stack) {
    synchronized (ErrorLog.class) {
      try {
        this.errorLog.getDeclaredMethod("addLog", new Class[]{String.class, String.class, String.class, String.class}).invoke(null, new Object[]{key, url, pageContent, stack});
      } catch (Exception localException) {
        localException.printStackTrace();
      }
    }
  }

  public void clear(String key) {
    synchronized (ErrorLog.class) {
      try {
        this.errorLog.getDeclaredMethod("clear", new Class[]{String.class}).invoke(null, new Object[]{key});
      } catch (Exception localException) {
        localException.printStackTrace();
      }
    }
  }

  public String exceptionToString(Exception paramException) {
    StringWriter localWriter = new StringWriter();
    PrintWriter localPrintWriter = new PrintWriter(localWriter);
    paramException.printStackTrace(localPrintWriter);
    // Closing the PrintWriter flushes it, so the StringWriter holds the full trace before
    // toString.
    localPrintWriter.close();
    return localWriter.toString();
  }

  public String getPageContent(String key) {
    synchronized (ErrorLog.class) {
      try {
        return this.errorLog.getDeclaredMethod("getPageContent", new Class[]{String.class}).invoke(null, new Object[]{key}).toString();
      } catch (Exception localException) {
        localException.printStackTrace();
        return "";
      }
    }
  }

  public String getStack(String key) {
    synchronized (ErrorLog.class) {
      try {
        return this.errorLog.getDeclaredMethod("getStack", new Class[]{String.class}).invoke(null, new Object[]{key}).toString();
      } catch (Exception localException) {
        localException.printStackTrace();
        return "";
      }
    }
  }

  public String getUrl(String key) {
    synchronized (ErrorLog.class) {
      try {
        return this.errorLog.getDeclaredMethod("getUrl", new Class[]{String.class}).invoke(null, new Object[]{key}).toString();
      } catch (Exception localException) {
        localException.printStackTrace();
        return "";
      }
    }
  }
}
