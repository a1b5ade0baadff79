/*
 * Maps a list of missing permission names to a PermissionsReporter, or to null when the list is
 * empty, so a reporter is only created when there are names.
 */
package app.core;

import java.util.ArrayList;

public final class ListToOptionalMapper implements Function {
    public static final ListToOptionalMapper INSTANCE = new ListToOptionalMapper();

    @Override
    public final Object apply(Object obj) {
        ArrayList missingPermissionNameList = (ArrayList) obj;
        // The input must be a non-null ArrayList; anything else fails on the cast or on this call.
        if (missingPermissionNameList.isEmpty()) {
            return null;
        }

        return new PermissionsReporter(missingPermissionNameList);
    }
}
