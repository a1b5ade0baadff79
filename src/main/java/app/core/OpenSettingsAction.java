/*
 * Zero-argument action that starts the app's settings intent, restricted to the app's own package,
 * and then finishes the activity hosting the fragment.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.content.Intent;

public final class OpenSettingsAction extends Lambda implements Function0  {
   public final TtsErrorFragment host;

   public OpenSettingsAction(TtsErrorFragment fragment) {

      super(0);
      this.host = fragment;

   }

   @Override
   public final Object invoke() {

      final Intent intent1 = new Intent("eltatro.T2S.action.settings_no_history");
      // Setting the package means the implicit action resolves only to a component inside this
      // app.
      intent1.setPackage(host.requireContext().getPackageName());
      host.startActivity(intent1, null);
      host.requireActivity().finish();

      return UnitValue.INSTANCE;

   }
}
