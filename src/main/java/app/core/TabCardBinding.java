/*
 * Binds a Tab to a card layout and shows the tab's status label in the title, or a loading string
 * when that label is empty. The constructor locates the views once through mapBindings. setTab,
 * the label observable and v each set a bit in dirtyFlags under the object lock. k then takes and
 * clears those bits, and rewrites the title when any of the three is set.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;
import eltatro.T2S.browser.model.Tab;

public final class TabCardBinding extends BaseTabCardBinding {
	/**
	 * Maps view ids to slots 2 to 6 of the seven-entry array passed to the private constructor;
	 * slots 0 and 1 are not listed and are read as the root CardView and the title TextView.
	 */
	public static final SparseIntArray ID_INDEX_MAP = new SparseIntArray();

	/**
	 * Bits: 1 means the label changed, 2 means a tab was set and 4 means a full refresh. It starts
	 * with every bit set and is reset to 4 by the constructor's call to v.
	 */
	public long dirtyFlags = -1L;

	static {
		ID_INDEX_MAP.put(R.id.preview, 2);
		ID_INDEX_MAP.put(R.id.web_icon, 3);
		ID_INDEX_MAP.put(R.id.speaking_bg, 4);
		ID_INDEX_MAP.put(R.id.speaking_icon, 5);
		ID_INDEX_MAP.put(R.id.close_btn, 6);
	}

	/**
	 * @param component
 *            The component with which to initialize the bindings.
	 * @param view
 *            The view hierarchy in which to find bindings.
	 */
	public TabCardBinding(final ComponentContext component, final View view) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, ID_INDEX_MAP));
	}

	private TabCardBinding(final ComponentContext component, final View view,
			final Object[] rootContainer) {
		super(component, view,
				(ImageView) rootContainer[6],
				(ImageView) rootContainer[2],
				(View) rootContainer[4],
				(ImageView) rootContainer[5],
				(TextView) rootContainer[1],
				(ImageView) rootContainer[3]);

		((CardView) rootContainer[0]).setTag(null);
		titleText.setTag(null);

		view.setTag(R.id.dataBinding, this);
		v();
	}

	// Marks the status label binding dirty when its observable changes.
	@Override
	public final boolean I(final int localFieldId, final int objectId,
			final Object object) {
		boolean dirty = false;
		if (localFieldId == 0) {
			final Observable dependency = (Observable) object;
			if (objectId == 0) {
				synchronized (this) {
					dirtyFlags |= (long) 1;
				}
				dirty = true;
			}
		}
		return dirty;
	}

	@Override
	public final void setTab(final Tab tab) {
		this.tab = tab;
		synchronized (this) {
			dirtyFlags |= (long) 2;
		}
		i(12);
		Q();
	}

	@Override
	public final void k() {
		long flags = 0;
		synchronized (this) {
			flags = dirtyFlags;
			dirtyFlags = 0;
		}

		final Tab tab = this.tab;
		String valueOfUiState = null;
		// The mask covers all three dirty bits, so any one of them rebinds the title; bits 8 and
		// 16 only record in the local copy which branch was chosen.
		final long renderFlags = 0x7L;
		boolean tabSelected = false;

		if ((renderFlags & flags) != 0) {
			final UiState uiState = tab != null ? tab.uiState : null;
			final Observable<String> text = uiState != null ? uiState.statusLabel : null;
			T(0, text);
			if (text != null) {
				valueOfUiState = text.getValue();
			}

			// For example, a label of "" yields the loading string, while "Reading" is shown as it
			// is.
			tabSelected = CharUtils.isEmpty(valueOfUiState);
			if (((flags & renderFlags) != 0)) {
				flags |= tabSelected ? 0x10L : 0x8L;
			}
		}
		String textUiStateTabUiStateTr = null;

		if (((flags & renderFlags)) != 0) {
			textUiStateTabUiStateTr = tabSelected ? titleText.getResources()
					.getString(R.string.loading) : valueOfUiState;
		}
		if ((renderFlags & flags) != 0) {
			TextBindings.bindText(this.titleText, textUiStateTabUiStateTr);
		}
	}

	@Override
	public final boolean r() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void v() {
		synchronized (this) {
			dirtyFlags = 0x4L;
		}
		Q();
	}
}
