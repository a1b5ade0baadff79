/*
 * Back toolbar for the reader screen; its navigation icon is the close drawable.
 */
package eltatro.T2S.browser.module.reader;

import eltatro.T2S.R;
import eltatro.T2S.widgets.toolbar.BackToolBar;

public final class ReaderToolbarFragment extends BackToolBar {
    @Override public final int getNavigationIconRes() {
        return R.drawable.ic_close_black_24dp;
    }
}
