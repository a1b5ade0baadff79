/*
 * Parcelable request holding optional strings, an optional Intent, a TrackingListener callback and
 * a forceOpen flag. The two shorter constructors fill unused fields with null and false. They also
 * wrap the listener in an ActivityRef, which the full constructor unwraps again, so every path
 * stores the listener the same way. writeToParcel writes the fields as numbered entries inside one
 * sized block. CREATOR is the entry point Android uses to rebuild instances from a parcel.
 */
package app.core;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentRequestParcel extends BaseParcelable
{
    public static final Parcelable.Creator<IntentRequestParcel> CREATOR = new IntentRequestParcelCreator();
    public final String clientId;
    public final String sessionId;
    public final String tag;
    public final String source;
    public final String action;
    public final String label;
    public final String extra;
    public final Intent intent;
    public final TrackingListener callback;
    public final boolean forceOpen;

    public IntentRequestParcel(Intent intent, TrackingListener callback)
    {
        // Intent-only form: every string field is null and forceOpen is false.
        this(null, null, null, null, null, null,
                null, intent, new ActivityRef(callback), false);
    }

    public IntentRequestParcel(String clientId, String sessionId, String tag, String source, String action,
                               String label, String extra, Intent intent, IBinder callback, boolean forceOpen)
    {
        this.clientId = clientId;
        this.sessionId = sessionId;
        this.tag = tag;
        this.source = source;
        this.action = action;
        this.label = label;
        this.extra = extra;
        this.intent = intent;
        // The binder is converted to an interface and then unwrapped back to the listener.
        this.callback = (TrackingListener) ActivityRef.unwrap(WrappedObject.Stub.asInterface(callback));
        this.forceOpen = forceOpen;
    }

    public IntentRequestParcel(String clientId, String sessionId, String tag, String source,
                               String action, String label, String extra, TrackingListener callback)
    {
        // Form without an Intent: intent is null and forceOpen is false.
        this(clientId, sessionId, tag, source, action, label, extra, null, new ActivityRef(callback), false);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        // The returned start position must reach finishSizedBlock, so every field has to be
        // written between these two calls.
        int start = PlatformUtils.writeHeaderStart(out, 20293);
        // Ids 2 to 11 follow field declaration order; any change here must be mirrored wherever
        // these parcels are read.
        PlatformUtils.writeStringField(out, 2, this.clientId);
        PlatformUtils.writeStringField(out, 3, this.sessionId);
        PlatformUtils.writeStringField(out, 4, this.tag);
        PlatformUtils.writeStringField(out, 5, this.source);
        PlatformUtils.writeStringField(out, 6, this.action);
        PlatformUtils.writeStringField(out, 7, this.label);
        PlatformUtils.writeStringField(out, 8, this.extra);
        PlatformUtils.writeParcelableField(out, 9, this.intent, flags);
        // The listener is rewrapped so it is written as a binder, the form the full constructor
        // expects.
        PlatformUtils.writeBinderField(out, 10, new ActivityRef<TrackingListener>(this.callback));
        PlatformUtils.writeBooleanField(out, 11, this.forceOpen);
        PlatformUtils.finishSizedBlock(out, start);
    }
}
