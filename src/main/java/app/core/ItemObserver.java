package app.core;

public final class ItemObserver extends CallbackBase {
     public final LoadWebPageFragment fragment;

    public ItemObserver(ObservableState source,ObservableState target,  LoadWebPageFragment fragment) {
        super(target);
        this.fragment = fragment;
    }

    public void onChanged(Object t) {
       Resource it = (Resource) t;

        if (!it.isConsumed()) {
            Object value = it.getValue();
            it.markConsumed();
            ItemEvent event = (ItemEvent) value;
            int flag = LoadFailedDialog.DEFAULT_FLAG;
            // A null dialog means no dialog for this error, and nothing is shown.
            FailureDialog dialog = LoadFailedDialog.Companion.create(event.error);
            if (dialog != null) {
                dialog.show(this.fragment.requireActivity().getSupportFragmentManager());
            }
        }

    }
}
