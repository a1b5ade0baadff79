/*
 * Fragment for the play control: a pill background that shows playback progress, with rewind and
 * forward buttons. onViewCreated attaches a click handler to each button and builds a
 * SplitProgressDrawable painted white at 0.8 alpha. If the owner has not started yet, it binds
 * that drawable to the playback view model's progress presenter. It then sets the drawable as the
 * pill's background. A PlayPillObserver on the current engine's live state updates the same
 * drawable, so progress changes and play-state changes both land on one drawable.
 */
package eltatro.T2S.browser.ui.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;

import eltatro.T2S.R;

import app.core.ComponentPresenters;
import app.core.ControlButtonFragment;
import app.core.EngineRegistry;
import app.core.LifecycleUtils;
import app.core.ObserverAdapter;
import app.core.Owner;
import app.core.PlayControlBinding;
import app.core.PlayControlClickHandler;
import app.core.PlayPillObserver;
import app.core.PlayRewindClickHandler;
import app.core.PlaybackViewModel;
import app.core.ResourceUtils;
import app.core.SplitProgressDrawable;

/**
 * 播放控制按钮
 * <p>
 * 层级 结构：
 * 容器 { playControlPill 背景，进度显示。
 * ，
 * playRewind 后退
 * playForward 前进
 * }
 */
public final class PlayControlButton extends ControlButtonFragment {
	/**
	 * Layout inflated for this button.
	 */
	@Override public final int getLayoutId() {
		return R.layout.browser_control_button;
	}

	@Override public final void onViewCreated(
		View view,
		Owner owner,
		Bundle savedInstanceState
	) {
		super.onViewCreated(view, owner, savedInstanceState);
		{
			// playRewind 按钮 后退
			var btn = view.findViewById(R.id.play_rewind);
			// Rewind uses its own handler type. Forward uses PlayControlClickHandler, and both get
			// the owner, the button and this fragment.
			btn.setOnClickListener(new PlayRewindClickHandler(owner, btn, this));
		}
		{
			// playForward 按钮 前进
			var btn = view.findViewById(R.id.play_forward);
			btn.setOnClickListener(new PlayControlClickHandler(owner, btn, this));
		}
		var pillDrawable = new SplitProgressDrawable(getContext());
		{
			// 背景颜色，并绑定播放进度
			int color = ResourceUtils.withAlpha(Color.WHITE, 0.8f);
			pillDrawable.paint.setColor(color);
			// Redraws the drawable so the new paint colour shows.
			pillDrawable.invalidateSelf();
			ComponentPresenters.ProgressPresenter progressPresenter =
				((PlaybackViewModel) getViewModel()).progressPresenter;
			// The progress binding is created and added only while the owner is not started. If
			// the owner is already started, this call adds no progress binding.
			if (!LifecycleUtils.isStarted(owner)) {
				PlayControlBinding progressBinding =
					new PlayControlBinding(
						owner,
						owner,
						progressPresenter,
						pillDrawable
					);
				// The owner is initialized before the binding's observer is added to its
				// lifecycle.
				owner.initialize();
				owner.lifecycle.addObserver(progressBinding.observer);
			}
			var pillView = view.findViewById(R.id.play_control_pill);
			pillView.setBackground(pillDrawable);
		}
		// 播放状态变化时更新背景
		LiveData liveState = EngineRegistry.INSTANCE.getCurrentEngine().liveState;
		// Receives the same pillDrawable as the progress binding.
		var modeObserver = new PlayPillObserver(pillDrawable);
		liveState.observe(owner, new ObserverAdapter(0, modeObserver));
	}



	public static final int DEFAULT_ARG = 0;
}
