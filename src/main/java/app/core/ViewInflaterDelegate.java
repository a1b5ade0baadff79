package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Passes inflation callbacks straight to the delegate.
 */
public final class ViewInflaterDelegate implements ViewInflater.Callback {
    public ViewInflaterDelegate(BaseActivity baseActivity, ViewInflater.Delegate delegate) {
        this.delegate = delegate;
        // The activity's owner is captured at construction time.
        this.owner = baseActivity.getOwner();
    }

    @Override
    public final void onViewCreated(Context context, View view, AttributeSet attributeSet) {
        this.delegate.onViewCreated(context, view, attributeSet);
    }

    @Override
    public final String resolveName(String str) {
        return this.delegate.resolveName(str);
    }

    public final ViewInflater.Delegate delegate;
    public final ActivityOwner owner;
}
