/*
 * Abstract base for an offer whose takeResult always reports the offer-success state; subclasses
 * supply attachHandler, and onCancellation returns null unless overridden.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public abstract class ChannelOffer<E> extends CoroutineJob implements ReceiveOrClosed<E> {
    @Override
    public final Object takeResult() {
        return AppUtils3.OFFER_SUCCESS_STATE;
    }

    public Function1<Throwable,UnitValue> onCancellation(E el)
    {
        return null;
    }

    public abstract void attachHandler(ClosedSignal<?> child);

}
