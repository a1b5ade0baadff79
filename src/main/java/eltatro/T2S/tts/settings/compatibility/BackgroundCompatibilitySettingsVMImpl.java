/*
 * Reports whether the app is exempt from battery optimization, and offers an intent for a guide
 * page on background restrictions. refresh queries PowerManager and stores the answer in
 * backgroundAllowed. The view observes intentEvents to launch the posted intent.
 */
package eltatro.T2S.tts.settings.compatibility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

import app.core.AppContext;
import app.core.BackgroundCompatibilitySettingsVM;
import app.core.ConsumableValue;
import app.core.Observable;
import app.core.ObservableState;
import app.core.Player;
import app.core.Resource;
import app.core.ViewModelBase;

public final class BackgroundCompatibilitySettingsVMImpl extends ViewModelBase implements BackgroundCompatibilitySettingsVM {
  public final Player player;

  public final Observable<Boolean> optionEnabled;

  /**
   * Whether the system lets the app run in the background (the app is not battery optimized).
   */
  public final Observable<Boolean> backgroundAllowed;

  public final ObservableState<Resource<Intent>> intentEvents;

  public BackgroundCompatibilitySettingsVMImpl(Player player) {
    this.player = player;
    this.optionEnabled = new Observable<>(Boolean.FALSE);
    this.intentEvents = new ObservableState<>();
    this.backgroundAllowed = new Observable<>(Boolean.FALSE);
    // Called from the constructor so that backgroundAllowed holds the real exemption state from
    // the start, rather than the false placeholder set just above.
    refresh();
  }

  @Override
  public final void refresh() {
    Context context = AppContext.requireApplication();
    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    // The check uses this app's package name; true means the system exempts the app from battery
    // optimizations.
    this.backgroundAllowed.setValue(powerManager.isIgnoringBatteryOptimizations(context.getPackageName()));
  }

  @Override
  public final void openDontKillMyApp() {
    // The intent is only posted on intentEvents; nothing in this class starts it.
    this.intentEvents.setValue(new ConsumableValue<>(new Intent("android.intent.action.VIEW", Uri.parse("https://dontkillmyapp.com/"))));
  }

  @Override
  public final Observable<Boolean> isBackgroundAllowed() {
    return this.backgroundAllowed;
  }

  @Override
  public final Observable<Boolean> getOptionEnabled() {
    return this.optionEnabled;
  }
}
