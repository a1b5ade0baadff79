/*
 * Draws originalView inside its own hardware-layered group through a transform matrix. While
 * attached, it tags originalView with itself under R.id.ghost_view and applies setting 4 through
 * ViewCompatHelper.setLayerType. It also redraws itself on every pre-draw of originalView's tree.
 * setPendingTransition stores a parent and child whose endViewTransition is called on the next
 * pre-draw. Detaching removes the listener, restores setting 0 and clears the tag.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import eltatro.T2S.R;

import java.util.WeakHashMap;

public final class GhostView extends ViewGroup implements GhostHandle {
    public ViewGroup parentGroup;
    public Matrix matrix;
    public View ghostedView;
    public int savedVisibility;
    public final View originalView;
    public final ViewTreeObserver.OnPreDrawListener preDrawListener;

    public static final int DEFAULT_ID = 0;

    public GhostView(final View view) {
        super(view.getContext());
        // Runs before each frame of originalView's tree and schedules this ghost to redraw on the
        // next animation frame. It also ends a pending transition at most once, clearing both
        // fields so later frames skip that step.
        this.preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                WeakHashMap<View, ViewTag> viewPropertyAnimator = ViewCompatUtils.viewTags;
                ViewCompatUtils.impl.postInvalidateOnAnimation(GhostView.this);

                if (GhostView.this.parentGroup != null && GhostView.this.ghostedView != null) {
                    GhostView.this.parentGroup.endViewTransition(GhostView.this.ghostedView);
                    ViewCompatUtils.impl.postInvalidateOnAnimation(GhostView.this.parentGroup);
                    GhostView.this.parentGroup = null;
                    GhostView.this.ghostedView = null;
                }
                return true;
            }
        };
        this.originalView = view;
        this.setWillNotDraw(false);
        this.setClipChildren(false);
        // setWillNotDraw(false) lets onDraw run for a group with no children of its own. Layer
        // type 2 is View.LAYER_TYPE_HARDWARE.
        this.setLayerType(2, null);
    }

    @Override
    public final void setPendingTransition(ViewGroup viewGroup, View view) {
        // The pair is consumed and reset by preDrawListener; endViewTransition is called only when
        // both are non-null.
        this.parentGroup = viewGroup;
        this.ghostedView = view;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.originalView.setTag(R.id.ghost_view, this);
        // The tag lets setVisibility check that this ghost is still the one registered for
        // originalView. Invalidating the parent redraws it under the new setting.
        this.originalView.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
        ViewCompatHelper.setLayerType(this.originalView, 4);
        if (this.originalView.getParent() != null) {
            ((View) this.originalView.getParent()).invalidate();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        this.originalView.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
        ViewCompatHelper.setLayerType(this.originalView, 0);
        this.originalView.setTag(R.id.ghost_view, null);
        if (this.originalView.getParent() != null) {
            ((View) this.originalView.getParent()).invalidate();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        CanvasZHelper.setCanvasZEnabled(canvas, true);
        // matrix has to be assigned before the first draw; canvas.setMatrix with null resets the
        // canvas to identity.
        canvas.setMatrix(this.matrix);
        // originalView is invalidated under setting 0 and put back to 4 before drawChild draws it
        // through this group's canvas, so it is at 4 between draws.
        ViewCompatHelper.setLayerType(this.originalView, 0);
        this.originalView.invalidate();
        ViewCompatHelper.setLayerType(this.originalView, 4);
        drawChild(canvas, this.originalView, getDrawingTime());
        CanvasZHelper.setCanvasZEnabled(canvas, false);
    }

    /**
     * Empty because this group draws originalView directly and has no children to position.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only the ghost still tagged on originalView changes the setting, so a stale ghost cannot
        // override another ghost's. Visible (0) gives 4; anything else gives 0.
        if (((GhostView) this.originalView.getTag(R.id.ghost_view)) == this) {
            ViewCompatHelper.setLayerType(this.originalView, visibility == 0 ? 4 : 0);
        }
    }

    /**
     * Resizes viewGroup to view's size while keeping its left and top. Example: left 10, top 20
     * and a 100 by 50 view give bounds 10, 20, 110, 70.
     */
    public static void setBounds(View view, ViewGroup viewGroup) {
        ViewCompatHelper.setLeftTopRightBottom(viewGroup, viewGroup.getLeft(), viewGroup.getTop(), viewGroup.getLeft() + view.getWidth(), viewGroup.getTop() + view.getHeight());
    }
}
