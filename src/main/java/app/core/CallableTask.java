/*
 * Runs one of two background queries chosen by kind and returns its result, either a plain list or
 * a ResultSetter. The payload must match the kind, an AdRequestParams for 0 and an AdSlot
 * otherwise, because it is cast without a check.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Window;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/*
 * Unified implementation of Callable.
 */
public final class CallableTask implements Callable {
    /*
     * kind:
     *  0: lists the requested permissions that are granted.
     *  other: reports whether the ad slot's view or activity is hardware accelerated.
     */
    public final int kind;
    public final Object payload;

    public CallableTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default: {
                Boolean z;
                Boolean valueOf;
                ResultSetter resultSetter;

                AdSlot adSlot = (AdSlot)this.payload;
                FlagKey flagKey = FlagKeys.bannerHardwareAcceleration;
                SharedServices bootstrapper = SharedServices.DEFAULT;
                // The banner check runs first and only when its flag is on, the slot has a view
                // and the formats include "banner"; the view's own isHardwareAccelerated answer is
                // returned.
                if (((Boolean)bootstrapper.tertiaryStore.get(flagKey)).booleanValue() && adSlot.view != null && adSlot.formats.contains("banner")) {
                    valueOf = adSlot.view.isHardwareAccelerated();
                    resultSetter = new ResultSetter(0, valueOf);
                } else {
                    FlagKey flagKey3 = FlagKeys.nativeHardwareAcceleration;
                    if (((Boolean)bootstrapper.tertiaryStore.get(flagKey3)).booleanValue() && adSlot.formats.contains("native")) {
                        Context context = adSlot.context;
                        // The native check needs an Activity context; any other context falls
                        // through to a null result.
                        if (context instanceof Activity) {
                            Activity activity = (Activity)context;
                            Window window = activity.getWindow();
                            // 16777216 is WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                            // and when the window has it the answer is true with no package
                            // lookup; otherwise the manifest flag 512,
                            // ActivityInfo.FLAG_HARDWARE_ACCELERATED, decides.
                            if (window == null || (window.getAttributes().flags & 16777216) == 0) {
                                try {
                                    z = (activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).flags & 512) != 0;
                                } catch (PackageManager.NameNotFoundException unused) {
                                    // An activity the package manager cannot find yields null
                                    // rather than false.
                                    z = null;
                                }
                            } else {
                                z = true;
                            }
                            Boolean valueOf2 = z;
                            return new ResultSetter(0, valueOf2);
                        }
                    }
                    // Reached when no flag-enabled check applies; the result carries null.
                    resultSetter = new ResultSetter(0, null);
                }
                return resultSetter;
            }
            case 0: {
                // Returns AndroidManifest permissions flagged as granted.
                Context context = SafeContextWrapper.unwrapContext(((AdRequestParams)this.payload).context);

                ArrayList arrayList = new ArrayList();
                try {
                    // 0x1000 is PackageManager.GET_PERMISSIONS, which is needed for
                    // requestedPermissions to be filled in.
                    PackageInfo packageInfo = PackageInfoProvider.forContext(context).getPackageInfo(0x1000, context.getApplicationInfo().packageName);
                    if (!(packageInfo.requestedPermissions == null || packageInfo.requestedPermissionsFlags == null)) {
                        for (int i2 = 0; i2 < packageInfo.requestedPermissions.length; i2++) {
                            // requestedPermissions and requestedPermissionsFlags are parallel
                            // arrays; bit 2 is REQUESTED_PERMISSION_GRANTED.
                            if ((packageInfo.requestedPermissionsFlags[i2] & 2) != 0) {
                                arrayList.add(packageInfo.requestedPermissions[i2]);
                            }
                        }
                    }
                    return arrayList;
                } catch (PackageManager.NameNotFoundException unused) {
                    // A failed package lookup returns the empty list instead of throwing.
                    return arrayList;
                }
            }
        }
    }
}
