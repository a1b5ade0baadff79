/*
 * Implements a floating bar window that can be dragged onto a hide target shown by a separate
 * overlay. The drag listener wraps an optional delegate and forwards each touch callback to it.
 * When scrolling starts it records the bar's relative start position and shows the overlay on the
 * side away from the bar. During the drag, instant position updates pass the bar's centre to the
 * overlay. On release, a hit on the target hides the bar through a broadcast and moves it back to
 * where the drag began.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import eltatro.T2S.R;

public abstract class DraggableFloatingBar extends FloatingWindow {
    public final HideIconOverlay sideBar;

    public DraggableFloatingBar(Context context) {
        super(context, R.style.FSBTheme);
        this.sideBar = new HideIconOverlay(context);
    }

    @Override
    public final void onCreate() {
        // The overlay is prepared when the window is created, before any drag can call into it.
        this.sideBar.prepare();
    }

    @Override
    public final void onPositionChanged(int x, int y, boolean instant) {
        // Only instant position updates are forwarded, and only while content exists and the
        // overlay is showing, so animated moves never trigger the hide target.
        if(!instant) {
            return;
        }

        View content = this.contentView;
        if(content == null) {
            return;
        }

        HideIconOverlay overlay = this.sideBar;
        if(!overlay.isVisible()) {
            return;
        }

        // The bar's centre is found with a right shift by one; for example, x 100 with width 60
        // gives a centre x of 130.
        overlay.onTouchMove(x + (content.getWidth() >> 1), y + (content.getHeight() >> 1), content.getWidth());
    }

    public final void setDragListener(View view, FloatingWindow.DragListener listener, ValueHolder4 holder) {
        // The listener must be a FloatingPanel.PanelDragListener or the cast throws; it is wrapped
        // so this bar's hide logic runs alongside it.
        this.bindTouch(view, new TouchHandler(view, new DragListener((FloatingPanel.PanelDragListener) listener), holder));
    }

    public final class DragListener implements FloatingWindow.DragListener {
        /**
         * May be null, so every callback checks it before forwarding.
         */
        public final FloatingWindow.DragListener delegate;
        /**
         * Relative start position captured in onScrollStart and restored when the bar is dropped
         * on the hide target.
         */
        public float startX;
        public float fraction;

        public DragListener(FloatingPanel.PanelDragListener listener) {
            this.delegate = listener;
        }

        @Override
        public final void onDown(MotionEvent event) {
            FloatingWindow.DragListener target = this.delegate;
            if(target != null) {
                target.onDown(event);
            }
        }

        @Override
        public final void onDragEnd(MotionEvent event) {
            FloatingWindow.DragListener target = this.delegate;
            if(target != null) {
                target.onDragEnd(event);
            }

            // 3 is MotionEvent.ACTION_CANCEL
            if(event.getAction() != 3) {
                DraggableFloatingBar bar = DraggableFloatingBar.this;
                View content = bar.contentView;
                if(content == null) {
                    // A drag can only end on a shown bar, so missing content here breaks an
                    // expected invariant and fails loudly.
                    throw new AssertionError();
                }

                HideIconOverlay overlay = bar.sideBar;
                // A detached window counts as position 0; otherwise the screen position is the
                // layout offset plus the bounds origin, and the same centre formula as in
                // onPositionChanged is applied.
                int left = !bar.isViewAttached() ? 0 : bar.layoutParams.x + bar.bounds.left;
                DraggableFloatingBar window = DraggableFloatingBar.this;
                boolean snap = overlay.onTouchMove(left + (content.getWidth() >> 1), (!window.isViewAttached() ? 0 : window.layoutParams.y + window.bounds.top) + (content.getHeight() >> 1), content.getWidth());
                if(snap) {
                    // Dropped on the hide target: hide the bar and put it back where the drag started.
                    DraggableFloatingBar owner = DraggableFloatingBar.this;
                    float startX = this.startX;
                    float fraction = this.fraction;
                    // The owner must be an OverlayCountdownView, or this cast throws
                    // ClassCastException.
                    OverlayCountdownView countdownView = (OverlayCountdownView)owner;
                    countdownView.context.sendBroadcast(new Intent("eltatro.T2S.C2S10.HIDE_SHOW_FSB").setPackage(countdownView.context.getPackageName()));
                    Toast.makeText(countdownView.context, R.string.c2s10_drag_hide_icon_hint, Toast.LENGTH_SHORT).show();
                    // Both the gesture detector and the pending point receive the captured start
                    // position, so the bar returns to where the drag began.
                    countdownView.gestureDetector.moveTo(startX, fraction);
                    countdownView.pendingPoint = new PointF(startX, fraction);
                }
            }

            // The overlay is hidden and its icon reset on every drag end, including cancel and a
            // drop that misses the target.
            FloatingWindow.hide(DraggableFloatingBar.this.sideBar);
            DraggableFloatingBar.this.sideBar.resetIcon();
        }

        @Override
        public final void onDragMoved(MotionEvent event) {
            FloatingWindow.DragListener target = this.delegate;
            if(target != null) {
                target.onDragMoved(event);
            }
        }

        @Override
        public final void onLongPress(MotionEvent event) {
            FloatingWindow.DragListener target = this.delegate;
            if(target != null) {
                target.onLongPress(event);
            }
        }

        @Override
        public final void onScrollStart(MotionEvent event) {
            this.startX = DraggableFloatingBar.this.getRelativeX();
            this.fraction = DraggableFloatingBar.this.getRelativeY();
            FloatingWindow.DragListener target = this.delegate;
            if(target != null) {
                target.onScrollStart(event);
            }

            // Place the hide target on the side opposite to the bar.
            HideIconOverlay overlay;
            // For example, a fraction of 0.7 puts the target at the top, and 0.5 or less puts it
            // at the bottom. flipLayout runs only when the side actually changes.
            if(this.fraction > 0.5f) {
                overlay = DraggableFloatingBar.this.sideBar;
                if(!overlay.atTop) {
                    overlay.atTop = true;
                    overlay.flipLayout();
                }
            }
            else {
                overlay = DraggableFloatingBar.this.sideBar;
                if(overlay.atTop) {
                    overlay.atTop = false;
                    overlay.flipLayout();
                }
            }

            DraggableFloatingBar.this.sideBar.setActive(true);
        }

        @Override
        public final void onShowPress(MotionEvent event) {
            FloatingWindow.DragListener target = this.delegate;
            if(target != null) {
                target.onShowPress(event);
            }
        }

        @Override
        public final boolean onTap(MotionEvent event) {
            FloatingWindow.DragListener target = this.delegate;
            return target == null ? false : target.onTap(event);
        }

        @Override
        public final void onTouchEnd(MotionEvent event) {
            FloatingWindow.DragListener target = this.delegate;
            if(target != null) {
                target.onTouchEnd(event);
            }
        }

        @Override
        public final void onTouchEvent(View view, MotionEvent event) {
            FloatingWindow.DragListener target = this.delegate;
            if(target != null) {
                target.onTouchEvent(view, event);
            }
        }
    }

}
