package eltatro.T2S.file.component.contents_nav;

import android.app.Dialog;

import core.AppDialogFragment;
import app.core.CallbackBase;
import app.core.ObservableState;
import app.core.Resource;
import app.core.UnitValue;

public final class SheetStateObserver extends CallbackBase<Object> {
    public final ContentsNavSheetFragment fragment;

    public SheetStateObserver(ObservableState ri, ObservableState ri1, ContentsNavSheetFragment fragment) {
        super(ri1);
        this.fragment = fragment;
    }

    /**
     * Acts on each navigation event only once, and marks it handled before closing the sheet.
     * Redelivery after a configuration change does not dismiss again.
     */
    @Override
    public final void onChanged(Object t) {
        Resource jm = (Resource) t;
        if (!jm.isHandled()) {
            Object value = jm.getValue();
            jm.markHandled();
            UnitValue unit = (UnitValue) value;
            AppDialogFragment fr = this.fragment;
            Dialog dialog = fr.dialog;
            if (dialog instanceof com.google.android.material.bottomsheet.b) {
                com.google.android.material.bottomsheet.b sheet = (com.google.android.material.bottomsheet.b) dialog;
                // The behavior is created lazily, so it is forced into existence before its state
                // is read.
                if (sheet.H == null) {
                    sheet.h();
                }
                boolean expanded = sheet.H.G;
            }
            fr.dismissInternal(false, false);
        }
    }

}
