/*
 * Reacts to a non-negative integer count. A positive count cancels any pending delayed task and
 * binds SpeakService if no bind was made yet. Zero schedules the delayed task after the binding's
 * timeout, but only once a bind has been made. A negative count throws IllegalStateException.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import eltatro.T2S.tts.service.SpeakService;

public final class SpeakServiceObserver extends CallbackBase {
    public final DelayedAction binding;

    public SpeakServiceObserver(ValueHolder4 source, ValueHolder4 owner, DelayedAction binding) {
        super(owner);
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object observed) {
        Integer count = (Integer) observed;
        if (count.intValue() < 0) {
            throw new IllegalStateException();
        }
        if (count.intValue() > 0) {
            DelayedAction action = this.binding;
            // finished marks a queued delayed task; it is removed first so an older timer cannot
            // run after the count rises again.
            if (action.finished) {
                MainHandler.removeCallbacks(action.scheduler);
                this.binding.finished = false;
            }
            DelayedAction current = this.binding;
            // started guards against binding twice; nothing in this method resets it to false.
            if (!current.started) {
                // The binding must actually be a SpeakServiceBinding, otherwise this cast throws
                // ClassCastException.
                SpeakServiceBinding serviceBinding = (SpeakServiceBinding) current;
                Context context = AppContext.requireApplication();
                // BIND_AUTO_CREATE makes the system create the service if it is not already
                // running.
                context.bindService(new Intent(context, SpeakService.class), serviceBinding.connection, Context.BIND_AUTO_CREATE);
                this.binding.started = true;
            }
        } else {
            DelayedAction action = this.binding;
            if (action.finished) {
                MainHandler.removeCallbacks(action.scheduler);
                this.binding.finished = false;
            }
            DelayedAction current = this.binding;
            // Only a started binding schedules the task, and finished is set before posting so a
            // later positive count can cancel it.
            if (current.started) {
                current.finished = true;
                long timeout = current.timeoutMillis;
                MainHandler.postDelayed(current.scheduler, timeout);
            }
        }
    }
}
