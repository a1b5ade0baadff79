/*
 * Material bottom sheet dialog that adds a single public field, fileListSource, which the class
 * never sets itself.
 */
package app.core;

/**
 * A bottom sheet of the main screen that the fragment component injects with the drawer's update
 * info source (the one {@link FileNavFragment} gets).
 */
public final class BottomSheetDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public BannerSource fileListSource;
}
