/*
 * Gives WidgetFragment the widget_play_button layout through getLayoutId and adds nothing else.
 */
package eltatro.T2S.widgets.control;

import eltatro.T2S.R;

import l.WidgetFragment;

public class PlayButtonFragment extends WidgetFragment {

    @Override
    public int getLayoutId() {
        return R.layout.widget_play_button;
    }
}
