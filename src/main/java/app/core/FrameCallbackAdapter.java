/*
 * Bridges a Choreographer frame to a waiting continuation: on doFrame it runs the block with the
 * frame time in nanoseconds and resumes the continuation with the block's result, or with a
 * wrapped failure if the block throws.
 */
package app.core;

import android.view.Choreographer;

import app.core.lm4;
import app.core.lt0;
import app.core.q52;
import app.core.qa;
import app.core.x80;
import app.core.y80;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    /**
     * Resumed through n on each doFrame call.
     */
    public final x80<Object> continuation;
    public final q52<Long, Object> block;

    public FrameCallbackAdapter(y80 cancellableContinuation, qa clock, q52 block) {
        this.continuation = cancellableContinuation;
        this.block = block;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        lt0 cont = this.continuation;
        q52<Long, Object> frameBlock = this.block;
        Object obj;
        try {
            obj = frameBlock.M(frameTimeNanos);
        } catch (Throwable th) {
            // Any Throwable is wrapped in lm4.a and handed to the continuation as its result, so
            // it does not propagate out of doFrame.
            obj = new lm4.a(th);
        }
        cont.n(obj);
    }
}
