/*
 * Hosts the navigation view and decides whether a LeftNavigationFragment fills its left slot. The
 * slot should be filled only when the big_padm resource flag is true and the screen is wide. On
 * each view creation, an existing child is removed if that no longer holds, and a new one is added
 * if it holds and the slot is empty.
 */
package eltatro.T2S.ui.com.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import eltatro.T2S.X2S.R;

import shared.BaseFragment;
import shared.FragmentChange;
import shared.LeftNavigationFragment;
import shared.ScreenUtils;
import shared.SupportFragment;

public final class NavigationDrawerFragment extends BaseFragment {

    @Override
    protected final int getLayoutId() {
        return R.layout.navigation_view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean bigPadm = getResources().getBoolean(R.bool.big_padm);
        // For example, big_padm true on a narrow screen gives showLeft false, so a left fragment
        // found from an earlier wide layout is removed.
        boolean showLeft = bigPadm && ScreenUtils.isWideScreen((Activity) getActivity());
        SupportFragment fragment = getChildFragmentManager().findFragmentById(R.id.navigation_frag_left);
        if (fragment != null) {
            if (!showLeft) {
                FragmentChange trans = getChildFragmentManager().beginChange();
                trans.remove(fragment);
                trans.commit();
            }
        } else if (showLeft) {
            FragmentChange trans = getChildFragmentManager().beginChange();
            trans.add(R.id.navigation_frag_left, new LeftNavigationFragment());
            trans.commit();
        }
    }
}
