/*
 * Gives the base ad fragment fixed values for its ad unit ID and its tracking name.
 */
package eltatro.T2S.browser.module;

import app.core.BaseAdFragment;

public final class ADFragment extends BaseAdFragment {

  public final String adUnitId = "ca-app-pub-0000000000000000/0000000000";
  public final String name = "Browser";

  /**
   * Returns the name field, so editing that field changes the reported tracking name.
   */
  @Override public final String getTrackingName() {
    return this.name;
  }

  @Override public final String getAdUnitId() {
    return this.adUnitId;
  }
}
