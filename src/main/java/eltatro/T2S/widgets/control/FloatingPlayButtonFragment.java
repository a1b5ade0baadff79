/*
 * ControlFragment whose only change is inflating the floating play button layout.
 */
package eltatro.T2S.widgets.control;

import core.ControlFragment;
import eltatro.T2S.R;

public final class FloatingPlayButtonFragment extends ControlFragment {

    @Override
    public int getLayoutRes() {
        return R.layout.widget_floating_play_button;
    }
}
