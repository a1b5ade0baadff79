/*
 * Shows a load-failure dialog for each unconsumed failure event, built from that event's cause.
 */
package app.core;

public final class ItemObserver extends CallbackBase {
     public final LoadWebPageFragment fragment;

    public ItemObserver(ObservableState source,ObservableState target,  LoadWebPageFragment fragment) {
        super(target);
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
       Resource it = (Resource) t;

        if (!it.isConsumed()) {
            Object value = it.getValue();
            it.markConsumed();
            LoadResult event = (LoadResult) value;
            LoadFailedDialog dialog = LoadFailedDialog.Factory.create(event.cause);
            // The factory may return null for a cause, and then nothing is shown; requireActivity
            // throws if the fragment is detached.
            if (dialog != null) {
                dialog.show(this.fragment.requireActivity().getSupportFragmentManager(), null);
            }
        }

    }
}
