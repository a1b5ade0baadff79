/*
 * Builds a Compose settings screen whose one switch is bound to the Player's play-with-other flag.
 * The constructor sets up a lazy view-model holder that gets its ViewModelStore from this fragment
 * through ViewModelStoreLambda and ViewModelOwnerLambda, and uses the fragment's default factory
 * and creation extras. The VM is created on the first getValue in onCreateView, and its
 * constructor takes the flag holder from the Player it receives.
 */
package eltatro.T2S.tts.settings.playwithother;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelLazy;

import app.core.BaseFragment;
import app.core.PlayWithOtherContent;
import app.core.PlayWithOtherContentKt;
import app.core.Player;
import app.core.ValueHolder4;
import app.core.ViewModelBase;
import kotlin.jvm.internal.Reflection;

/**
 * 「允许与其他应用同时播放」设置页：只有一个开关，状态直接来自 Player。
 */
public final class AllowPlayWithOtherSettingsFragment extends BaseFragment {

    public AllowPlayWithOtherSettingsFragment() {
        // The store lambda asks the owner lambda for the fragment only when it is invoked, so the
        // fragment's ViewModelStore is not read while the fragment is being constructed.
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(VM.class),
                new ViewModelStoreLambda(new ViewModelOwnerLambda(this)), this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    }

    public final ViewModelLazy<VM> viewModelLazy;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComposeView view = new ComposeView(inflater.getContext());
        // The first read of viewModelLazy here creates or fetches the VM, and the screen receives
        // the VM's enabled holder itself.
        PlayWithOtherContentKt.setScreen(view, new PlayWithOtherContent(viewModelLazy.getValue().enabled));
        return view;
    }
    public static final class VM extends ViewModelBase {
        public final ValueHolder4<Boolean> enabled;
        
        public VM(Player player) {
            enabled = player.getPlayWithOtherEnabled();
        }
    }
}
