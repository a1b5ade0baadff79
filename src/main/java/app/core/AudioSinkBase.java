/*
 * Abstract base that declares many unrelated hooks (render state, transitions, views, typeface,
 * callbacks and audio gains) and supplies a few concrete helpers. The Context constructor sets up
 * the default app registry entry once per process, guarded by a static flag and the registry lock.
 * Every gain helper converts its input to floats and calls the abstract applyGains, so subclasses
 * implement only the float version. Service lookups unwrap the provider returned by
 * getServiceProvider or getSetProvider with get().
 */
package app.core;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import java.util.Set;

public abstract class AudioSinkBase implements ServiceContainer {

    public static StateStore.Entry sharedState;

    /**
     * Static, so once any instance sets it, later Context constructions skip the registry block;
     * it is read before the lock is taken and set after the lock is released.
     */
    public static boolean initialized;

    /**
     * Does none of the registry setup that the Context constructor performs.
     */
    public AudioSinkBase() {
    }

    public AudioSinkBase(Context context) {
        // Set up the default app instance only once per process
        if (!initialized) {
            synchronized (AppRegistry.LOCK) {
                // If a default entry already exists, getInstance is called and its result
                // discarded; otherwise options are read from the context.
                if (AppRegistry.INSTANCES.containsKey("[DEFAULT]")) {
                    AppRegistry.getInstance();
                } else {
                    AppOptions config = AppOptions.fromContext(context);
                    // A null config leaves the registry untouched, yet initialized is still set to
                    // true, so no later construction retries.
                    if (config != null) {
                        AppRegistry.initialize(context, config);
                    }
                }
            }
            initialized = true;
        }
    }

    public abstract void setRenderState(TransitionState renderState);

    public abstract boolean handleEvent(AppEvent event);

    public abstract Object readFrame(FrameSource input);

    public void onReset() {
    }

    public abstract String getName();

    public abstract Path createPath(float x1, float y1, float x2, float y2);

    public abstract void flush();

    public abstract long startTransition(
            ViewGroup container,
            TransitionSpec transition,
            TransitionState startState,
            TransitionState endState);

    public abstract float measureValue(Object value);

    public abstract DataHolder createHolder(HolderDescriptor descriptor);

    public abstract void pause();

    public void onAttach(HostComponent host) {
    }

    public void onDetach() {
    }

    public void onStateChanged(Object state) {
    }

    public abstract void release();

    public abstract void attachListener(ListenerCallback callback);

    public abstract void setLabel(String label);

    public abstract View findViewById(int id);

    public abstract void setVisibilityMode(int mode);

    public abstract void applyTypeface(Typeface typeface, boolean bold);

    public abstract boolean isReady();

    public abstract void applyGains(
            float leftGain,
            float rightGain,
            long timeUs);

    @Override
    public Object getService(Class serviceClass) {
        // Returns null when no provider is registered for the class; otherwise returns the
        // provider's value.
        ServiceProvider service = getServiceProvider(serviceClass);
        if (service == null) {
            return null;
        }
        return service.get();
    }

    public void applyGainsFromDoubles(
            double leftGain,
            double rightGain,
            long timeUs) {
        applyGains((float) leftGain, (float) rightGain, timeUs);
    }

    public void applyGainFromShort(long timeUs, short gain) {
        // Divides by 32767, so Short.MAX_VALUE gives 1.0 and Short.MIN_VALUE gives about -1.00003,
        // slightly past -1.
        float f = gain / (float) Short.MAX_VALUE;
        applyGains(f, f, timeUs);
    }

    public void applyStereoShorts(
            long timeUs,
            short leftGain,
            short rightGain) {
        applyGains(
                leftGain / (float) Short.MAX_VALUE,
                rightGain / (float) Short.MAX_VALUE,
                timeUs);
    }

    public void applyGainFromInt(long timeUs, int gain) {
        // The int is converted to float before dividing, so the full int range maps onto roughly
        // -1 to 1 with reduced precision.
        float f = gain / (float) Integer.MAX_VALUE;
        applyGains(f, f, timeUs);
    }

    public void applyStereoInts(long timeUs, int leftGain, int rightGain) {
        applyGains(
                leftGain / (float) Integer.MAX_VALUE,
                rightGain / (float) Integer.MAX_VALUE,
                timeUs);
    }

    public void applyGainFromByte(long timeUs, byte gain) {
        // Reads the byte as unsigned and centred at 128: 0x00 gives -1.0, 0x80 gives 0.0 and 0xFF
        // gives 127/128, about 0.992.
        int value = (gain & 0xFF) - 128;
        float f = value / 128.0f;
        applyGains(f, f, timeUs);
    }

    public void applyStereoBytes(
            long timeUs,
            byte leftGain,
            byte rightGain) {
        applyGains(
                ((leftGain & 0xFF) - 128) / 128.0f,
                ((rightGain & 0xFF) - 128) / 128.0f,
                timeUs);
    }

    public abstract void setCallback(SinkCallback callback);

    public abstract void sendMessage(float message, Object context);

    @Override
    public Set getSet(Class type) {
        // The provider's value must be a Set, or the cast throws ClassCastException.
        return (Set) getSetProvider(type).get();
    }

    /**
     * The int argument is ignored, and no registry setup is done.
     */
    public AudioSinkBase(int i) {
    }
}
