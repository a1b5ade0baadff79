/*
 * Runnable that, once the lifecycle has started, checks whether the list item at a given adapter
 * position is drawn below the bottom of the display and, if so, expands the bottom sheet that
 * holds the binding's root view. It does nothing when the RecyclerView has no view holder for that
 * position, which is the case when the item is not currently laid out.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import eltatro.T2S.file.component.contents_nav.ContentsNavSheetFragment;
import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class ContentsNavScroller implements Runnable {

    public final Lifecycle lifecycle;
    public final RecyclerView recyclerView;
    public final int position;
    public final Context context;
    public final ContentsNavSheetBinding binding;

    public ContentsNavScroller(LifecycleRegistry lifecycle, RecyclerView recyclerView, int position, Context context, ContentsNavSheetBinding binding) {
        this.lifecycle = lifecycle;
        this.recyclerView = recyclerView;
        this.position = position;
        this.context = context;
        this.binding = binding;
    }

    @Override
    public final void run() {
        Lifecycle lifecycle = this.lifecycle;
        RecyclerView recyclerView = this.recyclerView;
        int i = this.position;
        Context context = this.context;
        ViewDataBinding viewDataBinding = this.binding;
        ContentsNavSheetFragment.Companion companion = ContentsNavSheetFragment.Companion;

        if (!LifecycleExtensionsKt.isNotStarted(lifecycle)) {
            RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(i);
            if (findViewHolderForAdapterPosition != null) {
                View itemView = findViewHolderForAdapterPosition.itemView;
                if (itemView != null) {
                    int[] location = new int[2];
                    // location[1] receives the item's top edge in window coordinates; it is
                    // compared with the display height in pixels, so an item starting at y=2100 on
                    // a 2000-pixel display triggers expansion.
                    itemView.getLocationInWindow(location);

                    // item lies below the screen: expand the sheet
                    if (location[1] > DensityUtils.getDisplayMetrics(context).heightPixels) {
                        // The BottomSheetBehavior belongs to the parent of the binding's root
                        // view; state 3 is BottomSheetBehavior.STATE_EXPANDED.
                        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) viewDataBinding.mRoot.getParent());
                        behavior.setState(3);
                    }
                }
            }
        }
    }
}
