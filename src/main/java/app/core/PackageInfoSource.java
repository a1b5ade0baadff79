/*
 * Holds an app's ApplicationInfo and an optional PackageInfo and writes them into a Bundle. The
 * package name is always written; the version code and version name are written only when they are
 * available.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BaseBundle;
import android.os.Bundle;

public final class PackageInfoSource implements DataSource, Binder2 {

    public final ApplicationInfo applicationInfo;

    public final PackageInfo packageInfo;

    public PackageInfoSource(ApplicationInfo applicationInfo, PackageInfo packageInfo) {
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
    }

    @Override
    public void writeToBundle(Object o) {
        BaseBundle bundle = (Bundle) o;
        String packageName = this.applicationInfo.packageName;
        PackageInfo info = this.packageInfo;
        // A null PackageInfo leaves versionCode null, so the "vc" key is skipped rather than
        // written as zero.
        Integer versionCode = info == null ? null : Integer.valueOf(info.versionCode);
        bundle.putString("pn", packageName);
        if (versionCode != null) {
            bundle.putInt("vc", versionCode.intValue());
        }
        PackageInfo info2 = this.packageInfo;
        String versionName = info2 == null ? null : info2.versionName;
        // The version name is checked separately because PackageInfo can be present while its
        // versionName is null.
        if (versionName != null) {
            bundle.putString("vnm", versionName);
        }
    }

    @Override
    public AdRequest toAppInfo() {
        return RangeUtils.wrapNullableValue(this);
    }

    @Override
    public int getTargetVersion() {
        return 29;
    }
}
