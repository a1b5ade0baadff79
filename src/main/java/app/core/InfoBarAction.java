/*
 * Action bound to an info bar fragment; on notification it tells the fragment's current breadcrumb
 * item that it was removed, and does nothing when there is no current item.
 */
package app.core;

import eltatro.T2S.widgets.InfoBarFragment;

public final class InfoBarAction
    extends BaseAction {
  public final InfoBarFragment fragment;
  
  public InfoBarAction(Activity2 a, InfoBarFragment frag) {
    super(a);
    this.fragment = frag;
  }
  
  @Override
  public final void notifyInfoBar() {
    Breadcrumbs.BreadcrumbController sh = fragment.stateHolder;
    final Breadcrumbs.BreadcrumbItem cr = (sh == null ? null : sh).current;
    if (cr != null)
      cr.onRemoved();
  }
}
