/*
 * Sends each emitted value to channel.d. If that call suspends, it returns the suspension marker.
 * Otherwise it returns the unit value he6.a.
 */
package app.core;

public final class ChannelEmitter<T> implements sx1<T> {
    public final yv4<T> channel;

    public ChannelEmitter(yv4<? super T> channel) {
        this.channel = (yv4<T>) channel;
    }

    @Override
    public final Object i(T obj, lt0<? super he6> continuation) {
        Object result = this.channel.d(obj, continuation);
        return result == wv0.COROUTINE_SUSPENDED ? result : he6.a;
    }
}
