/*
 * Three composable functions and a wrapping helper. drawTwoPane packs a three-bit slot per
 * argument into dirty and bypasses its body when that pattern matches and s() is true. Otherwise
 * it resolves defaults, wraps the optional panes and picks the rt3, fa6 or v26 layout by which
 * panes exist. drawListItems and drawBadge emit a layout from a u23 or x23 policy and then draw
 * their content. Each function ends by storing an object built from its arguments in the non-null
 * scope from U().
 */
package app.core;

import java.util.List;

import app.core.a33;
import app.core.e62;
import app.core.ev2;
import app.core.fa6;
import app.core.fn0;
import app.core.gn0;
import app.core.he6;
import app.core.id6;
import app.core.ik6;
import app.core.jd6;
import app.core.jg3;
import app.core.jo0;
import app.core.jz5;
import l.kw2$a;
import app.core.oo6;
import app.core.pf;
import app.core.qh;
import app.core.rh4;
import app.core.rt3;
import app.core.sb;
import app.core.sv2;
import app.core.t8;
import app.core.u23;
import app.core.v23;
import app.core.v26;
import app.core.w51;
import app.core.wr0;
import app.core.x23;
import app.core.y23;
import app.core.z8;
import app.core.zk0;
import app.core.zm0;

public final class ComposeLayoutKt {
    public static final void drawTwoPane(
            jg3 _data,
            e62<? super fn0, ? super Integer, he6> _topComposable,
            e62<? super fn0, ? super Integer, he6> _paneBComposable,
            boolean isTwoPane,
            e62<? super fn0, ? super Integer, he6> _paneAComposable,
            e62<? super fn0, ? super Integer, he6> _bottomComposable,
            e62<? super fn0, ? super Integer, he6> _detailComposable,
            fn0 composer,
            int changed,
            int defaults) {
        // Collect per-parameter change flags; the group is skipped when nothing changed.
        int dirty = changed;
        gn0 composerImpl = composer.p(-450923337);
        // Slot for _data, mask 14: a defaulted argument sets 6; otherwise, if the caller left the
        // slot empty, H(_data) adds 4 or 2. Each later slot repeats this three bits higher (masks
        // 112, 896, 7168, 57344, 458752, 3670016), with default values 48, 384, 3072, 24576,
        // 196608 and 1572864.
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.H(_data) ? 4 : 2) | changed;
        }

        int topDefault = defaults & 2;
        if (topDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.H(_topComposable) ? 32 : 16;
        }

        int paneBDefault = defaults & 4;
        // paneBContent gets the argument in all three branches; a defaulted pane B is only cleared
        // to null later, off the bypass path.
        e62 paneBContent;
        if (paneBDefault != 0) {
            dirty |= 384;
            paneBContent = _paneBComposable;
        } else if ((changed & 896) == 0) {
            paneBContent = _paneBComposable;
            dirty |= composerImpl.H(_paneBComposable) ? 256 : 128;
        } else {
            paneBContent = _paneBComposable;
        }

        int twoPaneDefault = defaults & 8;
        if (twoPaneDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            // isTwoPane goes through c instead of H, adding 2048 or 1024.
            dirty |= composerImpl.c(isTwoPane) ? 2048 : 1024;
        }

        int paneADefault = defaults & 16;
        e62 paneAContent;
        if (paneADefault != 0) {
            dirty |= 24576;
            paneAContent = _paneAComposable;
        } else if ((57344 & changed) == 0) {
            paneAContent = _paneAComposable;
            dirty |= composerImpl.H(_paneAComposable) ? 16384 : 8192;
        } else {
            paneAContent = _paneAComposable;
        }

        int bottomDefault = defaults & 32;
        e62 bottomContent;
        if (bottomDefault != 0) {
            dirty |= 196608;
            bottomContent = _bottomComposable;
        } else if ((458752 & changed) == 0) {
            bottomContent = _bottomComposable;
            dirty |= composerImpl.H(_bottomComposable) ? 131072 : 65536;
        } else {
            bottomContent = _bottomComposable;
        }

        // _detailComposable has a slot but no replacement value; it is used as given even when bit
        // 64 of defaults is set.
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 3670016) == 0) {
            dirty |= composerImpl.H(_detailComposable) ? 1048576 : 524288;
        }

        jg3 modifier;
        e62 topContent;
        // With changed = 0, defaults = 0 and every H and c call false, dirty is
        // 2+16+128+1024+8192+65536+524288 = 599186, which matches. If s() is also true, only w()
        // is called and the incoming modifier and top content are kept with no layout.
        if ((dirty & 2996955) == 599186 && composerImpl.s()) {
            composerImpl.w();
            modifier = _data;
            topContent = _topComposable;
        } else {
            // Defaults are resolved only on this path: modifier becomes jg3.a.D, isTwoPane becomes
            // true, and top, pane B, pane A and bottom become null.
            if (modifierDefault != 0) {
                modifier = jg3.a.D;
            } else {
                modifier = _data;
            }
            e62 bottomValue = null;
            if (topDefault != 0) {
                topContent = null;
            } else {
                topContent = _topComposable;
            }
            if (paneBDefault != 0) {
                paneBContent = null;
            }
            if (twoPaneDefault != 0) {
                isTwoPane = true;
            }
            if (paneADefault != 0) {
                paneAContent = null;
            }
            if (bottomDefault == 0) {
                bottomValue = bottomContent;
            }

            // Four jz5 fields (g, j, m, l_3) of the id6 read at jd6.a_4 go to the detail, pane B,
            // pane A and bottom wrappers. Pane B alone takes its float from pf.G; the others take
            // theirs from pf.E.
            id6 viewPadding = (id6) composerImpl.x(jd6.a_4);
            jz5 defaultSpacing = viewPadding.g;
            // wrapContent returns null for null content, so each lambda is null exactly when its
            // content is; the branch tests below rely on that.
            zk0 detailLambda = wrapContent(pf.E(composerImpl, 6), defaultSpacing, _detailComposable);
            jz5 fallbackSpacing = viewPadding.j;
            zk0 paneBLambda = wrapContent(pf.G(composerImpl, 6), fallbackSpacing, paneBContent);
            jz5 leftPaneStyle = viewPadding.m;
            zk0 paneALambda = wrapContent(pf.E(composerImpl, 6), leftPaneStyle, paneAContent);
            jz5 rightPaneStyle = viewPadding.l_3;
            zk0 bottomLambda = wrapContent(pf.E(composerImpl, 6), rightPaneStyle, bottomValue);

            jg3 semanticsModifier = oo6.d(modifier, true, UnitLambda.INSTANCE);

            // With neither side pane, rt3.a_4 gets only top, detail and bottom. Every branch
            // forwards just the top slot (dirty & 112) plus a fixed constant.
            if (paneBLambda == null && paneALambda == null) {
                composerImpl.e(-210280579);
                rt3.a_4.a(semanticsModifier, topContent, detailLambda, bottomLambda, composerImpl, dirty & 112 | 24576, 0);

            } else if (paneALambda == null && isTwoPane || paneBLambda == null) {
                composerImpl.e(-210280382);
                fa6.a_4.a(semanticsModifier, topContent, detailLambda, paneBLambda, paneALambda, bottomLambda, composerImpl, dirty & 112 | 1572864, 0);

            } else {
                composerImpl.e(-210280168);
                v26.a_4.a(semanticsModifier, topContent, detailLambda, paneBLambda, paneALambda, bottomLambda, composerImpl, dirty & 112 | 1572864, 0);

            }

            eltatro.T2S.R(false);

            // Keeps the resolved bottom, so the restart passes null instead of the caller's lambda
            // when bottom was defaulted.
            bottomContent = bottomValue;
        }

        rh4 scope = composerImpl.U();

        // Restart.i0 reruns drawTwoPane with the resolved values, changed | 1 and the same
        // defaults, so defaulted slots are set again on that run. _detailComposable is captured
        // directly because it is never reassigned.
        if (scope != null) {
            jg3 finalModifier = modifier;
            e62 finalTop = topContent;
            e62 finalPaneB = paneBContent;
            boolean finalTwoPane = isTwoPane;
            e62 finalPaneA = paneAContent;
            e62 finalBottom = bottomContent;
            final class Restart extends ev2 implements e62 {
                public Restart() {
                    super(2);
                }

                @Override
                public final Object i0(Object obj, Object obj2) {
                    fn0 nextComposer = (fn0) obj;
                    ((Number) obj2).intValue();
                    ComposeLayoutKt.drawTwoPane(finalModifier,
                            finalTop,
                            finalPaneB,
                            finalTwoPane,
                            finalPaneA,
                            finalBottom,
                            _detailComposable,
                            nextComposer, changed | 1, defaults);

                    return he6.a;
                }
            }
            scope.d = new Restart();
        }

    }



    /**
     * Emits a layout from a u23 over list, using the jg3 parameter named _topComposable as the
     * modifier (jg3.a.D when bit 2 of defaults is set), then calls _bottomComposable. It keeps no
     * dirty slots and always runs its body.
     */
    public static final void drawListItems(List list, jg3 _topComposable, e62 _bottomComposable, fn0 composer, int changed, int defaults) {
        gn0 composerImpl = composer.p(1631148337);
        jg3 modifier = (defaults & 2) != 0 ? jg3.a.D : _topComposable;

        u23 policy = new u23(list);
        composerImpl.e(-1323940314);
        w51 density = (w51) composerImpl.x(jo0.e_3);
        sv2 direction = (sv2) composerImpl.x(jo0.k_2);
        ik6 viewConfiguration = (ik6) composerImpl.x(jo0.o_2);
        kw2$a factory = zm0.a.b_4;

        zk0 content = z8.n(modifier);

        // Bits 4–6 of changed are shifted above the 7168 mask, so only (changed >> 6) & 14
        // survives. For example, changed = 128 gives flags 1030: the layout content gets 0 and
        // _bottomComposable gets 2.
        int flags = (changed >> 6 & 14 | changed & 112) << 9 & 7168 | 6;
        // If a_4 is not a qh, z8.m() is called and, should it return, throw null raises
        // NullPointerException before anything is emitted.
        if (!(composerImpl.a_4 instanceof qh)) {
            z8.m();
            throw null;
        }

        composerImpl.r();
        // L selects l(factory) or z(). x is then set to false before policy, density and direction
        // are written with wr0.w under the zm0.a keys e_3, d_3 and f.
        if (composerImpl.L) {
            composerImpl.l(factory);
        } else {
            composerImpl.z();
        }

        composerImpl.x = false;
        wr0.w(composerImpl, policy, zm0.a.e_3);
        wr0.w(composerImpl, density, zm0.a.d_3);
        wr0.w(composerImpl, direction, zm0.a.f);

        content.I(t8.f(composerImpl, viewConfiguration, zm0.a.g, composerImpl), composerImpl, flags >> 3 & 112);
        composerImpl.e(2058660585);
        _bottomComposable.i0(composerImpl, flags >> 9 & 14);
        eltatro.T2S.R(false);
        eltatro.T2S.R(true);
        eltatro.T2S.R(false);
        rh4 scope = composerImpl.U();

        if (scope != null) {
            // v23 receives the resolved modifier along with changed and defaults as they were
            // passed.
            scope.d = new v23(list, modifier, _bottomComposable, changed, defaults);
        }

    }

    /**
     * Follows the same emitting steps as drawListItems, with an x23 built from f as the policy. It
     * keeps three dirty slots (f, modifier, content) so the body can be bypassed.
     */
    public static final void drawBadge(float f, int changed, int defaults, fn0 composer, jg3 modifier, e62 content) {
        gn0 composerImpl = composer.p(-1062692685);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            // f is checked with g rather than H, adding 4 or 2.
            dirty = (composerImpl.g(f) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        int modifierDefault = defaults & 2;
        jg3 currentModifier;
        if (modifierDefault != 0) {
            dirty |= 48;
            currentModifier = modifier;
        } else if ((changed & 112) == 0) {
            currentModifier = modifier;
            dirty |= composerImpl.H(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }

        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.H(content) ? 256 : 128;
        }

        // With changed = 0 and defaults = 0, all-false results give 2|16|128 = 146 and bypass the
        // body when s() is true. If g returns true, dirty is 148, and 148 & 731 = 144, so the body
        // runs.
        if ((dirty & 731) == 146 && composerImpl.s()) {
            composerImpl.w();
        } else {
            // The modifier default is applied only here; on the bypass path currentModifier stays
            // the argument, and y23 receives that.
            if (modifierDefault != 0) {
                currentModifier = jg3.a.D;
            }

            x23 policy = new x23(f);
            composerImpl.e(-1323940314);
            w51 density = (w51) composerImpl.x(jo0.e_3);
            sv2 direction = (sv2) composerImpl.x(jo0.k_2);
            ik6 viewConfiguration = (ik6) composerImpl.x(jo0.o_2);
            kw2$a factory = zm0.a.b_4;

            zk0 layoutContent = z8.n(currentModifier);

            // Only the content slot survives the masks: dirty holding 256 there gives flags 2054,
            // and sb.d then gets 2054 >> 9 & 14 = 4.
            int flags = (dirty & 112 | dirty >> 6 & 14) << 9 & 7168 | 6;
            if (!(composerImpl.a_4 instanceof qh)) {
                z8.m();
                throw null;
            }

            composerImpl.r();
            if (composerImpl.L) {
                composerImpl.l(factory);
            } else {
                composerImpl.z();
            }

            composerImpl.x = false;
            wr0.w(composerImpl, policy, zm0.a.e_3);
            wr0.w(composerImpl, density, zm0.a.d_3);
            wr0.w(composerImpl, direction, zm0.a.f);
            layoutContent.I(t8.f(composerImpl, viewConfiguration, zm0.a.g, composerImpl), composerImpl, flags >> 3 & 112);
            composerImpl.e(2058660585);
            sb.d(flags >> 9 & 14, content, composerImpl, false, true, false);

        }

        rh4 scope = composerImpl.U();
        if (scope != null) {
            scope.d = new y23(f, currentModifier, content, changed, defaults);
        }

    }

    /**
     * Returns null for null content, which lets callers tell absent panes apart. Otherwise it
     * returns z8.l with a fixed key, true, and an a33 holding f, style and the content.
     */
    public static final zk0 wrapContent(
            float f,
            jz5 style,
            e62 _compose) {
        if (_compose == null) {
            return null;
        }
        return z8.l(-830176860, new a33(f, style, _compose), true);
    }
}
