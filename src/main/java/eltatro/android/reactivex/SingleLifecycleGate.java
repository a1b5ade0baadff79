/*
 * Turns an upstream stream into a single-value result that is released once the lifecycle passes
 * the targetState check. The constructor only builds the lifecycle observer. i(upstream) registers
 * that observer and subscribes upstream, and each upstream value overwrites the stored one.
 * emitIfReady runs when the result is subscribed, on each upstream value and on each lifecycle
 * event. It hands the value to the emitter only when an emitter and a non-null value are both
 * present.
 */
package eltatro.android.reactivex;

import l.bok;
import l.can;
import l.cao;
import l.caq;
import l.car;
import l.cas;
import l.cay;
import l.cbl;
import l.ccl;
import l.cdg;
import l.lr;
import l.ls;
import l.lu;
import l.lv;

/**
 * Holds back the latest upstream value until the lifecycle is at least in the target state,
 * then emits it once.
 */
public final class SingleLifecycleGate<T> implements cas<T, T>, lu {

    private final ls.b targetState;
    private final ls lifecycle;
    private final lr lifecycleObserver;
    private cao<T> emitter;
    private T value;
    private cay disposable;

    public SingleLifecycleGate(lv owner, ls.b targetState) {
        this.targetState = targetState;
        this.lifecycle = owner.l1();
        this.lifecycleObserver = (lr) new lr() {
            @Override
            public final void onStateChanged(lv source, ls.a event) {
                // ON_DESTROY only calls i() on the upstream cay. Any other event retries
                // emitIfReady, because the new state may now pass the targetState check.
                if (event == ls.a.ON_DESTROY) {
                    cay disposable = getDisposable(SingleLifecycleGate.this);
                    if (disposable != null) {
                        disposable.i();
                    }
                    return;
                }
                emitIfReady(SingleLifecycleGate.this);
            }
        };
    }

    @Override
    public final car<T> i(can<T> upstream) {
        bok.I();
        // When the lifecycle already reports DESTROYED, no observer is registered, upstream is not
        // subscribed, and cdg.i(ccl.i) is returned instead.
        if (this.lifecycle.i() == ls.b.DESTROYED) {
            return (car)cdg.i(ccl.i);
        }
        car result = (car) can.i((caq) new caq() {
            @Override
            public final void subscribe(cao it) {
                setEmitter(SingleLifecycleGate.this, it);
                emitIfReady(SingleLifecycleGate.this);
            }
        });
        lifecycle.i((lu) lifecycleObserver);

        disposable = upstream.i((cbl)new cbl() {
            @Override
            public final void accept(Object u) {
                bok.I();
                setValue(SingleLifecycleGate.this, u);
                emitIfReady(SingleLifecycleGate.this);
            }
        });
        return result;
    }

    /**
     * Each null check defers rather than drops. A value that arrives before the result is
     * subscribed stays in value and is emitted from the subscribe callback. A value that arrives
     * while the state check fails waits until a later lifecycle event passes it. Example: with a
     * STARTED target, a value received in CREATED is sent on the first event whose state satisfies
     * STARTED.
     */
    public static final void emitIfReady(SingleLifecycleGate gate) {
        cao emit = gate.emitter;
        if (emit == null) return;
        Object value = gate.value;
        if (value == null) return;

        if (gate.lifecycle.i().i(gate.targetState)) {
            emit.i(value);
            // Unregistering after the single emission means later lifecycle events never emit
            // again, and the upstream subscription is released as well.
            gate.lifecycle.I((lu) gate.lifecycleObserver);
            if (gate.disposable != null) {
                gate.disposable.i();
            }
        }
    }

    public static final cay getDisposable(SingleLifecycleGate $receiver) {
        return $receiver.disposable;
    }

    public static final void setValue(SingleLifecycleGate gate, Object value) {
        gate.value = value;
    }

    public static final void setEmitter(SingleLifecycleGate gate, cao emitter) {
        gate.emitter = emitter;
    }
}
