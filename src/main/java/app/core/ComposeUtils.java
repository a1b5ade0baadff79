/*
 * Keeps one shared state per Context that follows the system animator duration scale, and reads a
 * Compose composition context from a view tag. The state is built once under the lock on the
 * instances map and reused for later calls with the same Context.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import eltatro.T2S.R;

import java.util.LinkedHashMap;

public final class ComposeUtils {
    public static final LinkedHashMap instances = new LinkedHashMap();

    public static final StateSource getAnimationDurationScale(Context context) {
        LinkedHashMap instances = ComposeUtils.instances;
        StateSource scale;
        // Lookup and creation both run under the map's lock, so concurrent callers for one Context
        // get a single state and a single content observer.
        synchronized (instances) {
            Object cached = instances.get(context);
            if (cached == null) {
                ContentResolver contentResolver = context.getContentResolver();
                Uri uriFor = Settings.Global.getUriFor("animator_duration_scale");
                // The content observer runs on a main-looper handler and pushes scale changes into
                // this channel, which the flow block reads.
                ChannelImpl channel = FlowFactories.createChannel(-1, null, 6);
                Handler handler = Handlers.createAsync(Looper.getMainLooper());
                ScaleChangeObserver observer = new ScaleChangeObserver(channel, handler);
                ScaleFlowBlock block = new ScaleFlowBlock(contentResolver, uriFor, observer, channel, context, null);
                FlowWrapper flow = new FlowWrapper<>(block);
                JobHandle job = Jobs.supervisorJob();
                Dispatcher dispatcher = DispatcherDefaults.DEFAULT;
                CoroutineContext2 coroutineContext = CoroutineContext2.Companion.combine(job, MainDispatcher.INSTANCE);
                ScopeImpl scope = new ScopeImpl(coroutineContext);
                SubscribedStart started = new SubscribedStart(0L, Long.MAX_VALUE);
                // The current setting, or 1.0 when it is unset, is the state's value until the
                // first change arrives.
                Float initialScale = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F);
                SharingConfig config = Helpers.wrapWithDispatcher(flow);
                StateHolder state = FlowFactories.stateOf(initialScale);
                JobImpl sharingJob = Helpers.launchInScope(scope, config.context, config.source, state, started, initialScale);
                ReadonlyState readonlyState = new ReadonlyState<>(state, sharingJob);
                // The Context itself is the key, so the map holds a strong reference to it while
                // the entry stays.
                instances.put(context, readonlyState);
                cached = readonlyState;
            }
            scale = (StateSource) cached;
        }
        return scale;
    }

    public static final CompositionParent findCompositionContext(View view) {
        Object tag = view.getTag(R.id.androidx_compose_ui_view_composition_context);
        // A missing tag or a tag of another type gives null.
        return tag instanceof CompositionParent ? (CompositionParent) tag : null;
    }
}
