/*
 * Implements ShareSpeakContract with fixed data. items emits a single page holding one SampleItem
 * and then completes. title starts as "test", and the selected URL starts null. The click, refresh
 * and lifecycle callbacks do nothing.
 */
package app.core

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.text.DateFormat
import java.util.Date

class SampleViewModel : ShareSpeakContract {
	override val items: Flow<PagingData<ShareSpeakContract.FormattedItem>> = flow {
		emit(PagingData.from(listOf(SampleItem())))
	}
	override val title: MutableLiveStringValue = MutableLiveStringValue("test")
	override val selectedUrl: MutableLiveStringValue = MutableLiveStringValue(null)

	override fun onItemClick(item: Item) {

	}

	override val events: ObservableState<Resource<Item>> = ObservableState()
	override val loading = ValueHolder2(false)
	override val refreshEvents: ObservableState<Resource<Unit>> = ObservableState()
	override fun onRefresh() {
	}

	override fun onResume() {
	}

	override fun onPause() {
	}

	override fun onStop() {
	}

	/**
	 * Its date is read from the clock when the item is constructed, so each instance carries its
	 * own creation time.
	 */
	class SampleItem : ShareSpeakContract.FormattedItem {
		override val date: Date = Date(System.currentTimeMillis())
		override val title: String = "Test"
		override val url: String = "https://test.test"

		/**
		 * Formatting is left entirely to the DateFormat the caller supplies, so locale and pattern
		 * come from there.
		 */
		override fun formatDate(format: DateFormat): String {
			return format.format(date);
		}

	}
}
