/*
 * Contract for a screen that presents items. It exposes loading, error and item state and a stream
 * of formatted items, and it takes refresh, paging, selection and resume or pause calls.
 */
package app.core;

import java.text.DateFormat;

public interface ShareSpeakContract {
	
	
	public abstract StateHolder getErrorState();
	
	public abstract ObservableState getState();
	
	StateHolder getLoadingState();
	
	void onRefresh();

	void onLoadMore();

	void onItemSelected(Item item);

	DataStream<LoadResult<FormattedItem>> formattedItems();

	StateProvider<Resource<Item>> getItemsState();

	ValueHolder4 valueHolder();
	
	void onResume();

    void onPause();

	public interface FormattedItem extends Item {
		
		
		/**
		 * Renders the item as text, using the given DateFormat for its dates.
		 */
		public abstract String format(DateFormat formatter);
		
	}
}
