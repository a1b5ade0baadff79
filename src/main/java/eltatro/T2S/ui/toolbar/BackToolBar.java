/*
 * Configures an androidx Toolbar with a back-arrow navigation icon and an accessibility
 * description, and sends each navigation tap to the host activity's onBackPressed.
 */
package eltatro.T2S.ui.toolbar;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import lib.BaseToolbar;
import lib.LifecycleOwner;
import lib.R;
import lib.ThemeActivity;

public class BackToolBar extends BaseToolbar {
    private final int backIconRes = R.drawable.ic_arrow_back_black_24dp;

    /**
     * onSetup is final, so a subclass can change the icon only by overriding this getter.
     */
    public int getBackIconRes() {
        return backIconRes;
    }

    @Override
    @SuppressLint("PrivateResource")
    public final void onSetup(Toolbar toolbar, LifecycleOwner lifecycleOwner, Bundle bundle) {
        toolbar.setNavigationIcon(getBackIconRes());
        toolbar.setNavigationContentDescription(R.string.abc_action_bar_up_description);
        toolbar.setNavigationOnClickListener(v -> {
            ThemeActivity themeActivity = getThemeActivity();
            // getThemeActivity can return null, and then the tap is ignored.
            if (themeActivity != null) {
                themeActivity.onBackPressed();
            }
        });
    }
}
