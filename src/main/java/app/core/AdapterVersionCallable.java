/*
 * Builds a Bundle of SDK and adapter versions for each adapter named in a semicolon-separated list
 * from the shared tertiary store. Each name becomes an adapter through the host task's clock, with
 * an empty JSON config, and is then verified. A name whose creation or verification throws
 * WrappedException is left out.
 */
package app.core;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class AdapterVersionCallable implements Callable {
    public final ReportingTask hostTask;

    public AdapterVersionCallable(ReportingTask task) {
        this.hostTask = task;
    }

    @Override
    public final Object call() {
        ReportingTask task = this.hostTask;
        FlagKey flagKey = FlagKeys.ADAPTER_LIST;
        List list = Arrays.asList(((String) SharedServices.DEFAULT.tertiaryStore.get(flagKey)).split(";"));
        Bundle bundle = new Bundle();
        for (String name : (List<String>) list) {
            AdapterWrapper wrapper;
            Bundle versions;
            try {
                // Creation and verify share one try, so a failure in either skips the name before
                // any Bundle exists for it.
                wrapper = task.clock.createAdapter(name, new JSONObject());
                wrapper.verify();
                versions = new Bundle();
            } catch (WrappedException e) {
                continue;
            }
            try {
                SemanticVersion sdkVersion;
                // Any Throwable from the adapter is wrapped, so the outer catch handles it. A null
                // version also just leaves the key out.
                try {
                    sdkVersion = wrapper.adapter.getSdkVersion();
                } catch (Throwable throwable) {
                    throw new WrappedException(throwable);
                }
                if (sdkVersion != null) {
                    versions.putString("sdk_version", sdkVersion.toString());
                }
            } catch (WrappedException e) {
                // a failing adapter only loses its SDK version entry
            }
            try {
                SemanticVersion adapterVersion;
                try {
                    adapterVersion = wrapper.adapter.getAdapterVersion();
                } catch (Throwable throwable) {
                    throw new WrappedException(throwable);
                }
                if (adapterVersion != null) {
                    versions.putString("adapter_version", adapterVersion.toString());
                }
            } catch (WrappedException e) {
                // a failing adapter only loses its adapter version entry
            }
            // Each adapter's nested Bundle is stored under its name and may be empty. A repeated
            // name overwrites the earlier entry.
            bundle.putBundle(name, versions);
        }
        return new AdapterVersions(bundle);
    }
}
