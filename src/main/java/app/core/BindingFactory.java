/*
 * Contract for creating a weak-reference binding listener for a data binding, an id and a
 * reference queue.
 */
package app.core;

import androidx.databinding.ViewDataBinding;

import java.lang.ref.ReferenceQueue;

public interface BindingFactory {
    WeakBindingListener createBinding(ViewDataBinding binding, int id, ReferenceQueue<ViewDataBinding> queue);
}
