/*
 * Data binding that pushes a SeekBarSettings.Model into a settings layout holding a preview text,
 * two option rows and two seek bars. mDirtyFlags records what changed: bit 1 for the observed
 * textSize, bit 2 for the observed alpha, bit 4 for a new model and bit 8 for a full invalidate.
 * setModel, onFieldChange and invalidateAll set these bits and request a rebind. executeBindings
 * takes and clears the flags under the lock, reads only the model parts that the set bits need,
 * and writes only the views those bits touch.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

public final class SettingsBinding2 extends ThemeSeekBarBinding {
    /**
     * The field starts with every bit set; the constructor's invalidateAll then replaces it with
     * 8.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;
    public final LinearLayout mboundView2;
    public final LinearLayout mboundView4;

    public SettingsBinding2(DataBindingComponent component, View view) {
        // mapBindings collects the layout's 6 tagged views by index; indexes 3 and 5 are the two
        // seek bars handed to the superclass.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, null));
    }

    private SettingsBinding2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (AppCompatSeekBar) bindings[3], (AppCompatSeekBar) bindings[5]);
        ((ScrollView) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.seekBarFirst.setTag(null);
        this.seekBarSecond.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int dirtyFlag, Object valueObject, int value) {
        switch (dirtyFlag) {
            case 0: {
                boolean valueFields = false;
                ObservableInt valueFields2 = (ObservableInt) valueObject;
                if (value == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                        valueFields = true;
                    }
                }
                return valueFields;
            }
            case 1: {
                boolean valueFields2 = false;
                ObservableFloat valueFields = (ObservableFloat) valueObject;
                if (value == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                        valueFields2 = true;
                    }
                }
                return valueFields2;
            }
            default:
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 16 is the model's variable id, the one setModel notifies.
        if (variableId == 16) {
            setModel((SeekBarSettings.Model) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setModel(SeekBarSettings.Model model) {
        this.model = model;
        synchronized (this) {
            // Bit 4 marks a new model, so the next pass rereads every part of it.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SeekBarSettings.Model model = this.model;

        int textSize;
        int secondProgress;
        int firstProgress;
        int previewVisibility;
        int textSizeVisibility;
        float alpha;
        SeekBar.OnSeekBarChangeListener secondListener;
        SeekBar.OnSeekBarChangeListener firstListener;
        int textAlphaVisibility;
        // 15 covers all four input bits. With none set, every value takes its default, and none of
        // the later masks (13, 12, 14) matches, so no view is written.
        if ((flags & 15L) != 0L) {
            // 13 means textSize bit 1, model bit 4 or invalidate bit 8. For example, a textSize
            // change alone gives flags 1, which matches only this mask and the final setTextSize.
            if ((flags & 13L) != 0L) {
                ObservableInt textSizeValue = null;
                if (model != null) {
                    textSizeValue = model.textSize;
                }
                // The current model's textSize is re-registered at slot 0, so a replaced model's
                // observable stops triggering rebinds.
                updateRegistration(0, textSizeValue);

                if (textSizeValue != null) {
                    textSize = textSizeValue.get();
                } else {
                    textSize = 0;
                }
            } else {
                textSize = 0;
            }
            // 12 means model or invalidate: the listeners, progresses and section are plain
            // fields, not observed, so they are reread only then.
            long modelFlags = flags & 12L;
            if (modelFlags != 0L) {
                SeekBarSettings.Section section;
                if (model != null) {
                    secondListener = model.secondListener;
                    firstListener = model.firstListener;
                    section = model.section;
                    secondProgress = model.secondProgress;
                    firstProgress = model.firstProgress;
                } else {
                    firstProgress = 0;
                    section = null;
                    secondProgress = 0;
                    secondListener = null;
                    firstListener = null;
                }

                boolean showTextAlpha;
                boolean showPreview;
                boolean showTextSize;
                // A null section hides all three rows, while a section whose bundle lacks a key
                // shows that row, because each lookup defaults to true.
                if (section != null) {
                    showTextAlpha = section.bundle.getBoolean("textAlpha", true);
                    showPreview = section.bundle.getBoolean("preview", true);
                    showTextSize = section.bundle.getBoolean("textSize", true);
                } else {
                    showTextAlpha = false;
                    showPreview = false;
                    showTextSize = false;
                }
                if (modelFlags != 0L) {
                    flags |= showTextAlpha ? 512L : 256L;
                }
                if ((flags & 12L) != 0L) {
                    flags |= showPreview ? 32L : 16L;
                }
                if ((flags & 12L) != 0L) {
                    flags |= showTextSize ? 128L : 64L;
                }
                // 0 is View.VISIBLE and 8 is View.GONE.
                previewVisibility = showPreview ? 0 : 8;
                textAlphaVisibility = showTextAlpha ? 0 : 8;
                textSizeVisibility = showTextSize ? 0 : 8;
            } else {
                firstListener = null;
                previewVisibility = 0;
                firstProgress = 0;
                secondProgress = 0;
                secondListener = null;
                textSizeVisibility = 0;
                textAlphaVisibility = 0;
            }
            // 14 means alpha bit 2, model or invalidate; the alpha observable is re-registered at
            // slot 1 for the current model.
            if ((flags & 14L) != 0L) {
                ObservableFloat alphaValue = null;
                if (model != null) {
                    alphaValue = model.alpha;
                }
                updateRegistration(1, alphaValue);

                if (alphaValue != null) {
                    alpha = alphaValue.value;
                } else {
                    alpha = 0.0F;
                }
            } else {
                alpha = 0.0F;
            }
        } else {
            secondListener = null;
            textAlphaVisibility = 0;
            previewVisibility = 0;
            textSize = 0;
            firstProgress = 0;
            alpha = 0.0F;
            secondProgress = 0;
            firstListener = null;
            textSizeVisibility = 0;
        }

        // View.setAlpha exists only from API 11, hence the SDK check.
        if ((flags & 14L) != 0L && getBuildSdkInt() >= 11) {
            this.mboundView1.setAlpha(alpha);
        }
        if ((flags & 12L) != 0L) {
            this.mboundView1.setVisibility(previewVisibility);
            this.mboundView2.setVisibility(textAlphaVisibility);
            this.mboundView4.setVisibility(textSizeVisibility);
            ProgressBar firstBar = this.seekBarFirst;
            // setProgress is called only when the value differs from the bar's current progress.
            if (firstProgress != firstBar.getProgress()) {
                firstBar.setProgress(firstProgress);
            }
            // Listeners are reassigned on every model pass, so a null model clears both of them.
            this.seekBarFirst.setOnSeekBarChangeListener(firstListener);
            ProgressBar secondBar = this.seekBarSecond;
            if (secondProgress != secondBar.getProgress()) {
                secondBar.setProgress(secondProgress);
            }
            this.seekBarSecond.setOnSeekBarChangeListener(secondListener);
        }
        if ((flags & 13L) != 0L) {
            // The int is widened to float and taken as a size in scaled pixels.
            this.mboundView1.setTextSize(textSize);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            // Bindings are pending while any dirty bit remains set.
            if (this.mDirtyFlags != 0L) pending = true;
            return pending;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is set; it lies inside masks 13, 12 and 14, so the next pass rebinds
            // every view.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
