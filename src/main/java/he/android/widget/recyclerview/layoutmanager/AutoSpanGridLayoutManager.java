/*
 * A grid layout manager that picks its column count from the available width and a minimum column
 * width given in dp. The constructors turn that width into pixels once, and each measure pass
 * divides the width by it before the normal grid measuring runs.
 */
package he.android.widget.recyclerview.layoutmanager;

import android.content.Context;
import android.os.Debug;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AutoSpanGridLayoutManager extends GridLayoutManager {

    public AutoSpanGridLayoutManager(Context context, float columnWidthDp) {
        super(context, 1);
        setColumnWidth(context, columnWidthDp);
    }

    public AutoSpanGridLayoutManager(Context context, float columnWidthDp, int orientation, boolean reverseLayout) {
        super(context, 1, orientation, reverseLayout);
        setColumnWidth(context, columnWidthDp);
    }

    private void setColumnWidth(Context context, float columnWidthDp) {
        density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.0, 100 dp gives 200.5, which truncates to 200.
        // Widths that round to zero or below are rejected.
        columnWidth = (int) (density * columnWidthDp + 0.5f);
        if (columnWidth <= 0) {
            throw new IllegalArgumentException();
        }
        requestLayout();
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        // 根据传入的最小列宽参数值来计算当前行的列数
        if (0 != 0) System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        // A 650 px width with 200 px columns gives 3 columns. A width smaller than one column, or
        // zero, still gives 1.
        final int specWidth = Math.max(View.MeasureSpec.getSize(widthSpec) / columnWidth, 1);
        // The span count is updated before super.onMeasure, so this pass already lays out with the
        // new number of columns.
        setSpanCount(specWidth);
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    private int columnWidth;
    private float density;
}
