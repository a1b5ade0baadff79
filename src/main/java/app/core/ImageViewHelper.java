/*
 * Loads and tints an ImageView's drawable. loadFromAttributes reads a drawable and tint settings
 * from styled attributes. setImageResource swaps the drawable. applyImageTint reapplies the stored
 * TintInfo using the view's current drawable state.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class ImageViewHelper {
	public final ImageView view;
	public TintInfo tint;
	public int tintMode = 0;

	public ImageViewHelper(ImageView view) {
		this.view = view;
	}

	public final void applyImageTint() {
		final Drawable drawable = view.getDrawable();
		if (drawable != null) {
			DrawableUtil.fixDrawable(drawable);
		}

		// Tinting is skipped when there is no drawable or no stored TintInfo.
		if (drawable != null) {
			final TintInfo tintInfo = tint;
			if (tintInfo != null) {
				DrawableManager.tintDrawable(drawable, tintInfo, view.getDrawableState());
			}
		}
	}

	public final void loadFromAttributes(AttributeSet set, int defStyleAttr) {
		final Context context = view.getContext();
		final int[] ImageView = ViewUtils.imageViewAttrs;
		final TypedArrayWrapper attributes = TypedArrayWrapper.obtain(context, set, ImageView, defStyleAttr);
		ViewHelpers.saveAttributeData(view, view.getContext(), ImageView, set, attributes.typedArray, defStyleAttr);

		try {
			Drawable drawable = view.getDrawable();
			// Attribute 1 is read as a resource id only when the view has no drawable yet; -1
			// marks it as absent.
			if (drawable == null) {
				final int i = attributes.getResourceId(1, -1);
				if (i != -1) {
					drawable = Checks.getDrawable(view.getContext(), i);
					if (drawable != null) {
						view.setImageDrawable(drawable);
					}
				}
			}

			if (drawable != null) {
				DrawableUtil.fixDrawable(drawable);
			}

			// Attribute 2 sets the tint list and attribute 3 sets the tint mode, each only when
			// present.
			if (attributes.hasValue(2)) {
				ImageViewTinter.setTintList(view, attributes.getColorStateList(2));
			}

			if (attributes.hasValue(3)) {
				// The int is parsed into a tint mode, with null as the fallback.
				ImageViewTinter.setTintMode(view, DrawableUtil.parseTintMode(attributes.getInt(3, -1), null));
			}
		} finally {
			// Recycled in finally, so the typed array is released even when reading throws.
			attributes.recycle();
		}
	}

	public final void setImageResource(int imageResId) {
		// Id 0 clears the image; any other id is loaded and set. Either way the tint is then
		// reapplied.
		if (imageResId != 0) {
			Drawable drawable = Checks.getDrawable(view.getContext(), imageResId);
			if (drawable != null) {
				DrawableUtil.fixDrawable(drawable);
			}

			view.setImageDrawable(drawable);
		} else {
			view.setImageDrawable(null);
		}

		applyImageTint();
	}
}
