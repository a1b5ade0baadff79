/*
 * Sets up the file screen's bottom bar: on first creation it hands a new InfoBarFragment for the
 * bar's fragment_container to a child transaction, and once the view exists it wires the rewind,
 * forward and settings buttons to actions built with the activity and this fragment. The repeat
 * button is kept only when a FlagSource2, found under the nearest BottomBarHost or else among the
 * activity's fragments, supplies an enabled flow. That flow is then both observed through a
 * VisibilityObserver and handed to the ToggleAction click listener.
 */
package eltatro.T2S.file.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.a;
import androidx.fragment.app.m;

import app.core.Activity2;
import app.core.BaseFragment;
import app.core.BaseFragment2;
import app.core.BottomBarNextAction;
import core.BottomBarHost;
import app.core.FlagSource2;
import core.FragmentUtils;
import app.core.MutableLiveValue;
import app.core.PreviousPageAction;
import app.core.SettingsAction;
import app.core.ToggleAction;
import core.TooltipHelper;
import core.VisibilityObserver;
import core.Finder;

import eltatro.T2S.R;
import eltatro.T2S.widgets.InfoBarFragment;

public final class BottomBarFragment extends BaseFragment {

    public BottomBarFragment() {

        super(R.layout.file_bottom_bar);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // With saved state present nothing is added, so a recreated fragment does not build a
        // second InfoBarFragment on top of its restored children.
        if (savedInstanceState == null) {
            m fm = getChildManager();
            a tran = FragmentUtils.newTransaction(fm, fm);
            tran.e(R.id.fragment_container, new InfoBarFragment());
            tran.g();
        }
    }

    @Override
    public final void onViewCreated(View v, Activity2 activity, Bundle savedInstanceState) {

        View playBtn = v.findViewById(R.id.play_repeat);
        // The layout may lack play_repeat; then the whole repeat setup is skipped while the other
        // three buttons are still wired below.
        if (playBtn != null) {
            MutableLiveValue<Boolean> flow = null;
            // Nearest BottomBarHost: this fragment or one of its ancestors
            BottomBarHost host;
            if ((Object) this instanceof BottomBarHost) {
                host = (BottomBarHost) (Object) this;
            } else {
                BaseFragment2 parent = parentFragment;
                while (parent != null && !(parent instanceof BottomBarHost)) {
                    parent = parent.parentFragment;
                }
                host = (BottomBarHost) parent;
            }
            // Look among the host's child fragments, or the activity's fragments when there is no host
            FlagSource2 flagSource = (FlagSource2) Finder.find(host != null ? ((BaseFragment2) host).getChildManager() : requireActivity().getSupportManager(), FlagSource2.class::isInstance);
            if (flagSource != null) {
                flow = flagSource.getEnabledFlow();
            }
            // flow stays null when no FlagSource2 is found or when it gives no flow; in both cases
            // the button is set to GONE, so it also takes no room in the bar.
            if (flow != null) {
                TooltipHelper.setTooltip(playBtn, getString(R.string.file_repeat));
                flow.observe(activity, new VisibilityObserver(flow, flow, playBtn));
                playBtn.setOnClickListener(new ToggleAction(activity, flow));
            } else {
                playBtn.setVisibility(View.GONE);
            }
        }

        final View previousBtn = v.findViewById(R.id.play_rewind);
        // These three lookups are used without a null check, so the layout must contain
        // play_rewind, play_forward and settings_btn or setting the listener throws
        // NullPointerException.
        previousBtn.setOnClickListener(new PreviousPageAction(activity, previousBtn, this));
        final View nextBtn = v.findViewById(R.id.play_forward);
        nextBtn.setOnClickListener(new BottomBarNextAction(activity, nextBtn, this));
        final View settingsBtn = v.findViewById(R.id.settings_btn);
        settingsBtn.setOnClickListener(new SettingsAction(activity, settingsBtn, this));
    }
}
