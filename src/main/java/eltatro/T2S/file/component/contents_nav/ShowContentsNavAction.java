/*
 * When invoked, opens a new ContentsNavSheetFragment as a dialog through the owner's fragment
 * manager, then returns the unit value.
 */
package eltatro.T2S.file.component.contents_nav;

import androidx.fragment.app.m;

import app.core.BaseFragment;
import app.core.BaseFragment2;
import core.FragmentTransactions;
import app.core.LambdaBase;
import core.Producer;
import app.core.UnitValue;

public final class ShowContentsNavAction extends LambdaBase implements Producer {
    public final BaseFragment2 owner;

    public ShowContentsNavAction(BaseFragment fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        ContentsNavSheetFragment dialog = new ContentsNavSheetFragment<>();
        m manager = this.owner.getFragmentManager();
        // Not cancelable by back press or outside touch; the sheet closes through its navigate
        // event instead.
        dialog.cancelable = false;
        dialog.showsDialog = true;

        androidx.fragment.app.a ft = FragmentTransactions.begin(manager, manager);
        ft.d(0, dialog, "ctNavF", 1);
        ft.g();

        return UnitValue.INSTANCE;
    }
}
