/*
 * Play button fragment whose only job is to give BasePlayButtonFragment the floating play button
 * layout.
 */
package eltatro.T2S.ui.control;

import common.AppResources;
import common.BasePlayButtonFragment;

public class FloatingPlayButtonFragment extends BasePlayButtonFragment {
    @Override
    public final int getLayoutId() {
        return AppResources.layout.com_floating_play_button;
    }
}
