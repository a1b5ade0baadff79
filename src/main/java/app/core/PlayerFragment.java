package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public abstract class PlayerFragment extends BaseFragment
{
  public final LazyViewModel viewModel;

  /**
   * The view model is resolved lazily from this fragment's ViewModelStore through OwnerProvider.
   */
  public PlayerFragment() {
    OwnerProvider ownerProvider = new OwnerProvider(this);
    viewModel = CoroutineUtils.newAsyncHolder(this, ReflectionHolder.getOrCreateKotlinClass(PlayerViewModel.class), new OwnerStoreProvider(ownerProvider), null);
  }

  @Override
  public void onViewCreated(View view, Activity2 context, Bundle savedInstanceState) {
    PlayerViewModel viewModel;
    PlayPauseController controller;
    ImageView playButton;
    viewModel = (PlayerViewModel) this.viewModel.getValue();
    controller = viewModel.controller;
    playButton = (ImageView) view.findViewById(eltatro.T2S.R.id.play_button);
    controller.bind(playButton);
    playButton.setOnClickListener(new PlayButtonListener(context, this));
  }

  /** Called when the Fragments view is destroyed. */
  @Override
  public final void onDestroyView() {
    PlayerViewModel viewModel;
    PlayPauseController controller;
    super.onDestroyView();
    viewModel = (PlayerViewModel) this.viewModel.getValue();
    controller = viewModel.controller;
    // The controller lives in the view model and outlives the view. Removing its listener and
    // references keeps the destroyed view from being held.
    EngineRegistry.removeCallback(controller.playbackListener);
    controller.playIcon = null;
    controller.pauseIcon = null;
    controller.imageView = null;
  }

  /** The view model holding the play/pause controller of a {@link PlayerFragment}. */
  public static final class PlayerViewModel extends ResourceRegistry {
    public final PlayPauseController controller = new PlayPauseController();
  }
}
