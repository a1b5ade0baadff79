/*
 * Fan-out hub that is itself a PlayerListener: every callback it receives is forwarded to each
 * listener held in its queue. It also owns a throttle whose callback broadcasts onFlush. onSurface
 * re-arms that throttle with a new timed task, while onRender and onAttach clear it before
 * forwarding. Most callbacks walk the queue through its iterator, while onVisit and onSurface step
 * through its nodes directly.
 */
package app.core;

import java.util.Iterator;

public final class StorageSource implements PlaybackSource, PlayerListener {
    /**
     * Listeners that receive every forwarded event; delivery follows the queue's iteration order.
     */
    public final LinkedQueue<PlayerListener> listeners;
    /**
     * Holds the flush callback and the currently pending timed task, if any; see onSurface.
     */
    public final ReceiverHolder throttle;

    public StorageSource(ListenerScope config) {
        super();
        this.listeners = new LinkedQueue();
        // Local callback that ignores its int argument and forwards onFlush to every listener of
        // the enclosing source.
        final class ConsumerHost extends Lambda implements Function1 {
            public ConsumerHost() {
                super(1);
            }

            @Override
            public final Object invoke(Object p1) {
                ((Number) p1).intValue();
                StorageSource.this.onFlush();
                return UnitValue.INSTANCE;
            }
        }
        // The throttle is created here, so it exists before any callback can clear or re-arm it.
        this.throttle = new ReceiverHolder(new ConsumerHost());
    }

    @Override
    public final void removeListener(PlayerListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public final void onDestroy() {
        // Listeners are called one at a time on the calling thread; an exception from one listener
        // stops delivery to the listeners after it.
        for (PlayerListener listener : this.listeners) {
            listener.onDestroy();
        }
    }

    @Override
    public final void onEvent(int what, int arg1, MediaFormat2 item, CharSequence chars, Object context) {
        // With no listeners, the loop body never runs and the event goes nowhere.
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onEvent(what, arg1, item, chars, context);
        }
    }

    @Override
    public final void onResume() {
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onResume();
        }
    }

    @Override
    public final void onSize(int width, int height) {
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onSize(width, height);
        }
    }

    @Override
    public final void onScale(float scale) {
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onScale(scale);
        }
    }

    @Override
    public final void onStart() {
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onStart();
        }
    }

    @Override
    public final void onBind(PlaybackDevice device) {
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onBind(device);
        }
    }

    @Override
    public final void onError(int code) {
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onError(code);
        }
    }

    @Override
    public final void onProgress(int progress) {
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onProgress(progress);
        }
    }

    @Override
    public final void onFinish() {
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onFinish();
        }
    }

    @Override
    public final void onRequest(MediaFormat2<?> request) {
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onRequest(request);
        }
    }

    @Override
    public final void onCancel() {
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCancel();
        }
    }

    @Override
    public final void onVolume(float volume) {
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onVolume(volume);
        }
    }

    @Override
    public final void onVisit(SpeechJob visitor) {
        // walk the nodes directly, skipping entries whose value was cleared
        LinkedQueue.Node node = this.listeners.head;
        while (true) {
            while (node != null && node.value == null) {
                node = node.next;
            }
            // A null cursor ends the walk, so an empty queue returns at once.
            if (node == null) {
                return;
            }
            Object value = node.value;
            // The cursor moves past this listener to the next live node before the callback runs,
            // so the walk resumes from the node that followed it at that moment.
            do {
                node = node.next;
            } while (node != null && node.value == null);
            ((PlayerListener) value).onVisit(visitor);
        }
    }

    @Override
    public final void onRender(PlaybackDevice device, boolean isRendering) {
        // Clears the throttle's pending task before rendering is forwarded.
        this.throttle.clearRunnable();
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onRender(device, isRendering);
        }
    }

    @Override
    public final void onFlush() {
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onFlush();
        }
    }

    @Override
    public final void onPause() {
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onPause();
        }
    }

    @Override
    public final void onAttach() {
        // Attaching also clears any pending throttle task first, as onRender does.
        this.throttle.clearRunnable();
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onAttach();
        }
    }

    @Override
    public final void onTick() {
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onTick();
        }
    }

    @Override
    public final void addListener(PlayerListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void onRelease() {
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onRelease();
        }
    }

    @Override
    public final void onSurface(PlaybackDevice device) {
        ReceiverHolder throttle = this.throttle;
        // The earlier task is cleared before a new one is posted, so the throttle tracks only the
        // latest one.
        throttle.clearRunnable();
        // re-arm the delayed task and remember it so it can be cleared later
        TimeoutTask task = new TimeoutTask(throttle, 5000);
        // The same 5000 value is given to the task and used as the post delay, so change both
        // together.
        MainHandler.postDelayed(task, 5000);
        // Stored after posting, so the next clearRunnable call can find this task.
        throttle.pendingTask = task;
        // walk the nodes directly, skipping entries whose value was cleared
        LinkedQueue.Node node = this.listeners.head;
        while (true) {
            while (node != null && node.value == null) {
                node = node.next;
            }
            if (node == null) {
                return;
            }
            Object value = node.value;
            // Same node walk as onVisit: the cursor is advanced before each onSurface call.
            do {
                node = node.next;
            } while (node != null && node.value == null);
            ((PlayerListener) value).onSurface(device);
        }
    }

    @Override
    public final void onPlay(Timeline source, boolean source2) {
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            // Both the timeline and the flag are forwarded as received to every listener.
            iterator.next().onPlay(source, source2);
        }
    }

    @Override
    public final void onReset() {
        Iterator<PlayerListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onReset();
        }
    }
}
