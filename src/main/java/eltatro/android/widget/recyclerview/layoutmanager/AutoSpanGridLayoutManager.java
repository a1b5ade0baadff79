/*
 * Grid layout manager that recomputes its column count from the measured width on every onMeasure,
 * aiming at spans about 200 dp wide.
 */
package eltatro.android.widget.recyclerview.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.SpanCountLookup;

public class AutoSpanGridLayoutManager extends GridLayoutManager {

    public float spanSizePx;

    public AutoSpanLookup spanSizeLookup;

    public AutoSpanGridLayoutManager(Context context) {
        super(context, 1);
        final float density = context.getResources().getDisplayMetrics().density;
        // For example, density 2.0 gives 400.5, truncated to 400 pixels.
        spanSizePx = (int) (200f * density + 0.5f);

        if (spanSizePx < 1f) throw new IllegalArgumentException();
        y0();
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler,
                          RecyclerView.State state,
                          int widthSpec,
                          int heightSpec) {
        final float width = View.MeasureSpec.getSize(widthSpec);
        // Width 1000 with span 400 gives 2.5, whose fraction 0.5 stays below the cutoff, so 2
        // columns. Width 1080 gives 2.7, so 3 columns. Width 0 gives 0, raised to 1.
        float total = width / spanSizePx;

        // Round up once the fractional part reaches two thirds of a span
        int totalSpan = Math.max((int) (total - (int) total >= 0.6666666f ? total + 1 : total), 1);

        setSpanCount(totalSpan);
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    @Override
    public void setSpanCount(int spanCount) {
        // The lookup's count is updated before the superclass, so both agree on the new span
        // count.
        if (spanSizeLookup != null) {
            spanSizeLookup.spanCount = spanCount;
        }
        super.setSpanCount(spanCount);
    }

    public final class AutoSpanLookup extends SpanCountLookup {
        public AutoSpanLookup() {
            super(i0);
        }
    }
}
