/*
 * Click listener that opens the popup menu it is given; the second owner goes to
 * LifecycleClickListener, which calls onClicked, and the first is only stored.
 */
package eltatro.T2S.typespeak.toolbar;

import common.LifecycleClickListener;
import common.LifecycleOwner;
import common.PopupMenu;

public final class AutoSpeakOptionsFragment$ShowMenuListener extends LifecycleClickListener {
    final LifecycleOwner owner;
    final PopupMenu menu;

    public AutoSpeakOptionsFragment$ShowMenuListener(LifecycleOwner capturedOwner, LifecycleOwner clickOwner, PopupMenu popupMenu) {
        super(clickOwner);
        this.owner = capturedOwner;
        this.menu = popupMenu;
    }

    @Override
    public final void onClicked() {
        menu.show();
    }
}
