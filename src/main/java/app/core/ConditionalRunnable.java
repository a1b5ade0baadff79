/*
 * When run, flushes the owner's sink first, then stores the request with the listener if the
 * request's value is null, or otherwise updates it, so exactly one of store or update follows the
 * flush.
 */
package app.core;

public final class ConditionalRunnable implements Runnable {
    public final ConditionalOwner owner;
    public final UserAttributeParcelable request;
    public final PayloadRecord listener;

    public ConditionalRunnable(ConditionalOwner iabHelper, UserAttributeParcelable purchase, PayloadRecord updateInProgress) {
        owner = iabHelper;
        request = purchase;
        listener = updateInProgress;
    }

    @Override
    public final void run() {
        owner.sink.flush();
        if (request.getValue() == null) {
            owner.sink.store(request, listener);
            return;
        }
        owner.sink.update(request, listener);
    }
}
