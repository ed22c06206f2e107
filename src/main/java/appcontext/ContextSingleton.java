/*
 * Lazily builds one process-wide holder for the application context and the ClipboardMonitor,
 * created only once even when first callers race; later calls ignore their context argument.
 */
package appcontext;

import android.annotation.SuppressLint;
import android.content.Context;

import app.clipboard.ClipboardMonitor;

public final class ContextSingleton
  
{

  @SuppressLint({"StaticFieldLeak"})
  public static volatile ContextSingleton instance;
  public final ClipboardMonitor clipboardMonitor;
  public final Context appContext;

  public ContextSingleton(Context context)
  {
    this.appContext = context.getApplicationContext();
    this.clipboardMonitor = ClipboardMonitor.getInstance(context);
  }

  public static ContextSingleton getInstance(Context context)
  {
    if (instance == null) {
      synchronized (ContextSingleton.class) {
        if (instance == null) {
          instance = new ContextSingleton(context);
        }
      }
    }
    return instance;
  }
}
