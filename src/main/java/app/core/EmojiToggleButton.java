/*
 * ToggleButton that adds background tinting, compound-drawable tinting and emoji-aware text
 * through three helpers. The constructor lets the superclass finish, then loads each helper from
 * the same attributes and style. After that, each override calls the superclass first and then has
 * the matching helper reapply or update its state. The superclass constructor can call these
 * overrides before the helper fields are assigned, which is why most of them check for null.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public final class EmojiToggleButton extends ToggleButton implements TintableView {
  public final BackgroundTintHelper backgroundHelper;
  public final CompoundDrawablesHelper compoundDrawablesHelper;
  public EmojiTextViewHelper emojiHelper;

  public EmojiToggleButton(Context context) {
    this(context, null);
  }

  public EmojiToggleButton(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.buttonStyleToggle);
  }

  public EmojiToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ThemeAttrs.checkAttributes(getContext(), this);
    BackgroundTintHelper backgroundTintHelper = new BackgroundTintHelper(this);
    this.backgroundHelper = backgroundTintHelper;
    // The helpers are created and loaded only after super() returns, so they read the same
    // attributes and default style that the base view used.
    backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
    CompoundDrawablesHelper compoundDrawablesHelper = new CompoundDrawablesHelper(this);
    this.compoundDrawablesHelper = compoundDrawablesHelper;
    compoundDrawablesHelper.loadFromAttributes(attrs, defStyleAttr);
    // The emoji helper is initialised last, with the same attributes, after both tint helpers are
    // ready.
    getEmojiTextViewHelper().init(attrs, defStyleAttr);
  }

  /**
   * Created on first use rather than in the constructor, so a call such as setAllCaps or
   * setFilters that comes from the superclass constructor still gets a helper.
   */
  private EmojiTextViewHelper getEmojiTextViewHelper() {
    if (this.emojiHelper == null) {
      this.emojiHelper = new EmojiTextViewHelper(this);
    }
    return this.emojiHelper;
  }

  /**
   * A state change such as checked or pressed can select a different color from a tint list, so
   * both tints are reapplied after the superclass updates its drawables.
   */
  @Override
  public final void drawableStateChanged() {
    super.drawableStateChanged();
    BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
    // The null check covers calls that arrive before the constructor has assigned this helper.
    if (backgroundTintHelper != null) {
      backgroundTintHelper.applySupportBackgroundTint();
    }
    CompoundDrawablesHelper compoundDrawablesHelper = this.compoundDrawablesHelper;
    if (compoundDrawablesHelper != null) {
      compoundDrawablesHelper.applyCompoundTint();
    }
  }

  @Override
  public void setAllCaps(boolean allCaps) {
    super.setAllCaps(allCaps);
    // Keeps the emoji helper's caps setting in step with the caps setting just applied to the
    // view.
    getEmojiTextViewHelper().setAllCapsEnabled(allCaps);
  }

  @Override
  public void setBackgroundDrawable(Drawable background) {
    super.setBackgroundDrawable(background);
    BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
    if (backgroundTintHelper != null) {
      // The background was replaced by a drawable, so the helper resets the tint state it held for
      // the old background.
      backgroundTintHelper.resetTint();
    }
  }

  @Override
  public void setBackgroundResource(int resId) {
    super.setBackgroundResource(resId);
    BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
    if (backgroundTintHelper != null) {
      // Unlike the drawable setter, the resource id is passed on, so the helper can base its tint
      // on that resource.
      backgroundTintHelper.setBackgroundResourceTint(resId);
    }
  }

  @Override
  public final void setCompoundDrawables(
      Drawable left, Drawable top, Drawable right, Drawable bottom) {
    // New drawables carry no tint of their own, so the current compound tint is applied right
    // after the superclass stores them.
    super.setCompoundDrawables(left, top, right, bottom);
    CompoundDrawablesHelper compoundDrawablesHelper = this.compoundDrawablesHelper;
    if (compoundDrawablesHelper != null) {
      compoundDrawablesHelper.applyCompoundTint();
    }
  }

  @Override
  public final void setCompoundDrawablesRelative(
      Drawable start, Drawable top, Drawable end, Drawable bottom) {
    // Same as setCompoundDrawables, for start and end drawables that follow the layout direction.
    super.setCompoundDrawablesRelative(start, top, end, bottom);
    CompoundDrawablesHelper compoundDrawablesHelper = this.compoundDrawablesHelper;
    if (compoundDrawablesHelper != null) {
      compoundDrawablesHelper.applyCompoundTint();
    }
  }

  public void setEmojiCompatEnabled(boolean enabled) {
    getEmojiTextViewHelper().setEmojiEnabled(enabled);
  }

  @Override
  public void setFilters(InputFilter[] filters) {
    // Every filter array passes through the emoji helper before the superclass stores it, and the
    // helper may return a changed array.
    super.setFilters(getEmojiTextViewHelper().wrapFilters(filters));
  }

  public void setSupportBackgroundTintList(ColorStateList tint) {
    BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
    if (backgroundTintHelper != null) {
      // Nothing is stored while the background helper is null.
      backgroundTintHelper.setSupportBackgroundTintList(tint);
    }
  }

  public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
    BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
    if (backgroundTintHelper != null) {
      backgroundTintHelper.setSupportBackgroundTintMode(tintMode);
    }
  }

  @Override
  public void setSupportCompoundDrawablesTintList(ColorStateList tint) {
    // The new tint list is stored and applied at once, so the drawables already shown change color
    // without waiting for a state change.
    this.compoundDrawablesHelper.setTintList(tint);
    this.compoundDrawablesHelper.applyCompoundTint();
  }

  @Override
  public void setSupportCompoundDrawablesTintMode(PorterDuff.Mode tintMode) {
    this.compoundDrawablesHelper.setTintMode(tintMode);
    this.compoundDrawablesHelper.applyCompoundTint();
  }

  public ColorStateList getSupportBackgroundTintList() {
    BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
    // Returns null when the background helper does not exist yet.
    return backgroundTintHelper != null ? backgroundTintHelper.getSupportBackgroundTintList() : null;
  }

  public PorterDuff.Mode getSupportBackgroundTintMode() {
    BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
    return backgroundTintHelper != null ? backgroundTintHelper.getSupportBackgroundTintMode() : null;
  }

  public ColorStateList getSupportCompoundDrawablesTintList() {
    return this.compoundDrawablesHelper.getTintList();
  }

  public PorterDuff.Mode getSupportCompoundDrawablesTintMode() {
    return this.compoundDrawablesHelper.getTintMode();
  }
}
