/*
 * Adjusts the fragment's dialog window as the bottom sheet changes state. It alternates between
 * clearing and restoring the system bar background flag as the sheet moves between expanded and
 * other states.
 */
package app.core;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import eltatro.T2S.file.component.contents_nav.ContentsNavSheetFragment;

/**
 * Bottom sheet callback that toggles the dialog's system bar background flag with sheet
 * expansion, and cancels the dialog when the sheet is hidden.
 */
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final ContentsNavSheetFragment<Object> fragment;
    /**
     * Starts true. While it is true, the next STATE_EXPANDED clears the flag; once it is false,
     * any non-hidden state, including a repeated STATE_EXPANDED, restores the flag.
     */
    public boolean flagCleared = true;

    public SheetStateCallback(ContentsNavSheetFragment<Object> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(View view, int newState) {
        // Hidden is handled first and returns, leaving the window flags and flagCleared untouched.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            Dialog dialog = fragment.getDialog();
            if (dialog != null) {
                dialog.cancel();
            }
            return;
        }
        Dialog dialog = fragment.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED && flagCleared) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    flagCleared = false;
                } else if (!flagCleared) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // A transparent status bar color is set together with the restored flag.
                    window.setStatusBarColor(Color.TRANSPARENT);
                    flagCleared = true;
                }
            }
        }
    }

    @Override
    public void onSlide(View view, float v) {
        // No-op
    }
}
