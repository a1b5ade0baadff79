/*
 * An inflater delegate that forwards view-created callbacks and name resolution straight to the
 * Host it wraps. It also holds the activity's AppCompatDelegate in owner.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

public final class ViewInflaterDelegate implements LayoutInflaterFactory.InflaterDelegate {
    public ViewInflaterDelegate(BaseActivity baseActivity, LayoutInflaterFactory.Host delegate) {
        this.delegate = delegate;
        // The activity's AppCompat delegate is captured at construction time.
        this.owner = baseActivity.getDelegate();
    }

    @Override
    public final void onViewInflated(Context context, View view, AttributeSet attributeSet) {
        // The callback is renamed on the way through: onViewInflated is delivered to the host as
        // onViewCreated with the same three arguments.
        this.delegate.onViewCreated(context, view, attributeSet);
    }

    @Override
    public final String resolveName(String str) {
        return this.delegate.resolveName(str);
    }

    public final LayoutInflaterFactory.Host delegate;
    public final AppCompatDelegate owner;
}
