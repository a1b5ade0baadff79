package app.core;

import androidx.fragment.app.Fragment;

/**
 * The debug room's page, which DebugRoomActivity shows as its content.
 */
public final class DebugRoomFragment extends Fragment {
}
