/*
 * Fragment whose only state of its own is the injected utils field.
 */
package app.core;

/**
 * A settings dialog that the fragment component injects with a fresh {@link CommonUtils}.
 */
public final class SettingsDialogFragment extends BaseFragment {
    public CommonUtils utils;
}
