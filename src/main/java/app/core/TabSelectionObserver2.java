/*
 * Maps a selected tab position onto the model's mode holder, storing 0, 1 or 2. The activity and
 * code go unchanged to BaseObserver.
 */
package app.core;

public final class TabSelectionObserver2 extends BaseObserver {

    public final AudioOutput model;
    public final TextSplitterSettingsFragment ooTextSplitterSettingsFragment;



    public TabSelectionObserver2(Activity2 activity, int generalCode, AudioOutput model, TextSplitterSettingsFragment ooTextSplitterSettingsFragment) {
        super(activity, generalCode);
        this.model = model;
        this.ooTextSplitterSettingsFragment = ooTextSplitterSettingsFragment;
    }

    @Override
    public final void onPositionChanged(int currentGroup) {

        ValueHolder4<Integer> observable = model.mode;


        int defaultValue = TextSplitterSettingsFragment.DEFAULT_VALUE;
        // positions 0 and 2 map to themselves, anything else maps to 1
        int layoutType;
        // Examples: position 0 stores 0, position 2 stores 2, and positions 1, 3 or -1 all store
        // 1.
        if (currentGroup != 0) {
            layoutType = 1;
            if (currentGroup != 1 && currentGroup == 2) {
                layoutType = 2;
            }
        } else {
            layoutType = 0;
        }

        // Writes the mode on every position change, even when the new value equals the old one.
        observable.setValue(layoutType);
    }
}
