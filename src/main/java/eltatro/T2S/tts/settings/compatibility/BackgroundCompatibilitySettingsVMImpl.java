package eltatro.T2S.tts.settings.compatibility;

import android.content.Intent;
import android.net.Uri;

import app.core.ArrayUtils;
import app.core.BackgroundCompatibilitySettingsVM;
import app.core.Observable;
import app.core.ObservableState;
import app.core.Player;
import app.core.Resource;
import app.core.ViewModelBase;

public final class BackgroundCompatibilitySettingsVMImpl extends ViewModelBase implements BackgroundCompatibilitySettingsVM {
  public final Player player;

  public final Observable optionEnabled;

  /**
   * A view model cannot start activities itself. It posts the intent here for an observing screen
   * to launch.
   */
  public final ObservableState<Resource<Intent>> intentEvents;

  public BackgroundCompatibilitySettingsVMImpl(Player player) {
    this.player = player;
    // Starts false, and nothing in this class changes it.
    this.optionEnabled = new Observable<>(Boolean.FALSE);
    this.intentEvents = new ObservableState<>();
  }

  @Override
  public final void refresh() {
  }

  @Override
  public final void openDontKillMyApp() {
    ArrayUtils.emitWrapped(this.intentEvents, new Intent("android.intent.action.VIEW", Uri.parse("https://dontkillmyapp.com/")));
  }

  @Override
  public final Observable<Boolean> isBackgroundAllowed() {
    // Returns the player's own observable, so its value follows the player rather than this view
    // model.
    return this.player.getBackgroundAllowed();
  }

  @Override
  public final Observable getOptionEnabled() {
    return this.optionEnabled;
  }
}
