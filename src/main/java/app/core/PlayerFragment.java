/*
 * Fragment for a page's play button. It gets its PlayerViewModel lazily from the owner given by
 * OwnerProvider. On view creation it binds the model's play/pause controller to the button image
 * and adds a click listener. On view destruction it detaches the controller from the playback
 * engine and drops its view references.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

/**
 * The play button of a page: it follows the player's state and plays or pauses the page.
 */
public class PlayerFragment extends BaseFragment
{
  /**
   * Lazy handle; the view model is created or fetched on the first getValue call, not in the
   * constructor.
   */
  public final ViewModelLazy<PlayerViewModel> viewModel;

  public PlayerFragment() {
    super(eltatro.T2S.R.layout.file_play_button);
    OwnerProvider ownerProvider = new OwnerProvider(this);
    // The store comes from the owner provider, while the factory and creation extras are the
    // fragment's defaults.
    viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PlayerViewModel.class), new OwnerStoreProvider(ownerProvider),
            this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
  }

  @Override
  public void onViewCreatedWithBindings(View view, LifecycleOwner context, Bundle savedInstanceState) {
    PlayerViewModel viewModel;
    PlayPauseController controller;
    ImageView playButton;
    viewModel = this.viewModel.getValue();
    controller = viewModel.controller;
    playButton = (ImageView) view.findViewById(eltatro.T2S.R.id.play_button);
    controller.bind(playButton);
    // The click listener gets the view lifecycle owner passed in, together with this fragment.
    playButton.setOnClickListener(new PlayButtonListener(context, this));
  }

  /** Called when the Fragments view is destroyed. */
  @Override
  public final void onDestroyView() {
    PlayerViewModel viewModel;
    PlayPauseController controller;
    super.onDestroyView();
    viewModel = this.viewModel.getValue();
    controller = viewModel.controller;
    // Removing the playback listener stops engine callbacks from reaching a controller whose view
    // is gone.
    EngineRegistry.removeCallback(controller.playbackListener);
    // The controller lives in the view model, which can outlive this view, so its icons and
    // ImageView are cleared to avoid holding the destroyed view.
    controller.playIcon = null;
    controller.pauseIcon = null;
    controller.imageView = null;
  }

  /** The view model holding the play/pause controller of a {@link PlayerFragment}. */
  public static final class PlayerViewModel extends ViewModel {
    public final PlayPauseController controller = new PlayPauseController();
  }
}
