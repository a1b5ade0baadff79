/*
 * Shows a detail view for a loader source in a folder host's panel. If the panel does not already
 * hold a saved FileViewFragment state, it installs one whose factory builds a fragment with that
 * source. Otherwise it queues a callback that points the existing fragment's model at the new
 * source.
 */
package app.core;

public final class ShowDetailFragment {
    public static final void showDetail(final FolderHost fragment, final LoaderBase source) {
        final PanelContent current = fragment.getPanel().getCurrent();
        if (!(current instanceof FileViewFragment.SavedFragmentState)) {
            class FragmentFactory extends Lambda implements Function0 {
                FragmentFactory() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    int stability = FileViewFragment.STABILITY;
                    LoaderBase target = source;
                    FileViewFragment viewFragment = new FileViewFragment();
                    viewFragment.source = target;
                    return viewFragment;
                }
            }

            fragment.getPanel().setCurrent(new FileViewFragment.SavedFragmentState(new FragmentFactory()));
            // Returning here keeps the callback path from also running for the state just created.
            return;
        }
        class DetailCallback extends Lambda implements Function1 {
            DetailCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object p0) {
                FileViewFragment viewFragment = (FileViewFragment) p0;
                LoaderBase target = source;
                // Updates the model rather than building a new fragment.
                viewFragment.getModel().setSource(target);
                return UnitValue.INSTANCE;
            }
        }

        ((FileViewFragment.SavedFragmentState) current).addCallback(new DetailCallback());
    }
}
