/*
 * Click handler for the info bar: it reads the fragment's current info, which is the one
 * updateText last showed, and forwards the click to it; nothing happens when no info is shown.
 */
package eltatro.T2S.ui;

import common.InfoBarHost;
import common.LifecycleClickListener;
import common.LifecycleOwner;

public final class InfoBarFragment$ClickListener extends LifecycleClickListener {
    final LifecycleOwner owner;
    final InfoBarFragment fragment;

    public InfoBarFragment$ClickListener(LifecycleOwner capturedOwner, LifecycleOwner clickOwner, InfoBarFragment infoBarFragment) {
        super(clickOwner);
        this.owner = capturedOwner;
        this.fragment = infoBarFragment;
    }

    @Override
    public final void onClicked() {
        InfoBarHost.Info info = InfoBarFragment.getCurrentInfo(fragment);
        if (info == null) return;
        info.onClick();
    }
}
