/*
 * Horizontal strip at the start of a TextInputLayout that holds an optional icon button followed
 * by optional prefix text. The constructor reads the icon tint, drawable, description and prefix
 * appearance from styled attributes. setStartIconDrawable, setStartIconVisible and
 * updateVisibility keep the strip, the icon and the prefix shown or hidden together, and
 * updatePrefixPadding aligns the prefix with the edit text on every measure. Each visibility pass
 * ends in the input layout's updateDummyDrawables.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import eltatro.T2S.R;

/**
 * Start icon and prefix text shown at the start of a {@link TextInputLayout}.
 */
public final class StartIconView extends LinearLayout {
   public final TextInputLayout inputLayout;
   public final CheckableImageButton startIconView;
   public final AppCompatTextView prefixTextView;
   public View.OnLongClickListener startIconLongClickListener;
   public boolean endIconHidden;
   public ColorStateList startIconTintList;
   public CharSequence prefixText;
   public PorterDuff.Mode startIconTintMode;

   public StartIconView(TextInputLayout inputLayout, StyledAttributes styledAttributes) {
      super(inputLayout.getContext());
      this.inputLayout = inputLayout;
      // The strip starts GONE, and updateVisibility shows it once the icon or the prefix has
      // content.
      this.setVisibility(8);
      this.setOrientation(0);
      this.setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
      this.startIconView = (CheckableImageButton)LayoutInflater.from(this.getContext())
              .inflate(R.layout.design_text_input_start_icon, this, false);
      this.prefixTextView = new AppCompatTextView(this.getContext());
      // At a large font scale, the icon's start margin is dropped to 0.
      if (ThemeResources.isLargeFontScale(this.getContext())) {
         ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.startIconView.getLayoutParams();
         MarginHelper.setMarginStart(layoutParams, 0);
      }

      // Clears the click and long-click handlers. The listener field is still null here, so both
      // accessibility setup calls receive null.
      View.OnLongClickListener listener = this.startIconLongClickListener;
      startIconView.setOnClickListener(null);
      TextInputIconUtils.setupAccessibility(startIconView, listener);
      this.startIconLongClickListener = null;
      startIconView.setOnLongClickListener(null);
      TextInputIconUtils.setupAccessibility(startIconView, null);


      // Tint list and mode are read before the drawable is set because setStartIconDrawable
      // applies them to the icon.
      if (styledAttributes.hasValue(62)) {
         this.startIconTintList = ThemeResources.getColorStateListFromStore(this.getContext(), styledAttributes, 62);
      }

      if (styledAttributes.hasValue(63)) {
         this.startIconTintMode = TintModeParser.parseMode(styledAttributes.getInt(63, -1), (PorterDuff.Mode)null);
      }

      if (styledAttributes.hasValue(61)) {
         this.setStartIconDrawable(styledAttributes.getDrawable(61));
         if (styledAttributes.hasValue(60)) {
            CharSequence contentDescription = styledAttributes.getText(60);
            // The comparison is by reference, so the same description object is not set twice.
            if (this.startIconView.getContentDescription() != contentDescription) {
               this.startIconView.setContentDescription(contentDescription);
            }
         }

         boolean checkable = styledAttributes.getBoolean(59, true);
         this.startIconView.setCheckable(checkable);
      }

      this.prefixTextView.setVisibility(8);
      this.prefixTextView.setId(R.id.textinput_prefix_text);
      this.prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
      // Live region mode 1 (polite) lets screen readers announce changes to the prefix.
      ViewCompat.Api19Impl.setAccessibilityLiveRegion(this.prefixTextView, 1);
      this.prefixTextView.setTextAppearance(styledAttributes.getResourceId(55, 0));
      if (styledAttributes.hasValue(56)) {
         this.prefixTextView.setTextColor(styledAttributes.getColorStateList(56));
      }

      CharSequence prefixText = styledAttributes.getText(54);
      // An empty prefix is stored as null, which keeps the prefix view hidden in updateVisibility,
      // while the view itself still receives the raw text.
      this.prefixText = !TextUtils.isEmpty(prefixText) ? prefixText : null;
      this.prefixTextView.setText(prefixText);
      this.updateVisibility();
      this.addView(this.startIconView);
      this.addView(this.prefixTextView);
   }

   /**
    * With a drawable, the tint and mode are applied and the icon is shown. With null, the icon is
    * hidden and its click handlers and content description are cleared.
    */
   public final void setStartIconDrawable(Drawable drawable) {
      this.startIconView.setImageDrawable(drawable);
      if (drawable != null) {
         TextInputIconUtils.applyIconTintWithMode(this.inputLayout, this.startIconView, this.startIconTintList, this.startIconTintMode);
         this.setStartIconVisible(true);
         TextInputIconUtils.applyIconTint(this.inputLayout, this.startIconView, this.startIconTintList);
      } else {
         this.setStartIconVisible(false);
         CheckableImageButton startIconView = this.startIconView;
         View.OnLongClickListener listener = this.startIconLongClickListener;
         startIconView.setOnClickListener(null);
         TextInputIconUtils.setupAccessibility(startIconView, listener);
         this.startIconLongClickListener = null;
         startIconView.setOnLongClickListener(null);
         TextInputIconUtils.setupAccessibility(startIconView, null);
         if (this.startIconView.getContentDescription() != null) {
            this.startIconView.setContentDescription(null);
         }
      }

   }

   /**
    * Nothing happens unless the requested state differs from the current one; a real change
    * refreshes both the prefix padding and the strip visibility.
    */
   public final void setStartIconVisible(boolean visible) {
      boolean currentVisibility = this.startIconView.getVisibility() == 0;
      if (currentVisibility != visible) {
         this.startIconView.setVisibility(visible ? 0 : 8);
         this.updatePrefixPadding();
         this.updateVisibility();
      }

   }

   /**
    * Does nothing until the input layout has an edit text. With the icon shown, the prefix needs
    * no start padding; without it, the prefix copies the edit text's start padding so it lines up
    * with typed text. Top and bottom padding match the edit text's compound padding, and the end
    * gap is the prefix spacing dimension.
    */
   public final void updatePrefixPadding() {
      TextView editText = this.inputLayout.editText;
      if (editText != null) {
         boolean isIconVisible = this.startIconView.getVisibility() == 0;
         int startPadding = isIconVisible ? 0 : ViewCompat.Api17Impl.getPaddingStart(editText);
         AppCompatTextView prefixTextView = this.prefixTextView;
         int topPadding = editText.getCompoundPaddingTop();
         Resources resources = this.getContext().getResources();
         int dimenResId = R.dimen.material_input_text_to_prefix_suffix_padding;
         int spacing = resources.getDimensionPixelSize(dimenResId);
         int bottomPadding = editText.getCompoundPaddingBottom();
         ViewCompat.Api17Impl.setPaddingRelative(prefixTextView, startPadding, topPadding, spacing, bottomPadding);
      }
   }

   /**
    * Example: icon GONE, prefix set and endIconHidden false make the prefix and the strip VISIBLE;
    * with endIconHidden true and the icon still GONE, both become GONE.
    */
   public final void updateVisibility() {
      boolean hasPrefixContent = this.prefixText != null && !this.endIconHidden;
      int prefixVisibility = hasPrefixContent ? 0 : 8;
      boolean isIconVisible = this.startIconView.getVisibility() == 0;
      int layoutVisibility = isIconVisible || hasPrefixContent ? 1 : 0;
      this.setVisibility(layoutVisibility != 0 ? 0 : 8);
      this.prefixTextView.setVisibility(prefixVisibility);
      this.inputLayout.updateDummyDrawables();
   }

   /**
    * Padding is recomputed after every measure, so it follows the edit text's current paddings.
    */
   @Override
   public final void onMeasure(int width, int height) {
      super.onMeasure(width, height);
      this.updatePrefixPadding();
   }
}
