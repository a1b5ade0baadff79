/*
 * Handles the result map of a multiple-permission request. When every entry is granted, it reads a
 * ContextSnapshot of the host context and applies its primary value to the HostActivity, or its
 * secondary value when the primary is zero. Afterwards it always runs a transaction on the host's
 * fragment manager with the owning fragment.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

/**
 * The permission fragment's result callback (its lines stood in ExportLogCallback as a second
 * mode): with every permission granted it applies the host's value; the fragment removes itself.
 */
public final class PermissionResultCallback implements ResultCallback9 {
    public final PermissionFragment owner;

    public PermissionResultCallback(PermissionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object obj) {
        PermissionFragment permissionFragment = this.owner;
        Map map = (Map) obj;
        int i3 = PermissionFragment.DEFAULT_STATE;
        // An empty result map, as after a cancelled request, skips the grant handling.
        if (!map.isEmpty()) {
            // The map is known not to be empty here, so allGranted is decided only by the loop
            // below.
            boolean isEmpty = map.isEmpty();
            boolean allGranted = isEmpty;
            if (!isEmpty) {
                Iterator it = map.entrySet().iterator();
                while (true) {
                    if (it.hasNext()) {
                        // A single denied permission makes the whole result count as not
                        // granted.
                        if (!((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                            allGranted = false;
                            break;
                        }
                    } else {
                        // Reaching the end with no denial means every permission was granted. Two
                        // entries {true, true} give true; {true, false} stops at the second entry
                        // and gives false.
                        allGranted = true;
                        break;
                    }
                }
            }
            if (allGranted) {
                // The cast fails if the host is not a HostActivity.
                HostActivity hostActivity = (HostActivity) permissionFragment.getHostActivity();
                ContextSnapshot snapshot = new ContextSnapshot(permissionFragment.requireHostContext());
                // The primary value is applied when nonzero; otherwise the secondary value
                // is used.
                if (snapshot.primaryValue() != 0) {
                    hostActivity.applyPrimary(snapshot.primaryValue());
                } else {
                    hostActivity.applySecondary(snapshot.secondaryValue());
                }
            }
        }
        // Removes this fragment in every case, whether permissions were granted or not.
        androidx.fragment.app.m fragmentManager = permissionFragment.getHostFragmentManager();
        androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
        transaction.m(permissionFragment);
        transaction.g();
        return;
    }
}
