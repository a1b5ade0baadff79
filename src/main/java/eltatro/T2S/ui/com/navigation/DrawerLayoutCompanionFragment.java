/*
 * Tracks whether the left drawer of a DrawerLayout is open and tells registered DrawerCallback
 * listeners when that changes. onAttachToView requires a DrawerLayout, registers a
 * DrawerStateListener and posts a one-time check for a drawer that is already open. Both paths
 * read and flip the shared drawerOpen flag, and listeners are notified only when it flips. After
 * onDestroyView clears the layout, openDrawer does nothing and isDrawerOpen returns false.
 */
package eltatro.T2S.ui.com.navigation;

import android.annotation.SuppressLint;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import shared.DrawerCallback;
import shared.KeyboardHelper;
import shared.ListenerList;
import shared.ViewCompanionFragment;

@SuppressLint("RtlHardcoded")
public final class DrawerLayoutCompanionFragment extends ViewCompanionFragment {

    public DrawerLayout drawerLayout;
    public boolean drawerOpen;
    public ListenerList<DrawerCallback> listeners
            = new ListenerList<>();

    @Override
    protected final void onAttachToView(View view) {
        if (!(view instanceof DrawerLayout)) {
            // Every later call treats the view as a DrawerLayout, so any other view type is
            // rejected here.
            throw new IllegalArgumentException();
        }
        DrawerLayout drawerLayout_ = (DrawerLayout) view;
        drawerLayout = drawerLayout_;
        drawerLayout_.addDrawerListener(new DrawerStateListener(drawerLayout_));
        // Deferred through the view's message queue, so the drawer state is read after this attach
        // call has returned.
        view.post(new Runnable() {

            @Override
            public final void run() {
                // 如果抽屉一开始打开，不会执行到 onDrawerStateChanged
                boolean open = isDrawerOpen(DrawerLayoutCompanionFragment.this);
                if (drawerOpen != open) {
                    drawerOpen = open;
                    if (open) {
                        for (DrawerCallback l : listeners) {
                            l.onDrawerOpened();
                        }
                    } else {
                        for (DrawerCallback l : listeners) {
                            l.onDrawerClosed();
                        }
                    }
                }
            }
        });
    }

    public final void openDrawer() {
        DrawerLayout drawerLayout_ = drawerLayout;
        if (drawerLayout_ == null) {
            return;
        }
        drawerLayout_.openDrawer(Gravity.LEFT);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        drawerLayout = null;
    }

    /**
     * Static and taking the fragment, so the listener and the posted runnable can both query it;
     * returns false when no layout is attached or the LEFT drawer is closed.
     */
    public static final boolean isDrawerOpen(DrawerLayoutCompanionFragment fragment) {
        DrawerLayout drawerLayout_ = fragment.drawerLayout;
        return drawerLayout_ != null
                && drawerLayout_.isDrawerOpen(Gravity.LEFT);
    }

    public final class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
        private final DrawerLayoutCompanionFragment fragment;
        private final DrawerLayout layout;

        DrawerStateListener(DrawerLayout drawerLayout) {
            fragment = DrawerLayoutCompanionFragment.this;
            layout = drawerLayout;
        }

        @Override
        public final void onDrawerStateChanged(int newState) {
            // Opening is reported as soon as a closed drawer starts settling or being dragged,
            // before it is fully open, and the keyboard is hidden at the same moment. Closing is
            // reported only at idle when the drawer really is shut. For example, a drag that is
            // released and snaps back shut reports opened at drag start and closed at idle.
            if (!drawerOpen
                    && (newState == DrawerLayout.STATE_SETTLING
                    || newState == DrawerLayout.STATE_DRAGGING)) {
                // 如果抽屉打开，则不会执行到这里
                for (DrawerCallback l : listeners) {
                    l.onDrawerOpened();
                }
                KeyboardHelper.hide(layout);
                drawerOpen = true;
            } else if (newState == DrawerLayout.STATE_IDLE
                    && drawerOpen
                    && !isDrawerOpen(fragment)) {
                for (DrawerCallback l : listeners) {
                    l.onDrawerClosed();
                }
                drawerOpen = false;
            }
        }
    }
}
