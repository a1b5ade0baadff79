/*
 * Adapts a FragmentHostActivity.ViewCreatedListener to the inflater factory's Host. onViewCreated
 * forwards the context, view and attributes unchanged, and resolveName returns each name as given,
 * so no prefix or substitution is applied.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lets an activity that is no fragment host take part in the inflater factory: every created
 * view goes to the listener, and view names are used as they stand.
 */
public final class ViewCreatedAdapter implements LayoutInflaterFactory.Host {
    public final FragmentHostActivity.ViewCreatedListener listener;

    public ViewCreatedAdapter(FragmentHostActivity.ViewCreatedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(Context context, View view, AttributeSet attrs) {
        this.listener.onViewCreated(context, view, attrs);
    }

    @Override
    public String resolveName(String name) {
        return name;
    }
}
