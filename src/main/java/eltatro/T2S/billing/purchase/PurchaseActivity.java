/*
 * Sets up the dialog-styled purchase window. onCreate paints the content background and, on a
 * fresh start only, adds the purchase fragment with the caller's "restore" flag. onStart then
 * widens the window on screens smaller than large.
 */
package eltatro.T2S.billing.purchase;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.core.DropdownMenuFragment;
import app.core.ThemeManager;
import app.core.ThemedDialogActivity;

/**
 * Hosts the purchase screen as a dialog-styled activity.
 * Its content is the purchase host, DropdownMenuFragment, whose view model follows the store.
 */
public final class PurchaseActivity extends ThemedDialogActivity {
    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return uiConfig;
    }

    public final ThemeManager.ThemeConfig uiConfig = new ThemeManager.ThemeConfig(2, null, 30);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyBackgroundColor(getBackgroundColor(), findViewById(android.R.id.content));
        if (savedInstanceState == null) {
            // A missing extra reads as false and is forwarded unchanged to the fragment under the
            // same key.
            boolean restore = getIntent().getBooleanExtra("restore", false);
            DropdownMenuFragment fragment = new DropdownMenuFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("restore", restore);
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Masks out the size bits of screenLayout. SMALL, NORMAL and UNDEFINED all rank below
        // LARGE, so only LARGE and XLARGE screens keep the default dialog window.
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (size < Configuration.SCREENLAYOUT_SIZE_LARGE) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = getWindow();
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // -1 is MATCH_PARENT, so the window spans the full screen width; setAttributes must
            // follow for the changed width to take effect.
            attributes.width = -1;
            window.setAttributes(attributes);
        }
    }
}
