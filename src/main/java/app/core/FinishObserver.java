package app.core;

public final class FinishObserver extends CallbackBase {

    public final BookmarksFragment fragment;

    public FinishObserver(StateProvider stateProvider, StateProvider stateProvider1, BookmarksFragment fragment) {
        super(stateProvider1);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        // The content is only a signal. getActivity is null when the fragment is detached, and
        // finish would then throw.
        if (!resource.isConsumed()) {
            Object content = resource.getContent();
            resource.consume();
            UnitValue unit = (UnitValue) content;
            this.fragment.getActivity().finish();
        }
    }
}
