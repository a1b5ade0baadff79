/*
 * Applies a nullable Boolean from the observed source to targetView. True sets alpha 1.0 and false
 * sets alpha 0.2. For null, alpha is left untouched, so the view keeps its previous alpha while
 * gone. The other source is passed to SourceObserver, and source2 is only stored.
 */
package app.core;

import android.view.View;

import androidx.lifecycle.LiveData;

/**
 * Hides the view for a null value, otherwise shows it, dimmed when the value is false.
 */
public final class VisibilityObserver2 extends SourceObserver {
    public final LiveData source2;
    public final View targetView;

    public VisibilityObserver2(MutableLiveValue source2, MutableLiveValue source, View targetView) {
        super(source);
        this.source2 = source2;
        this.targetView = targetView;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean visible = (Boolean) value;
        int visibility;
        float alpha;
        boolean vis;
        if (visible == null) {
            visibility = View.GONE;
            this.targetView.setVisibility(visibility);
        } else {
            visibility = View.VISIBLE;
            this.targetView.setVisibility(visibility);
            vis = visible.booleanValue();
            if (vis) {
                alpha = 1.0F;
            } else {
                alpha = 0.2F;
            }
            this.targetView.setAlpha(alpha);
        }
    }
}
