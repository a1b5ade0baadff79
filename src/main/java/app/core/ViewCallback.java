/*
 * Callback that binds a view to a spec entry and value and is told when it detaches.
 */
package app.core;

import android.view.View;

public interface ViewCallback {
    void bindView(View view, ViewBindingSpec.Entry entry, ValueHolder4 valueHolder4);

    void onViewDetached(View view);
}
