/*
 * Serves the session calls by turning most of them into tasks posted on the holder's service
 * queue. Commands and setters enqueue a task and return at once. The four string queries enqueue a
 * task carrying a ResultLatch and block the calling thread until the answer arrives or a timeout
 * passes. Position and title are read straight from the service without queuing.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;

public final class PlaybackSessionStub extends SessionStubBase {
    public final ServiceHolder holder;

    public PlaybackSessionStub(ServiceHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void submitText(String str) {
        TaskQueue queue = this.holder.service;
        queue.enqueue(new SubmitTextTask(queue, str));
    }

    @Override
    public final long getCurrentPosition() {
        // Read directly on the calling thread instead of through the queue.
        return this.holder.service.currentPosition();
    }

    @Override
    public final String getCurrentTitle() {
        return this.holder.service.title;
    }

    @Override
    public final String getState() {
        TaskQueue queue = this.holder.service;
        ResultLatch latch = new ResultLatch();
        queue.enqueue(new StateQueryTask(queue, latch));
        // Waits at most 500 ms for the queued task to fill the latch. The result on timeout is
        // whatever awaitString yields.
        return latch.awaitString(500L);
    }

    @Override
    public final String getStatusStr() {
        TaskQueue queue = this.holder.service;
        ResultLatch latch = new ResultLatch();
        queue.enqueue(new StatusQueryTask(queue, latch));
        return latch.awaitString(500L);
    }

    @Override
    public final String getTTSVoice() {
        TaskQueue queue = this.holder.service;
        ResultLatch latch = new ResultLatch();
        queue.enqueue(new VoiceQueryTask(queue, latch));
        // The voice query waits only 50 ms, much shorter than the 500 ms used by the other
        // queries.
        return latch.awaitString(50L);
    }

    @Override
    public final String getTextToRead() {
        TaskQueue queue = this.holder.service;
        ResultLatch latch = new ResultLatch();
        queue.enqueue(new TextQueryTask(queue, latch));
        return latch.awaitString(500L);
    }

    @Override
    public final void setActivityInfo(ObjectWrapper objectWrapper, String str, String str2) {
        ServiceHolder serviceHolder = this.holder;
        Activity activity = null;
        // A null wrapper leaves activity null, and the task is still enqueued with it.
        if (objectWrapper != null) {
            activity = (Activity) ActivityRef.unwrap(objectWrapper);
        }
        TaskQueue queue = serviceHolder.service;
        queue.enqueue(new ActivityInfoTask(queue, activity, str, str2));
    }

    @Override
    public final void saveSurfaceViewSettings(Bundle bundle) {
        TaskQueue queue = this.holder.service;
        queue.enqueue(new SaveSettingsTask(queue, bundle));
    }

    @Override
    public final void setTTSLng(String str) {
        TaskQueue queue = this.holder.service;
        queue.enqueue(new LanguageTask(queue, str));
    }

    @Override
    public final void sendBundle(String str, String str2, Bundle bundle) {
        TaskQueue queue = this.holder.service;
        queue.enqueue(new SendBundleTask(queue, str, str2, bundle, true));
    }
}
