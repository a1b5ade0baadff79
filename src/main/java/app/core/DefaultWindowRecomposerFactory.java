/*
 * Builds a Recomposer for a root view and ties its lifetime to that view's lifecycle owner and
 * attach state. The coroutine context starts with the UI dispatcher of the calling thread. It adds
 * a pausable element when the context holds a ComposeFactory, and a drawing session taken from the
 * context or created here. A lifecycle owner must be reachable from the view, otherwise creation
 * fails before any listener is added.
 */
package app.core;

import kotlin.Unit;
import android.os.Looper;
import android.view.View;

import androidx.compose.ui.platform.WindowRecomposer_androidKt$createLifecycleAwareWindowRecomposer$2;

import java.util.LinkedHashMap;

public final class DefaultWindowRecomposerFactory implements WindowRecomposerFactory {
    public static final DefaultWindowRecomposerFactory INSTANCE = new DefaultWindowRecomposerFactory();

    @Override
    public final Recomposer createRecomposer(View rootView) {
        LinkedHashMap linkedHashMap = ComposeUtils.instances;
        ExecutionContext emptyContext = EmptyExecutionContext.INSTANCE;
        LazyValue mainDispatcher = UiDispatchers.MAIN;
        ExecutionContext dispatcher;
        // On the main thread the shared main dispatcher is used. Any other thread must already
        // have a dispatcher registered for it, or an IllegalStateException is thrown.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatcher = (ExecutionContext) UiDispatchers.MAIN.getValue();
        } else {
            dispatcher = (ExecutionContext) UiDispatchers.CURRENT.get();
            if (dispatcher == null) {
                throw new IllegalStateException("no AndroidUiDispatcher for this thread".toString());
            }
        }
        ExecutionContext context = dispatcher.plus(emptyContext);
        ComposeFactory factory = context.get(ComposeFactory.Key.INSTANCE);
        MutexElement pausableElement;
        if (factory != null) {
            // The pausable element's latch is closed under its own lock before the recomposer can
            // use it.
            pausableElement = new MutexElement(factory);
            LatchState latch = pausableElement.mutexState;
            synchronized (latch.lock) {
                latch.open = false;
                Unit unit = Unit.INSTANCE;
            }
        } else {
            pausableElement = null;
        }
        // The box holds the session only when it was created here, and is handed to the lifecycle
        // observer.
        ValueBox stateHolder = new ValueBox<>();
        DrawingSession session = context.get(DrawingSession.Key.INSTANCE);
        if (session == null) {
            session = new FloatStateElement();
            stateHolder.value = session;
        }
        ExecutionContext recomposerContext = context.plus(pausableElement != null ? pausableElement : emptyContext).plus(session);
        Recomposer recomposer = new Recomposer(recomposerContext);
        CoroutineScopeImpl scope = FlowUtils.createContinuation(recomposerContext);
        LifecycleOwnerProvider owner = OffsetMath.findOwner(rootView);
        androidx.lifecycle.h lifecycle = owner != null ? owner.getLifecycle() : null;
        // Checked before the attach listener is registered, so a view without a lifecycle owner
        // leaves no listener behind.
        if (lifecycle == null) {
            throw new IllegalStateException(("ViewTreeLifecycleOwner not found from " + rootView).toString());
        }
        // The attach listener and the lifecycle observer both get the same recomposer. The
        // observer also gets the scope, the possibly null pausable element and the box.
        rootView.addOnAttachStateChangeListener(new DetachListener2(rootView, recomposer));
        lifecycle.a(new WindowRecomposer_androidKt$createLifecycleAwareWindowRecomposer$2(scope, pausableElement, recomposer, stateHolder, rootView));
        return recomposer;
    }
}
