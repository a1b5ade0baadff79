package eltatro.T2S.tts.settings.playwithother;

import app.core.BaseSettingsFragment;
import app.core.ComposableContent4;
import app.core.ContentContext;
import app.core.CoroutineUtils;
import app.core.Function0;
import app.core.LazyViewModel;
import app.core.Observable;
import app.core.PlayWithOtherContent;
import app.core.Player;
import app.core.ReflectionHolder;
import app.core.ResourceRegistry;

/**
 * 「允许与其他应用同时播放」设置页：只有一个开关，状态直接来自 Player。
 */
public final class AllowPlayWithOtherSettingsFragment extends BaseSettingsFragment {

    /**
     * The view model is resolved lazily through the fragment's own ViewModelStore, so it lives as
     * long as this fragment's store does.
     */
    public AllowPlayWithOtherSettingsFragment() {
        ViewModelStoreLambda item = new ViewModelStoreLambda(new ViewModelOwnerLambda(this));
        Function0 invoke = null;
        viewModelLazy =CoroutineUtils.newAsyncHolder(this, ReflectionHolder.getOrCreateKotlinClass(VM.class), item, invoke);
    }

    public final LazyViewModel viewModelLazy;

    @Override
    public ComposableContent4 createContent(ContentContext ctx) {
        // Reading viewModelLazy here creates the view model on first use; the switch state is the
        // Player's observable itself, not a copy.
        return new PlayWithOtherContent(((VM)viewModelLazy.getValue()).enabled);
    }
    /**
     * Holds only the Player's play-with-other flag; there is no local draft state to save.
     */
    public static final class VM extends ResourceRegistry {
        public final Observable<Boolean> enabled;
        
        public VM(Player player) {
            enabled = player.getPlayWithOtherEnabled();
        }
    }
}
