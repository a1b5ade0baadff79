/*
 * Supplies the base ad fragment with a fixed ad unit id and the tracking name used for the file
 * screen.
 */
package eltatro.T2S.file.module;

import app.core.BaseAdFragment;

public final class ADFragment extends BaseAdFragment {
   public final String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
   public final String screenName = "File";

   @Override
   public final String getAdUnitId() {
      return adUnitId;
   }

   @Override
   public final String getTrackingName() {
      return screenName;
   }
}
