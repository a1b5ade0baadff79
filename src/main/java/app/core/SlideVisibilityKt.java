/*
 * Two composables that show or hide content with enter and exit transitions built by zi1.c and
 * zi1.d from one offset function that yields (x, 0). Each reads the layout direction from the
 * composer: in Ltr the start variant uses the positive offset function and the end variant the
 * negative one, and any other direction swaps them. Both record which arguments changed in a dirty
 * bit field, skip the body when nothing changed and composer2.s() is true, fill in defaults, and
 * pass everything on to ob.c. Each then registers a lambda that re-runs it on restart.
 */
package app.core;

import app.core.bo1;
import app.core.e62;
import app.core.ev2;
import app.core.fn0;
import app.core.g62;
import app.core.gn0;
import app.core.he6;
import app.core.jg3;
import app.core.jo0;
import app.core.mj1;
import app.core.ob;
import app.core.q52;
import app.core.qb;
import app.core.rh4;
import app.core.sv2;
import app.core.zi1;

public final class SlideVisibilityKt {
    public static final void SlideVisibilityFromStart(boolean visible, jg3 modifier, String label, g62<? super qb, ? super fn0, ? super Integer, he6> content, fn0 composer, int changed, int defaultsStarted) {
        int dirty = changed;
        // The int key marks this function's group; the end variant uses its own key.
        gn0 composer2 = composer.p(465600107);
        // Each parameter owns three bits of dirty: visible 1-3 (mask 14), modifier 4-6 (112),
        // label 7-9 (896), content 10-12 (7168). A defaulted parameter sets both low bits of its
        // slot (6, 48, 384, 3072); otherwise, if the caller left the slot empty, the composer
        // check sets the middle bit when it returns true (4, 32, 256, 2048) or the low bit when
        // false (2, 16, 128, 1024).
        if ((defaultsStarted & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composer2.c(visible) ? 4 : 2) | changed;
        }
        int modifierDefault = defaultsStarted & 2;
        jg3 modifier2;
        if (modifierDefault != 0) {
            dirty |= 48;
            modifier2 = modifier;
        } else if ((changed & 112) == 0) {
            modifier2 = modifier;
            dirty |= composer2.H(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int labelDefault = defaultsStarted & 4;
        String label2;
        if (labelDefault != 0) {
            dirty |= 384;
            label2 = label;
        } else if ((changed & 896) == 0) {
            label2 = label;
            dirty |= composer2.H(label) ? 256 : 128;
        } else {
            label2 = label;
        }
        if ((defaultsStarted & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composer2.H(content) ? 2048 : 1024;
        }
        // 5851 keeps bit 0 and the low and high bit of each slot; the body is skipped only when
        // the result is 1170, the low bit alone in every slot, and composer2.s() is true. E.g.
        // 2|16|128|1024 gives 1170 and may skip; visible at 4 gives 1168, so the body runs; bit 0,
        // set by the restart path, always forces it to run.
        if ((5851 & dirty) != 1170 || !composer2.s()) {
            if (modifierDefault != 0) {
                // Defaults are filled in only here, so the skip branch keeps the passed-in
                // modifier and label.
                modifier2 = jg3.a.D;
            }
            if (labelDefault != 0) {
                label2 = "AnimatedVisibility";
            }
            q52 offset;
            if (composer2.x(jo0.k_2) == sv2.Ltr) {
                offset = PositiveSlideOffset.INSTANCE;
            } else {
                offset = NegativeSlideOffset.INSTANCE;
            }
            mj1 enter = zi1.c(offset);
            bo1 exit = zi1.d(offset);
            int shifted = dirty << 6;
            // Callee slots follow parameter order, with enter and exit in slots 2 and 3 carrying
            // no flags, so label's bits 7-9 and content's bits 10-12 move left by 6 into bits
            // 13-15 (57344) and 16-18 (458752); visible and modifier keep their positions.
            ob.c(visible, modifier2, enter, exit, label2, content, composer2, dirty & 14 | dirty & 112 | 57344 & shifted | shifted & 458752, 0);
        } else {
            composer2.w();
        }
        // Runs on both paths; with no scope no restart is registered.
        rh4 scope = composer2.U();
        if (scope != null) {
            jg3 finalModifier = modifier2;
            // The restart lambda captures the values after default filling and passes changed with
            // bit 0 set along with the same defaultsStarted.
            String finalLabel = label2;
            // Re-runs this composable with the same arguments when the group is restarted.
            final class RestartFromStart extends ev2 implements e62 {
                public RestartFromStart() {
                    super(2);
                }

                @Override
                public final Object i0(Object o, Object o1) {
                    fn0 composer3 = (fn0) o;
                    ((Number) o1).intValue();
                    SlideVisibilityFromStart(visible, finalModifier, finalLabel, content, composer3, changed | 1, defaultsStarted);
                    return he6.a;
                }
            }
            scope.d = new RestartFromStart();
        }
    }

    public static final void SlideVisibilityFromEnd(boolean visible, jg3 modifier, String label, g62<? super qb, ? super fn0, ? super Integer, he6> content, fn0 composer, int changed, int defaultsStarted) {
        int dirty = changed;
        // Same flow as SlideVisibilityFromStart under its own group key; only the offset choice
        // differs.
        gn0 composer2 = composer.p(-1138381390);
        if ((defaultsStarted & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composer2.c(visible) ? 4 : 2) | changed;
        }
        int modifierDefault = defaultsStarted & 2;
        jg3 modifier2;
        if (modifierDefault != 0) {
            dirty |= 48;
            modifier2 = modifier;
        } else if ((changed & 112) == 0) {
            modifier2 = modifier;
            dirty |= composer2.H(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int labelDefault = defaultsStarted & 4;
        String label2;
        if (labelDefault != 0) {
            dirty |= 384;
            label2 = label;
        } else if ((changed & 896) == 0) {
            label2 = label;
            dirty |= composer2.H(label) ? 256 : 128;
        } else {
            label2 = label;
        }
        if ((defaultsStarted & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composer2.H(content) ? 2048 : 1024;
        }
        if ((5851 & dirty) != 1170 || !composer2.s()) {
            if (modifierDefault != 0) {
                modifier2 = jg3.a.D;
            }
            if (labelDefault != 0) {
                label2 = "AnimatedVisibility";
            }
            q52 offset;
            // Mirror of the start variant: Ltr picks the negative offset function and any other
            // direction the positive one.
            if (composer2.x(jo0.k_2) == sv2.Ltr) {
                offset = NegativeSlideOffsetAlt.INSTANCE;
            } else {
                offset = PositiveSlideOffsetAlt.INSTANCE;
            }
            mj1 enter = zi1.c(offset);
            bo1 exit = zi1.d(offset);
            int shifted = dirty << 6;
            ob.c(visible, modifier2, enter, exit, label2, content, composer2, dirty & 14 | dirty & 112 | 57344 & shifted | shifted & 458752, 0);
        } else {
            composer2.w();
        }
        rh4 scope = composer2.U();
        if (scope != null) {
            jg3 finalModifier = modifier2;
            String finalLabel = label2;
            // Re-runs this composable with the same arguments when the group is restarted.
            final class RestartFromEnd extends ev2 implements e62 {
                public RestartFromEnd() {
                    super(2);
                }

                @Override
                public final Object i0(Object o, Object o1) {
                    fn0 composer3 = (fn0) o;
                    ((Number) o1).intValue();
                    SlideVisibilityFromEnd(visible, finalModifier, finalLabel, content, composer3, changed | 1, defaultsStarted);
                    return he6.a;
                }
            }
            scope.d = new RestartFromEnd();
        }
    }
}
