/*
 * Action that opens the log viewer screen: when run, it starts ViewLogActivity from the logger
 * settings fragment, with no options bundle.
 */
package app.core;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import eltatro.T2S.debug.logger.ViewLogActivity;

public final class OpenLogAction extends BaseAction
{
  public final LoggerSettingsFragment host;

  public OpenLogAction(LifecycleOwner view, LoggerSettingsFragment host) {
    super(view);
    this.host = host;
  }

  @Override
  public final void run() {
    // The intent is built from the host fragment's context, so the fragment must be attached when
    // run is called.
    Intent intent = new Intent(host.getContext(), ViewLogActivity.class);
    host.startActivity(intent, null);
  }
}
