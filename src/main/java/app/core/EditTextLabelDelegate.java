package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

/**
 * Marks the node as labeled by the holder's EditText, when there is one.
 */
public final class EditTextLabelDelegate extends View.AccessibilityDelegate {
	public final InputHolder layout;

	public EditTextLabelDelegate(InputHolder layout) {
		this.layout = layout;
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
		// The default info is filled in first, then only the label link is added.
		super.onInitializeAccessibilityNodeInfo(view, info);
		final EditText editText = layout.textInputLayout.getEditText();
		// The layout may have no EditText yet, so the label is set only when one exists.
		if (editText != null) {
			info.setLabeledBy(editText);
		}
	}
}
