/*
 * On each global layout, checks where a NavigationView sits on screen and updates its top padding
 * and inset-foreground drawing. The top state comes from the view's on-screen y position. The
 * bottom state needs the hosting Activity, which is found by unwrapping the context chain. When no
 * Activity is found, the bottom inset setting is left unchanged.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

public final class NavigationInsetsListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NavigationView navigationView;

    public NavigationInsetsListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void onGlobalLayout() {
        NavigationView navigationView = this.navigationView;
        navigationView.getLocationOnScreen(navigationView.L);
        NavigationView navigationView2 = this.navigationView;
        boolean drawBottom = true;
        // The y coordinate written by getLocationOnScreen is 0 only when the view starts at the
        // very top of the screen.
        boolean atTop = navigationView2.L[1] == 0;
        NavMenuPresenter presenter = navigationView2.J;
        // Padding is recomputed only when the at-top state changes. It uses paddingTopDefault only
        // if the header has no children and the view is behind the status bar; otherwise it uses
        // 0, and the bottom padding is kept.
        if (presenter.behindStatusBar != atTop) {
            presenter.behindStatusBar = atTop;
            int topPadding = 0;
            if (!(presenter.headerLayout.getChildCount() != 0) && presenter.behindStatusBar) {
                topPadding = presenter.paddingTopDefault;
            }
            View view = presenter.menuView;
            view.setPadding(0, topPadding, 0, view.getPaddingBottom());
        }
        NavigationView navigationView3 = this.navigationView;
        navigationView3.setDrawTopInsetForeground(atTop && navigationView3.O);
        Context context = this.navigationView.getContext();
        // Unwraps ContextWrapper layers until an Activity appears; a context that is not a wrapper
        // ends the search with null.
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                context = null;
                break;
            } else if (context instanceof Activity) {
                break;
            } else {
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        Activity activity = (Activity) context;
        if (activity != null) {
            // The bottom inset is drawn only when three things hold: the view is as tall as the
            // activity content, the navigation bar colour has a non-zero alpha, and the view's own
            // flag allows it.
            boolean fillsContent = activity.findViewById(android.R.id.content).getHeight() == this.navigationView.getHeight();
            boolean navBarVisible = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
            NavigationView navigationView4 = this.navigationView;
            if (!fillsContent || !navBarVisible || !navigationView4.P) {
                drawBottom = false;
            }
            navigationView4.setDrawBottomInsetForeground(drawBottom);
        }
    }
}
