package app.core;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

/**
 * Opens the main screen's drawer, the one around the page.
 */
public final class DrawerClickListener extends BaseAction {
    public final View view;
    public final FrameViewModel viewModel;

    public DrawerClickListener(LifecycleOwner owner, View view, FrameViewModel viewModel) {
        super(owner);
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        for (ViewParent parent = this.view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof DrawerLayout) {
                ((DrawerLayout) parent).openDrawer(GravityCompat.START);
                return;
            }
        }
    }
}
