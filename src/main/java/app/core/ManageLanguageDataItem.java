/*
 * Selectable, launchable settings entry that carries the given intent under the
 * manage-language-data label.
 */
package app.core;

import android.content.Intent;

import eltatro.T2S.R;

public final class ManageLanguageDataItem extends SettingsItems.Selectable implements SettingsItems.Launchable {
   public ManageLanguageDataItem(Intent intent) {
      super(R.string.tts_manage_language_data, intent);
   }
}
