/*
 * Data binding for a scroll view and an edit text that pushes the theme's mark color and the text
 * settings' size and alpha into those views. Observer changes and model setters OR bits into
 * mDirtyFlags under a lock. k copies and clears those bits, then updates only the views whose mask
 * matches.
 */
package app.core;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eltatro.T2S.file.text.edit.EditText;
import eltatro.T2S.file.text.edit.NestedScrollView_BringToTop;

public final class SelectionTextBinding extends SelectionTextBindingBase {
    /**
     * Starts with every bit set; the constructor's call to v replaces this with 32.
     */
    public long mDirtyFlags = -1L;

    public SelectionTextBinding(BindingComponent component, View view) {
        this(component, view, ViewDataBinding.H(component, view, 2, null, null));
    }

    private SelectionTextBinding(BindingComponent component, View view, Object[] bindings) {
        super(component, view, (NestedScrollView_BringToTop) bindings[0], (EditText) bindings[1]);
        this.scrollView.setTag(null);
        this.editText.setTag(null);
        // Tags the root view so this binding can be looked up from it.
        view.setTag(eltatro.T2S.R.id.dataBinding, this);
        v();
    }

    @Override
    public final boolean I(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                FloatValue textAlpha = (FloatValue) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            IntValue textSize = (IntValue) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        BaseObservableValue markColor = (BaseObservableValue) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setStyleModel(TextSettings textSettings) {
        // Bit 16 falls inside both the size mask 50 and the alpha mask 52 but not the color mask
        // 41, so a new style model reapplies size and alpha only.
        this.mStyleModel = textSettings;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        i(13);
        Q();
    }

    @Override
    public final void setConfigModel(ThemeManager themeManager) {
        // Bit 8 is only in mask 41, so a new config model reapplies just the mark color.
        this.mConfigModel = themeManager;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        i(14);
        Q();
    }

    @Override
    public final void k() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means changes arriving during the update set
            // fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeManager themeManager = this.mConfigModel;
        TextSettings textSettings = this.mStyleModel;
        // 41 is 1|8|32: the color changed, the config model was replaced, or everything was
        // invalidated.
        long markColorDirty = 41L & dirtyFlags;
        int textSize = 0;
        FloatValue textAlphaValue = null;
        int markColor;
        if (markColorDirty != 0L) {
            IntValue markColorValue;
            if (themeManager != null) {
                markColorValue = themeManager.markColor;
            } else {
                markColorValue = null;
            }
            U(0, markColorValue);
            if (markColorValue != null) {
                markColor = markColorValue.value;
            } else {
                // With no theme manager or no color value, the edit text gets mark color 0.
                markColor = 0;
            }
        } else {
            markColor = 0;
        }
        float textAlpha;
        // 54 is 2|4|16|32, the union of the size and alpha masks checked below.
        if ((54L & dirtyFlags) != 0L) {
            // 50 is 2|16|32; without a settings value the size stays 0.
            if ((dirtyFlags & 50L) != 0L) {
                IntValue textSizeValue;
                if (textSettings != null) {
                    textSizeValue = textSettings.textSize;
                } else {
                    textSizeValue = null;
                }
                U(1, textSizeValue);
                if (textSizeValue != null) {
                    textSize = textSizeValue.value;
                }
            }
            // 52 is 4|16|32; a missing settings value or alpha gives alpha 0.
            if ((dirtyFlags & 52L) != 0L) {
                if (textSettings != null) {
                    textAlphaValue = textSettings.textAlpha;
                }
                U(2, textAlphaValue);
                if (textAlphaValue != null) {
                    textAlpha = textAlphaValue.value;
                } else {
                    textAlpha = 0.0F;
                }
            } else {
                textAlpha = 0.0F;
            }
        } else {
            textAlpha = 0.0F;
        }
        // Alpha goes to the scroll view, not the edit text, so it fades the whole scrolling area.
        if ((dirtyFlags & 52L) != 0L && ViewDataBinding.R >= 11) {
            this.scrollView.setAlpha(textAlpha);
        }
        if (markColorDirty != 0L) {
            this.editText.setMarkColor(markColor);
        }
        if ((dirtyFlags & 50L) != 0L) {
            this.editText.setTextSize(textSize);
        }
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            // Any bit still set means an update is pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Assigns rather than ORs; 32 is part of masks 41, 50 and 52, so the next pass
            // refreshes every view.
            this.mDirtyFlags = 32L;
        }
        Q();
    }
}
