/*
 * Handler that, on message 1, checks availability for the application context and, for the result
 * codes 1, 2, 3 or 9, shows an error notification that carries an error intent when one exists.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayServicesErrorHandler extends Handler3 {

    public final AvailabilityChecker2 availability;
    public final Context context;

    public PlayServicesErrorHandler(AvailabilityChecker2 checker, Context context) {
        // The handler runs on the calling thread's looper, or on the main looper if that thread
        // has none.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = checker;
        // Only the application context is kept, so the handler does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;

        // Messages with any other what value are ignored.
        if (what != 1)
            return;

        final int availability = this.availability.checkAvailability(this.context);
        this.availability.getClass();
        AtomicBoolean atomicBoolean = AvailabilityUtil.flag;
        boolean available = (availability == 1 || availability == 2 || availability == 3 || availability == 9);
        if (available) {
            AvailabilityChecker2 checker = this.availability;
            Context ctx = this.context;
            Intent intent = checker.getErrorIntent(availability, ctx, "");
            // With no error intent, the notification is shown with a null PendingIntent.
            checker.showErrorNotification(ctx, availability,
                    intent == null ? null : PendingIntent.getActivity(ctx, 0, intent, 67108864 | 134217728));
        }
    }
}
