/*
 * The kind value picks one of three jobs on the payload. Kind 0 resolves a method by reflection
 * and then releases a latch. Kind 1 hides a loading spinner and times a frame grab. Any other kind
 * reports a log record through the task runner's logger. The payload's type must match the kind,
 * because each branch casts it.
 */
package app.core;

import android.os.SystemClock;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;

public final class ReflectiveTask implements Runnable {
    public final int kind;
    public final Object payload;

    public ReflectiveTask(int kind2, Object payload2) {
        this.kind = kind2;
        this.payload = payload2;
    }

    @Override
    public final void run() {
        int state = 0;
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                ((TaskRunner) this.payload).logger.report(LogRecord.create(6, null, null));
                return;
            }
            EventReporter reporter = (EventReporter) (MediaSource) this.payload;
            // The spinner is removed only if the reporter is attached and the view still has a
            // parent, so a second run does not remove it again.
            if (reporter.attached && reporter.spinnerView.getParent() != null) {
                state = 1;
            }
            if (state != 0) {
                reporter.container.removeView(reporter.spinnerView);
            }
            if (reporter.frameGrabber != null && reporter.frame != null) {
                AppContainer appContainer = AppContainer.INSTANCE;
                appContainer.clock.getClass();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (reporter.frameGrabber.getBitmap(reporter.frame) != null) {
                    reporter.frameCaptured = true;
                }
                appContainer.clock.getClass();
                long spinnerJankEnd = SystemClock.elapsedRealtime() - elapsedRealtime;
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug("Spinner frame grab took " + spinnerJankEnd + "ms");
                }
                // For example, a start of 1000 and an end of 1045 gives 45 ms. If the grab time
                // exceeds jankThresholdMs, the spinner is switched off, its frame is dropped and
                // the time is recorded on the latency tracker.
                if (spinnerJankEnd > reporter.jankThresholdMs) {
                    Logger3.warn("Spinner frame grab crossed jank threshold! Suspending spinner.");
                    reporter.spinnerActive = false;
                    reporter.frame = null;
                    LatencyTracker latency = reporter.latency;
                    if (latency != null) {
                        latency.putParam("spinner_jank", Long.toString(spinnerJankEnd));
                    }
                }
            }
            return;
        }
        MethodLookup lookup = (MethodLookup) this.payload;
        try {
            lookup.owner.decoder.getClass();
            // Both the class name and the method name are decoded with NameDecoder against the
            // owner's encoded bytes and then read as UTF-8.
            Class<?> cls = lookup.owner.classLoader.loadClass(new String(NameDecoder.decode(lookup.methodName, lookup.owner.encoded), "UTF-8"));
            if (cls != null) {
                lookup.owner.decoder.getClass();
                byte[] decoded = NameDecoder.decode(lookup.signature, lookup.owner.encoded);
                lookup.resolvedMethod = cls.getMethod(new String(decoded, "UTF-8"), lookup.paramTypes);
                Method method = lookup.resolvedMethod;
            }
        } catch (NameDecodeException | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException | NullPointerException ignored) {
        } finally {
            // Counting down in finally releases anyone waiting on ready even when the lookup
            // failed. In that case resolvedMethod is left as it was.
            lookup.ready.countDown();
        }
    }
}
