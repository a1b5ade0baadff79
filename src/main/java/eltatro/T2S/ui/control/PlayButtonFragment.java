/*
 * Play button fragment that only supplies the standard play button layout.
 */
package eltatro.T2S.ui.control;

import common.AppResources;
import common.BasePlayButtonFragment;

public class PlayButtonFragment extends BasePlayButtonFragment {
    @Override
    public final int getLayoutId() {
        return AppResources.layout.com_play_button;
    }
}
