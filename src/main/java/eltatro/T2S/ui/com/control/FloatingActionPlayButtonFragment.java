/*
 * Supplies the floating action play button layout to BasePlayButtonFragment, which provides the
 * rest of the behaviour.
 */
package eltatro.T2S.ui.com.control;

import eltatro.T2S.X2S.R;

import shared.BasePlayButtonFragment;

public class FloatingActionPlayButtonFragment extends BasePlayButtonFragment {

    @Override
    protected final int getLayoutId() {
        return R.layout.floating_action_play_button;
    }
}
