package app.core;

import androidx.fragment.app.Fragment;

/**
 * The export dialog's ad slot; it serves no ads here, so it shows nothing.
 */
public final class EaAdFragment extends Fragment {
}
