package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.WeakHashMap;

/**
 * Tint and accessibility helpers for the icons of a {@link TextInputLayout}.
 */
public final class TextInputIconUtils {

    /**
     * Tints {@code iconView}'s drawable with {@code iconTintList} and applies {@code iconMode}.
     *
     * @param iconView     The icon to apply tints to.
     * @param iconTintList Optional tint list for the icon.
     * @param iconMode     Optional mode for the icon.
     */
    public static void applyIconTintWithMode(
            final TextInputLayout textInputLayout,
            final CheckableImageButton iconView,
            final ColorStateList iconTintList,
            final PorterDuff.Mode iconMode) {
        // The drawable is mutated before tinting so other users of it are not tinted too.
        Drawable icon = iconView.getDrawable();

        if (icon != null) {
            icon = icon.mutate();

            if (iconTintList != null && iconTintList.isStateful()) {
                // Pick the color for the layout's drawable state followed by the icon's own state.
                int[] colorStates = textInputLayout.getDrawableState();
                int[] iconStates = iconView.getDrawableState();
                int N = colorStates.length;
                // Grows the array to hold both sets; with 3 and 2 states there are 5.
                colorStates = Arrays.copyOf(colorStates, N + iconStates.length);
                System.arraycopy(iconStates, 0, colorStates, N, iconStates.length);
                // Uses the default color when no state matches.
                final int color = iconTintList.getColorForState(colorStates, iconTintList.getDefaultColor());
                // A single-color list is set so the drawable does not change color by state on its
                // own.
                DrawableTinting.Impl.setTintList(icon, ColorStateList.valueOf(color));
            } else {
                // A null or stateless tint list is passed as it is.
                DrawableTinting.Impl.setTintList(icon, iconTintList);
            }

            if (iconMode != null) {
                DrawableTinting.Impl.setTintMode(icon, iconMode);
            }
        }

        // The drawable is set again only when mutate returned a new instance.
        if (iconView.getDrawable() != icon) {
            iconView.setImageDrawable(icon);
        }
    }

    /**
     * Tints the icon with the color that a stateful {@code iconTintList} gives for the
     * TextInputLayout's drawable state combined with the icon's drawable state.
     */
    public static void applyIconTint(
            final TextInputLayout textInputLayout,
            final CheckableImageButton iconView,
            final ColorStateList iconTintList) {
        final Drawable initialIcon = iconView.getDrawable();

        // Does nothing unless the icon exists and the tint list has states.
        if (iconView.getDrawable() != null && iconTintList != null && iconTintList.isStateful()) {
            final int[] textInputStates = textInputLayout.getDrawableState();
            final int[] iconStates = iconView.getDrawableState();

            // Append the icon's states to the layout's states.
            final int n0 = textInputStates.length;
            final int[] combined = Arrays.copyOf(textInputStates, n0 + iconStates.length);
            System.arraycopy(iconStates, 0, combined, n0, iconStates.length);
            final int color = iconTintList.getColorForState(combined, iconTintList.getDefaultColor());
            // Mutated so the tint applies only to this icon.
            final Drawable newIcon = initialIcon.mutate();
            DrawableTinting.Impl.setTintList(newIcon, ColorStateList.valueOf(color));
            iconView.setImageDrawable(newIcon);
        }
    }

    /**
     * Sets the focus, click and accessibility state of the icon view.
     *
     * @param iconView                        The view to configure.
     * @param existingTextOnLongPressListener The long click listener of the icon, or null.
     */
    public static void setupAccessibility(
            final CheckableImageButton iconView,
            final View.OnLongClickListener existingTextOnLongPressListener) {

        WeakHashMap<View, ViewAnimation> animatorMap = ViewSupport.animatorMap;
        // The click info is null here, so this call throws a NullPointerException.
        final boolean clickable = ((ViewSupport.ClickInfo) null).hasClickListeners(iconView);
        // Focusable when it can be clicked or long pressed.
        iconView.setFocusable(clickable || existingTextOnLongPressListener != null);
        iconView.setClickable(clickable);
        iconView.setPressable(clickable);
        iconView.setLongClickable(existingTextOnLongPressListener != null);

        // Important for accessibility (1) when focusable, otherwise not (2).
        final int importance = clickable || existingTextOnLongPressListener != null ? 1 : 2;

        // The view reports itself to accessibility services only when it can be interacted with.
        ViewSupport.Accessibility.setImportantForAccessibility(iconView, importance);
    }
}
