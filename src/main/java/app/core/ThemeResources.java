/*
 * Reads colour state lists and drawables from styled attributes. Each getter prefers
 * AppCompatResources when the attribute refers to a resource, and falls back to the attribute
 * array's own getter when it does not or when AppCompat returns null. It also tells whether the
 * system font scale is large.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

public final class ThemeResources {
    public static ColorStateList getColorStateListFromAttr(Context context, TypedArray typedArray, int index) {
        if(typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            // A resource id of 0 means the attribute holds no resource reference, for example a
            // literal colour, so the array's own getter reads it instead.
            if(resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                // Loading through AppCompat lets theme attributes and vector resources resolve on
                // older platforms. The array's own result is used only when AppCompat finds
                // nothing.
                return colorStateList == null ? typedArray.getColorStateList(index) : colorStateList;
            }
        }

        return typedArray.getColorStateList(index);
    }

    public static ColorStateList getColorStateListFromStore(Context context, TintTypedArray attributes, int index) {
        // Follows the same steps as the TypedArray variant, but reads from the support
        // TintTypedArray wrapper.
        if(attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if(resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                return colorStateList == null ? attributes.getColorStateList(index) : colorStateList;
            }
        }

        return attributes.getColorStateList(index);
    }

    public static Drawable getDrawableFromAttr(Context context, TypedArray typedArray, int index) {
        if(typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if(resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                return drawable == null ? typedArray.getDrawable(index) : drawable;
            }
        }

        return typedArray.getDrawable(index);
    }

    public static boolean isLargeFontScale(Context context) {
        // The bound is inclusive: a scale of 1.3 counts as large, while 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
