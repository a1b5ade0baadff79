/*
 * Builds a "more options" container whose content depends on expanded: the full options layout
 * when true, or a single entry layout when false. When collapsed, the more-options button gets a
 * MoreOptionsClickListener that holds this fragment and the container, so inflateOptions can later
 * be run against that same container.
 */
package eltatro.T2S.tts.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import shared.BaseFragment;
import shared.MoreOptionsClickListener;
import shared.R;

public class MoreOptions extends BaseFragment {

    public boolean expanded;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the layout to container and the
        // inflated root is what gets cast to FrameLayout.
        FrameLayout container_ = (FrameLayout) inflater.inflate(R.layout.settings_more_options_container, container, false);
        inflateOptions(inflater, container_);
        if (!expanded) {
            container_.findViewById(R.id.more_options_button).setOnClickListener(new MoreOptionsClickListener(this, container_));
        }
        return container_;
    }

    /**
     * attachToRoot is true, so the chosen layout is added to container as a new child and nothing
     * already inside is removed.
     */
    public final void inflateOptions(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(
                expanded ? R.layout.settings_more_options : R.layout.settings_more_options_entry,
                container, true);
    }
}
