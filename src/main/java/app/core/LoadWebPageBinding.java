/*
 * Keeps the URL bar views in step with the view model. Four LiveData sources report changes
 * through onFieldChange, which sets bits in dirtyFlags. executeBindings later snapshots those
 * bits, recomputes only the affected values and writes them to the views. Text typed into the URL
 * field flows back through titleUpdater into the view model's urlInput, and that change returns as
 * bit 0x1. bindViewModel and invalidateAll set bits found in every value mask, so either one
 * recomputes everything. Every later read and write of dirtyFlags takes the binding's own lock.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;

import eltatro.T2S.file.module.LoadWebPageVM;

/**
 * Binds LoadWebPageVM to the URL bar views. Bits of dirtyFlags: 0x1 url text, 0x2 urlValid, 0x4
 * urlBlank, 0x8 loading, 0x10 view model replaced, 0x20 full rebind. Higher bits only record
 * which branch a value took.
 */
public final class LoadWebPageBinding extends FileViewBinding {
    // Pushes edits of the URL field back into the view model
    public InverseBindingListener titleUpdater = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Runs on each text change once the watcher is attached. With a null view model or
            // urlInput the text is dropped. Otherwise the new value comes back through the
            // observer registered under id 0 as bit 0x1.
            String textValue = TextViewBindingAdapter.getTextString(urlInput);
            LoadWebPageVM vm2 = viewModel;
            boolean vmNotNull = vm2 != null;
            if (vmNotNull) {
                MutableLiveValue<CharSequence> input = vm2.urlInput;
                if (input != null) {
                    input.setValue(textValue);
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's call to invalidateAll() narrows it to the full-rebind bit.
     */
    public long dirtyFlags = -1L;

    public final ProgressBar progressBar;

    public final AppCompatTextView titleView;

    /**
     * mapBindings collects the layout's six bound views into an array indexed by binding slot,
     * which the private constructor unpacks.
     */
    public LoadWebPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private LoadWebPageBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slots 0 to 3 go to the base class, with slot 3 passed ahead of slot 2; slots 4 and 5
        // fill the fields declared here.
        super(bindingComponent, root, (LinearLayout) views[0], (AppCompatImageButton) views[1],
                (AppCompatImageButton) views[3], (TextInputEditText) views[2]);
        // Each tag is cleared once its view is captured, removing the markers mapBindings used to
        // find it.
        this.layoutRoot.setTag(null);
        this.backButton.setTag(null);
        this.progressBar = (ProgressBar) views[4];
        this.progressBar.setTag(null);
        this.titleView = (AppCompatTextView) views[5];
        this.titleView.setTag(null);
        this.forwardButton.setTag(null);
        this.urlInput.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first executeBindings, which fills every view
        // and attaches the text watcher.
        invalidateAll();
    }

    /**
     * localFieldId matches the ids passed to updateLiveDataRegistration in executeBindings(): 0 url,
     * 1 urlValid, 2 urlBlank, 3 loading. Only fieldId 0 marks the matching bit, and the return
     * tells whether a rebind is needed.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return makes the base class schedule a rebind; any fieldId other than 0 sets
        // nothing and returns false. Example: urlValid changes, slot 1 sets 0x2, and the next
        // executeBindings reruns only the 0x32 work, the title visibility.
        boolean fieldChanged = false;
        switch (localFieldId) {
            case 3:
                ValueHolder4 loading = (ValueHolder4) object;
                if (fieldId == 0) {
                    // executeBindings holds this same lock while it snapshots and clears
                    // dirtyFlags, so a bit set here cannot be lost between that read and the
                    // reset.
                    synchronized (this) {
                        dirtyFlags |= 8L;
                        fieldChanged = true;
                    }
                }
                return fieldChanged;
            case 2:
                LiveData urlBlank = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                        fieldChanged = true;
                    }
                }
                return fieldChanged;
            case 1:
                LiveData urlValid = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                        fieldChanged = true;
                    }
                }
                return fieldChanged;
            case 0:
                MutableLiveValue urlText = (MutableLiveValue) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        fieldChanged = true;
                    }
                }
                return fieldChanged;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 16 is the view model's variable id, the one bindViewModel notifies.
        if (variableId == 16) {
            bindViewModel((LoadWebPageVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void bindViewModel(LoadWebPageVM viewModel2) {
        // 0x10 is part of every mask in executeBindings(), so a new view model refreshes every bound value.
        this.viewModel = viewModel2;
        // The view model is assigned before the bit is set, so the rebind this triggers already
        // reads the new model.
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        // Works in three steps. It takes and clears the dirty bits under the lock, then recomputes
        // each value whose mask meets them. Last, it writes to the views only the values whose
        // mask still meets the local flags.
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LoadWebPageVM viewModel2 = this.viewModel;
        CharSequence urlInputValue;
        Drawable backButtonSrc;
        Drawable forwardButtonSrc;
        int forwardButtonVisibility;
        int titleVisibility;
        int progressVisibility;
        // 0x3f covers all six input bits. If none is set, every view setter below is skipped too,
        // since each of their masks lies inside 0x3f.
        if ((0x3fL & flags) != 0L) {
            // 0x31 is the url bit plus the view-model and full-rebind bits. Example: on the first
            // pass flags is 0x20, so this branch and every later one runs.
            if ((flags & 0x31L) != 0L) {
                LiveData urlData;
                if (viewModel2 != null) {
                    urlData = viewModel2.urlInput;
                } else {
                    urlData = null;
                }
                // Registers the slot-0 observer on the current urlInput, replacing any earlier
                // one; with a null view model the text becomes null.
                updateLiveDataRegistration(0, urlData);
                if (urlData != null) {
                    urlInputValue = (CharSequence) urlData.getValue();
                } else {
                    urlInputValue = null;
                }
            } else {
                urlInputValue = null;
            }
            long titleDirty = flags & 0x32L;
            if (titleDirty != 0L) {
                LiveData urlValidData;
                if (viewModel2 != null) {
                    urlValidData = viewModel2.urlValid;
                } else {
                    urlValidData = null;
                }
                updateLiveDataRegistration(1, urlValidData);
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value reads as false.
                boolean hideTitle = ViewDataBinding.safeUnbox(
                        urlValidData != null ? (Boolean) urlValidData.getValue() : null);
                if (titleDirty != 0L) {
                    flags |= hideTitle ? 32768L : 16384L;
                }
                if (hideTitle) {
                    titleVisibility = 8;
                } else {
                    titleVisibility = 0;
                }
            } else {
                // Fallback values in the else branches are never written out, because the same
                // mask that skipped the computation also guards the matching setter below.
                titleVisibility = 0;
            }
            long emptyDirty = flags & 0x34L;
            if (emptyDirty != 0L) {
                LiveData urlBlankData;
                if (viewModel2 != null) {
                    urlBlankData = viewModel2.urlBlank;
                } else {
                    urlBlankData = null;
                }
                updateLiveDataRegistration(2, urlBlankData);
                boolean inputEmpty = ViewDataBinding.safeUnbox(
                        urlBlankData != null ? (Boolean) urlBlankData.getValue() : null);
                if (emptyDirty != 0L) {
                    long withBack;
                    long withForward;
                    // urlBlank true makes back show the arrow-back icon and forward the paste
                    // icon; false makes back show cancel and forward the chevron.
                    if (inputEmpty) {
                        withBack = flags | 0x80L;
                        withForward = 512L;
                    } else {
                        withBack = flags | 0x40L;
                        withForward = 256L;
                    }
                    flags = withBack | withForward;
                }
                backButtonSrc = AppCompatResources.getDrawable(backButton.getContext(),
                        inputEmpty ? eltatro.T2S.R.drawable.ic_arrow_back_black_24dp
                                : eltatro.T2S.R.drawable.ic_cancel_black_24dp);
                Context context;
                int drawableId;
                if (inputEmpty) {
                    context = forwardButton.getContext();
                    drawableId = eltatro.T2S.R.drawable.ic_content_paste_black_24dp;
                } else {
                    context = forwardButton.getContext();
                    drawableId = eltatro.T2S.R.drawable.ic_chevron_right_black_24dp;
                }
                forwardButtonSrc = AppCompatResources.getDrawable(context, drawableId);
            } else {
                forwardButtonSrc = null;
                backButtonSrc = null;
            }
            long loadingDirty = flags & 0x38L;
            if (loadingDirty != 0L) {
                ValueHolder4<Boolean> loadingData;
                if (viewModel2 != null) {
                    loadingData = viewModel2.loading;
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(3, loadingData);
                // loading true hides forwardButton and shows progressBar; false does the reverse,
                // so exactly one of the two is visible after the setters run.
                boolean isLoading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
                if (loadingDirty != 0L) {
                    long withForward;
                    long withProgress;
                    if (isLoading) {
                        withForward = flags | 0x800L;
                        withProgress = 8192L;
                    } else {
                        withForward = flags | 0x400L;
                        withProgress = 4096L;
                    }
                    flags = withForward | withProgress;
                }
                forwardButtonVisibility = isLoading ? 8 : 0;
                if (isLoading) {
                    progressVisibility = 0;
                } else {
                    progressVisibility = 8;
                }
            } else {
                forwardButtonVisibility = 0;
                progressVisibility = 0;
            }
        } else {
            urlInputValue = null;
            forwardButtonSrc = null;
            backButtonSrc = null;
            titleVisibility = 0;
            forwardButtonVisibility = 0;
            progressVisibility = 0;
        }
        if ((0x34L & flags) != 0L) {
            backButton.setImageDrawable(backButtonSrc);
            forwardButton.setImageDrawable(forwardButtonSrc);
        }
        if ((0x38L & flags) != 0L) {
            progressBar.setVisibility(progressVisibility);
            forwardButton.setVisibility(forwardButtonVisibility);
        }
        if ((0x32L & flags) != 0L) {
            titleView.setVisibility(titleVisibility);
        }
        if ((0x31L & flags) != 0L) {
            TextViewBindingAdapter.setText(urlInput, urlInputValue);
        }
        // Only a full rebind attaches titleUpdater as the field's text watcher, so it is installed
        // once per invalidateAll rather than on every URL change. Typing then runs titleUpdater,
        // which updates urlInput and returns here as bit 0x1.
        if ((flags & 0x20L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(urlInput, null, null, null, titleUpdater);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts as pending. executeBindings resets dirtyFlags to 0, so this reads
        // false after a pass unless new changes arrived since.
        boolean pending = false;
        synchronized (this) {
            long presentDirtyFlags = dirtyFlags;
            if (presentDirtyFlags != 0L) {
                pending = true;
            }
        }
        return pending;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits are replaced by 0x20; nothing is lost,
            // since every mask in executeBindings contains that bit.
            dirtyFlags = 32L;
        }
        requestRebind();
    }
}
