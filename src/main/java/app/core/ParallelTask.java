/*
 * Callable whose work depends on kind. Kind 0 waits for the owner's pending task, then, if a byte
 * provider exists, parses its bytes into the input while holding a lock on the input, ignoring
 * malformed-text and null errors. Kind 1 waits for a bundle future and builds a QueryInfo from the
 * owner's fields, a signals string and a flag-gated setting. Every other kind loads from a
 * SignalSource's provider with the given context.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class ParallelTask implements Callable {
    public final int kind;
    public final Object owner;
    public final Object input;

    public ParallelTask(int kind, Object owner, Object input) {
        this.kind = kind;

        this.owner = owner;
        this.input = input;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        int i = kind;
        if (i != 0) {
            if (i != 1) {
                SignalSource source = (SignalSource) owner;
                Context context = (Context) input;
                return source.provider.load(context);
            }

            NetworkInfo2 b2 = (NetworkInfo2) owner;
            Future future = (AdRequest) input;

            // Throws NullPointerException right away if the owner is null.
            b2.getClass();
            // Blocks until the request future completes; if it failed, the failure comes out as
            // ExecutionException.
            Bundle bundle = (Bundle) future.get();
            AdConfig adConfig = b2.adConfig;
            ApplicationInfo applicationInfo = b2.applicationInfo;
            String str = b2.packageName;
            List list = b2.templates;
            PackageInfo packageInfo = b2.packageInfo;
            // Also blocks on the future returned by the signals provider.
            String str2 = (String) ((AdRequest) b2.signalsProvider.obtain()).get();
            String str3 = b2.sessionId;

            FlagKey flag = FlagKeys.QUERY_FLAG;
            // The setting is read only when the global flag is true; otherwise the value is false.
            boolean z = ((Boolean) SharedServices.instance.flags.get(flag)).booleanValue() ? b2.settings.isEnabled() : false;
            return new QueryInfo(bundle, adConfig, applicationInfo, str, list, packageInfo, str2, str3, null, null, z);
        }

        TaskContext taskContext = (TaskContext) owner;
        Future pending = taskContext.pendingTask;
        if (pending != null) {
            // Waiting here makes the parse below start only after the pending work has finished.
            pending.get();
        }
        ByteProvider byteProvider = ((TaskContext) owner).byteProvider;
        if (byteProvider != null) {
            try {
                if (false) {
                    throw (MalformedUtf8Exception) null;
                }
                // Locking the target message keeps concurrent merges into the same object from
                // interleaving.
                synchronized ((TaskKey) input) {
                    MessageParser parser = (TaskKey) input;
                    byte[] a = byteProvider.toByteArray();
                    ExtensionRegistry registry = ExtensionRegistry.getEmpty();

                    parser.mergeFrom(a, a.length, registry);
                }
            } catch (MalformedUtf8Exception | NullPointerException unused) {
            }
        }

        // Kind 0 returns null in every case.
        return null;
    }
}
