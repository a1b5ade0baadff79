/*
 * Base of the floating control's button listeners. The window's drag detector calls onTap for a
 * tap and onDragEnd after a move, and each subclass's onClick acts on the shared view model's
 * player. Taps are ignored unless the view model's lifecycle is resumed, and every drag end saves
 * the control's position through the view model.
 */
package app.core;

import android.content.Intent;
import android.view.MotionEvent;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

/**
 * The floating control's buttons: a tap acts while the control shows; a drag from any button
 * moves the control, and its place is saved when the drag ends.
 */
public abstract class FloatingControlButton extends FloatingWindow.DragListenerAdapter {
    /**
     * All the buttons of one control share this view model.
     */
    public final FloatingControlViewModel viewModel;

    public FloatingControlButton(FloatingControlViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public abstract void onClick();

    @Override
    public final boolean onTap(MotionEvent event) {
        if (LifecycleExtensionsKt.isResumed(this.viewModel.lifecycleRegistry)) {
            onClick();
        }
        // Reports the tap as handled even when it was ignored.
        return true;
    }

    @Override
    public final void onDragEnd(MotionEvent event) {
        FloatingControlViewModel.savePosition(this.viewModel);
    }

    /**
     * Presses, long presses and touch ends need no action; only taps and drag ends do.
     */
    @Override
    public final void onDown(MotionEvent event) {
    }

    @Override
    public final void onLongPress(MotionEvent event) {
    }

    @Override
    public final void onTouchEnd(MotionEvent event) {
    }

    /**
     * Hides the control for the text being spoken; the next text brings it back.
     */
    public static final class Close extends FloatingControlButton {
        public Close(FloatingControlViewModel viewModel) {
            super(viewModel);
        }

        @Override
        public final void onClick() {
            // Records the playing source's hash, or 0 when there is none, before updateVisibility
            // recomputes whether the control shows.
            MediaFormat2<?> media = this.viewModel.player.getSource();
            this.viewModel.pendingActivityHash = media != null ? media.hashCode() : 0;
            this.viewModel.updateVisibility();
        }
    }

    public static final class Previous extends FloatingControlButton {
        public Previous(FloatingControlViewModel viewModel) {
            super(viewModel);
        }

        @Override
        public final void onClick() {
            this.viewModel.player.previous();
        }
    }

    public static final class PlayPause extends FloatingControlButton {
        public PlayPause(FloatingControlViewModel viewModel) {
            super(viewModel);
        }

        @Override
        public final void onClick() {
            Player player = this.viewModel.player;
            // Toggles by the player's current state, so a tap when the player is not playing calls
            // resume.
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.resume();
            }
        }
    }

    public static final class Next extends FloatingControlButton {
        public Next(FloatingControlViewModel viewModel) {
            super(viewModel);
        }

        @Override
        public final void onClick() {
            this.viewModel.player.next();
        }
    }

    public static final class Stop extends FloatingControlButton {
        public Stop(FloatingControlViewModel viewModel) {
            super(viewModel);
        }

        @Override
        public final void onClick() {
            this.viewModel.player.stop();
        }
    }

    /**
     * Opens the speaking screen, as the playback notification does.
     */
    public static final class Expand extends FloatingControlButton {
        public Expand(FloatingControlViewModel viewModel) {
            super(viewModel);
        }

        @Override
        public final void onClick() {
            // Restricting the intent to the app's own package means only its own activity can
            // receive it.
            Intent intent = new Intent("eltatro.T2S.show_speaking");
            intent.setPackage(AppContext.packageName());
            // Starting an activity from a context that is not an activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.viewModel.context.startActivity(intent);
        }
    }
}
