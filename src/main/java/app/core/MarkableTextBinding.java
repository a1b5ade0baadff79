/*
 * Data binding that pushes a presenter's mark colour to a MarkableTextView, and an adapter's text
 * size and alpha to the text view and its scroll container. Setters and field-change callbacks set
 * bits in mDirtyFlags under the object's lock, and k applies them. Bits: 0x1 mark colour, 0x2 text
 * size, 0x4 text alpha, 0x8 presenter, 0x10 adapter, 0x20 everything.
 */
package app.core;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import eltatro.android.widget.NestedScrollView;
import eltatro.android.widget.textview.MarkableTextView;

public final class MarkableTextBinding extends ListBinding {
    /**
     * Starts at -1, with every bit set, until the constructor's call to v narrows it to 0x20.
     */
    public long mDirtyFlags = -1L;

    private static Object[] mapBindings(BindingComponent bindingComponent, View root) {
        return ViewDataBinding.H(bindingComponent, root, 3, null, null);
    }

    private MarkableTextBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // The mapped array holds the CoordinatorLayout at index 0, the NestedScrollView at 1 and
        // the MarkableTextView at 2, matching the count of 3 passed to mapBindings.
        super(bindingComponent, root, (CoordinatorLayout) bindings[0], (MarkableTextView) bindings[2], (NestedScrollView) bindings[1]);
        mdRoot.setTag(null);
        mdTextView.setTag(null);
        mdScrollCore.setTag(null);
        // Tags the root view with this binding under the dataBinding id.
        root.setTag(eltatro.T2S.R.id.dataBinding, this);
        v();
    }

    public MarkableTextBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    @Override
    public final void v() {
        synchronized (this) {
            // 0x20 is part of every mask that k checks, so the next k refreshes all three
            // properties.
            mDirtyFlags = 0x20L;
        }
        Q();
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public final boolean I(int localFieldId, int fieldId, Object object) {
        // localFieldId is the slot passed to U in k: 0 mark colour, 1 text size, 2 text alpha.
        // Only fieldId 0 marks the matching bit dirty.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMarkColor((ColorPalette2) object, fieldId);
            case 1 :
                return onChangeAdapterTextSize((ColorValue) object, fieldId);
            case 2 :
                return onChangeAdapterTextAlpha((FloatHolder) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMarkColor(ColorPalette2 MPresenterMarkColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdapterTextSize(ColorValue MAdapterTextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdapterTextAlpha(FloatHolder MAdapterTextAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setPresenter(StyleSource Presenter) {
        this.mdPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        i(14);
        super.Q();
    }
    @Override
    public final void setAdapter(TextSettings Adapter) {
        this.mdAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        i(13);
        super.Q();
    }

    @Override
    public final void k() {
        // The flags are copied and zeroed inside one lock, so changes flagged after this point are
        // kept for the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StyleSource MPresenter = this.mdPresenter;
        TextSettings MAdapter = this.mdAdapter;

        int MPresenterMarkColorValue = 0;
        int MAdapterTextSizeValue = 0;
        float MAdapterTextAlphaValue = 0.0f;
        ColorValue MPresenterMarkColor = null;
        ColorValue MAdapterTextSize = null;
        FloatHolder MAdapterTextAlpha = null;

        // 0x29 = 0x20|0x08|0x01, so the mark colour is refreshed when everything, the presenter or
        // the colour value changed. 0x32 and 0x34 do the same for text size and alpha, using the
        // adapter bit 0x10.
        if ((dirtyFlags & 0x29L) != 0) {

            if (MPresenter != null) {
                MPresenterMarkColor = MPresenter.getMarkColor();
            }
            // U is called even with null, so slot 0 follows the current presenter's colour object;
            // a null presenter or colour leaves the value at 0.
            U(0, MPresenterMarkColor);


            if (MPresenterMarkColor != null) {
                MPresenterMarkColorValue = MPresenterMarkColor.value;
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            if (MAdapter != null) {
                MAdapterTextSize = MAdapter.textSize;
            }
            U(1, MAdapterTextSize);


            if (MAdapterTextSize != null) {
                MAdapterTextSizeValue = MAdapterTextSize.value;
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            if (MAdapter != null) {
                MAdapterTextAlpha = MAdapter.textAlpha;
            }
            U(2, MAdapterTextAlpha);


            if (MAdapterTextAlpha != null) {

                MAdapterTextAlphaValue = MAdapterTextAlpha.value;
            }
        }

        if ((dirtyFlags & 0x29L) != 0) {

            this.mdTextView.setMarkColor(MPresenterMarkColorValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.mdTextView.setTextSize(MAdapterTextSizeValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Alpha is applied only when ViewDataBinding.R is at least 11; below that the scroll
            // view keeps its current alpha.
            if (ViewDataBinding.R >= 11) {

                this.mdScrollCore.setAlpha(MAdapterTextAlphaValue);
            }
        }
    }

}
