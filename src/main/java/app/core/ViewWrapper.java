/*
 * Singleton that forwards attachView calls to ViewOps.attach.
 */
package app.core;

import android.view.View;

public final class ViewWrapper {
  public static final ViewWrapper INSTANCE = new ViewWrapper();

  public final void attachView(View view) {
    ViewOps.attach(view);
  }
}
