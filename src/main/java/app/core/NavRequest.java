/*
 * Immutable navigation request holding a name, an origin, a parameter bundle and a time,
 * convertible to and from a zh7 record.
 */
package app.core;

import android.os.Bundle;

import app.core.fg7;
import app.core.zh7;

public final class NavRequest {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final long time;

    public NavRequest(long time, Bundle params, String name, String origin) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.time = time;
    }

    public static NavRequest fromRecord(zh7 record) {
        // Reads the record's D, F, E and G fields; the bundle comes from calling p on E.
        String name = record.D;
        String origin = record.F;
        Bundle dataBundle = record.E.p();
        return new NavRequest(record.G, dataBundle, name, origin);
    }

    public final zh7 toRecord() {
        // A new Bundle built from params is wrapped in fg7, so the record never holds the same
        // Bundle instance as this request.
        return new zh7(name, new fg7(new Bundle(params)), origin, time);
    }

    @Override
    public final String toString() {
        String origin = this.origin;
        String name = this.name;
        String bundle = this.params.toString();
        // params comes last, rendered by Bundle.toString.
        return ComposeRuntimeCalls.builderOf("origin=", origin, ",name=", name, ",params=").append(bundle).toString();
    }
}
