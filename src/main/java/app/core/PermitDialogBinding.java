/*
 * Data binding for a permission dialog layout that has a text view, an icon and a permit button.
 * VIEW_IDS maps those view ids to slots in the array returned by ViewDataBinding.H. The private
 * constructor casts slots 1 to 3 into the base binding fields. mDirtyFlags tracks pending work: v
 * sets it to 1 and then calls Q, k clears it, and r reports whether it is non-zero.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import eltatro.T2S.R;

public final class PermitDialogBinding extends PermitDialogBindingBase {
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.text, 1);
        sparseIntArray.put(R.id.c2s_icon, 2);
        sparseIntArray.put(R.id.permit_btn, 3);
    }

    private PermitDialogBinding(BindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (ImageView) objArr[2], (MaterialButton) objArr[3], (TextView) objArr[1]);
        // The value -1 sets every bit, but v resets it to 1 before the constructor ends.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        v();
    }

    public PermitDialogBinding(BindingComponent dataBindingComponent, View view) {
        // The slot count of 4 covers the root at slot 0 plus the three ids in VIEW_IDS.
        this(dataBindingComponent, view, ViewDataBinding.H(dataBindingComponent, view, 4, null, VIEW_IDS));
    }

    @Override
    public final boolean I(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        Q();
    }
}
