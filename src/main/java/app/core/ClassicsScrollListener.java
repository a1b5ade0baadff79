/*
 * Runs on each paging load-state change for the classics list. It first sets the model's ready
 * flag from the adapter's item count. Once loading has settled, it scrolls the RecyclerView to the
 * item named by a pending event, then marks that event consumed so the scroll happens only once.
 */
package app.core;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import eltatro.T2S.typespeak.classics.ClassicsViewModel;

// Lambda for RecyclerView scroll handling
public final class ClassicsScrollListener extends Lambda implements Function1 {

	public final ClassicsViewModel model;
	public final ClassicsAdapter adapter;
	public final RecyclerView recyclerView;

	public ClassicsScrollListener(ClassicsViewModel model, ClassicsAdapter adapter, RecyclerView recyclerView) {
		super(1);
		this.model = model;
		this.adapter = adapter;
		this.recyclerView = recyclerView;
	}

	@Override
	public final Object invoke(Object param) {
		final CombinedLoadStates loadStates = (CombinedLoadStates) param;
		// Set to true whenever the adapter is empty and to false otherwise.
		model.isReady().setValue(adapter.getItemCount() == 0);
		
		// Scrolls only when refresh, append and prepend are all idle and items exist, so the
		// target position is backed by loaded data.
		if (
				loadStates.getRefresh() instanceof LoadState.NotLoading &&
				loadStates.getAppend() instanceof LoadState.NotLoading &&
				loadStates.getPrepend() instanceof LoadState.NotLoading &&
				adapter.getItemCount() > 0
		) {
			ConsumableValue event = model.getEvents().getValue();
			if (event != null && !event.consumed) {
				final ClassicsViewModel.ItemState itemState = (ClassicsViewModel.ItemState) event.value;
				// An index at or beyond the loaded count leaves the event unconsumed, so a later
				// load-state change can retry it.
				if (itemState.getIndex() < adapter.getItemCount()) {
					// Selected items get a smooth scroll; any other item jumps straight to its
					// position.
					if (itemState.getSelected()) {
						recyclerView.smoothScrollToPosition(itemState.getIndex());
					} else {
						recyclerView.scrollToPosition(itemState.getIndex());
					}
					event.markConsumed();
				}
			}
		}
		
		return Unit.INSTANCE;
	}
}
