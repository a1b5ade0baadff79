/*
 * Builds jg3 chains by appending elements through en0.a, ol2.a and oo6.d, and renders a screen
 * node inside a composer. renderScreen creates a yd0 node via dg1.b and stores a restart block
 * that re-calls it with the same arguments. buildPipeline first layers an oe0, then an hu2, then
 * qj2, ng2 and o12 onto baseCtx, and finally combines the result with innerCtx. The small with*
 * helpers each append one element using ol2.a.E.
 */
package app.core;

import java.util.Map;

import app.core.ae0;
import app.core.dg1;
import app.core.dj3;
import app.core.e62;
import app.core.ec4;
import app.core.ee0;
import app.core.en0;
import app.core.ev2;
import app.core.fe0;
import app.core.fn0;
import app.core.gn0;
import app.core.he6;
import app.core.hu2;
import app.core.iu2;
import app.core.ja5;
import app.core.jg3;
import app.core.ng2;
import app.core.ni3;
import app.core.nj2;
import app.core.nl2;
import app.core.o12;
import app.core.o52;
import app.core.o94;
import app.core.oe0;
import app.core.ol2;
import app.core.oo6;
import app.core.p12;
import app.core.pj2;
import app.core.pn4;
import app.core.q52;
import app.core.qj2;
import app.core.re0;
import app.core.rh4;
import app.core.tt2;
import app.core.vv0;
import app.core.yd0;

public final class FlowBuilders2 {

    public static final void renderScreen(final ni3 modifier, final dj3<o94> state, final Map<tt2, o94> screens, fn0 composer, final int changed) {
        final gn0 gn = composer.p(1297229208);
        final class ScreenNodeFactory extends ev2 implements q52 {
            public ScreenNodeFactory() {
                super(1);
            }

            @Override
            public final Object M(Object p1) {
                // The node factory ignores its argument p1 and builds a fresh yd0 from the
                // captured state, screens and modifier on each call.
                return new yd0(state, screens, modifier);
            }
        }
        dg1.b(modifier, new ScreenNodeFactory(), gn);
        rh4 rh = gn.U();
        // When U returns no scope, no restart block is stored and nothing will re-run this
        // function.
        if (rh != null) {
            // Re-invokes this function with the same arguments when the scope restarts
            final class RestartBlock extends ev2 implements e62 {
                public RestartBlock() {
                    super(2);
                }

                @Override
                public final Object i0(Object p1, Object p2) {
                    ((Number) p2).intValue();
                    // The restart passes changed with its lowest bit set, so a changed of 0
                    // becomes 1 on the re-call.
                    FlowBuilders2.renderScreen(modifier, state, screens, (fn0) p1, changed | 1);
                    return he6.a;
                }
            }
            rh.d = new RestartBlock();
        }
    }

    public static jg3 withTwoCallbacks(jg3 base, o52 onSwipeLeft, o52 onSwipeRight) {

        // Only the fourth and sixth slots of fe0 get callbacks; the other slots stay null and the
        // last flag is true.
        fe0 toolbarContent = new fe0(null, null, null, onSwipeLeft, null, onSwipeRight, true);
        return en0.a(base, ol2.a.E, toolbarContent);
    }

    public static final jg3 buildPipeline(jg3 baseCtx, jg3 innerCtx, ni3 baseModifier, nj2 navEngine, vv0 autoScrollController, Map screens, dj3 screenState, boolean enabled, String scopeName, pn4 currentNode, String lastHandledCallback, o52 pokeAction, o52 toggleAction) {
        // Each step wraps the result of the previous one, so the order oe0, hu2, qj2, ng2, o12 is
        // the order in which the elements sit in the chain.
        jg3 ctxWithSemantics = oo6.d(baseCtx, true, new oe0(currentNode, scopeName, pokeAction, lastHandledCallback, enabled, toggleAction));
        re0 screenModifier = new re0(enabled, screens, screenState, autoScrollController, toggleAction, baseModifier);
        ec4<hu2> keyFactory = iu2.a_4;
        hu2 keyInputNode = new hu2(screenModifier, null);
        jg3 ctxWithKeyInput = ol2.a(ctxWithSemantics, keyInputNode);
        ja5 unusedPointerHandler = pj2.a_4;
        ol2.a callback = ol2.a.E;
        // baseModifier goes to qj2, ng2 and o12 alike; enabled reaches ng2, o12, oe0 and re0.
        qj2 pressElement = new qj2(navEngine, baseModifier);
        jg3 ctxWithMouse = en0.a(ctxWithKeyInput, callback, pressElement);

        ng2 focusElement = new ng2(baseModifier, enabled);
        jg3 ctxWithSwipeAway = en0.a(ctxWithMouse, callback, focusElement);

        nl2 unusedHoverLocal = p12.a;
        o12 hoverElement = new o12(baseModifier, enabled);
        jg3 ctxWithScroll = en0.a(ctxWithSwipeAway, callback, hoverElement);

        // innerCtx is joined last through l0, after every element added above.
        return ctxWithScroll.l0(innerCtx);
    }

    public static jg3 withSnapshot(jg3 initialValue, o52 listener) {
        // ae0 is built with true, two nulls and the listener.
        ae0 envelopeContent = new ae0(true, null, null, listener);
        return en0.a(initialValue, ol2.a.E, envelopeContent);
    }

    public static jg3 withDispatch(jg3 initialValue, ni3 modifier, nj2 cache, boolean updateState, pn4 callback, o52 dismiss, int flags) {
        // Bit 4 of flags forces updateState to true and bit 16 replaces callback with null. Flags
        // 20 applies both; flags 0 keeps both arguments as passed.
        updateState = (flags & 4) != 0 ? true : updateState;
        callback = (flags & 16) != 0 ? null : callback;
        return en0.a(initialValue, ol2.a.E, new ee0(cache, modifier, callback, null, dismiss, updateState));
    }
}
