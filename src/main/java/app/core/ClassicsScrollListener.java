package app.core;

import androidx.recyclerview.widget.RecyclerView;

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
		final ItemsTuple loadStates = (ItemsTuple) param;
		// True while the adapter holds no items.
		model.isReady.setValue(adapter.getItemCount() == 0);
		
		// A pending scroll is applied only when all three states are Loaded and items exist, so
		// the index can be reached.
		if (
				loadStates.first instanceof PageLoadState.Loaded && 
				loadStates.third instanceof PageLoadState.Loaded && 
				loadStates.second instanceof PageLoadState.Loaded && 
				adapter.getItemCount() > 0
		) {
			ConsumableValue event = model.events.getValue();
			if (event != null && !event.consumed) {
				final ClassicsViewModel.ItemState itemState = (ClassicsViewModel.ItemState) event.value;
				// An out-of-range index leaves the event unconsumed so it can be retried after
				// more items load.
				if (itemState.index < adapter.getItemCount()) {
					if (itemState.selected) {
						recyclerView.r0(itemState.index);
					} else {
						recyclerView.o0(itemState.index);
					}
					event.markConsumed();
				}
			}
		}
		
		return UnitValue.INSTANCE;
	}
}
