/*
 * Animates a color toward targetColor. animateColor takes its spec from animationSpec, or from
 * defaultSpec when bit 2 of defaults is set. It keeps a ha6 converter built from the target's kh0
 * and rebuilds it only when composer.H(kh) returns true or f() returns fn0.a.a. It then hands the
 * target, converter, spec and the label "ColorAnimation" to ib.d and returns that dc.
 */
package app.core;

import app.core.ba6;
import app.core.bc;
import app.core.dc;
import app.core.fn0;
import app.core.ga6;
import app.core.ha6;
import app.core.ib;
import app.core.j85;
import app.core.jg0;
import app.core.kh0;
import app.core.qh0;
import app.core.rh0;
import app.core.uh6;
import app.core.vb5;

public final class ColorAnimationKt {
    public static final j85<jg0> defaultSpec = vb5.H(0.0F, null, 7);

    public static final dc animateColor(long targetColor, ba6 animationSpec, fn0 composer, int changed, int defaults) {
        composer.e(-1942442407);
        bc spec = (defaults & 2) == 0 ? animationSpec : defaultSpec;
        // & binds before |, so dirty is (changed & 14) | 64 | ((changed << 3) & 7168); changed = 0
        // gives 64.
        int dirty = changed & 14 | 64 | changed << 3 & 7168;
        composer.e(-451899108);
        kh0 kh = jg0.g(targetColor);
        composer.e(1157296644);
        boolean infoChanged = composer.H(kh);
        Object infoRemembered = composer.f();
        // The new converter pairs qh0.E with an rh0 on the same kh0 and is stored with A;
        // otherwise the value from f() is cast and reused.
        if (infoChanged || infoRemembered == fn0.a.a) {
            kh0 colorSpace = jg0.g(targetColor);
            qh0 forward = qh0.E;
            rh0 backward = new rh0(colorSpace);
            ha6 converterType = uh6.a_4;
            ha6 converter = new ha6<>(forward, backward);
            composer.A(converter);
            infoRemembered = converter;
        }

        composer.E();
        ga6 valHolder = (ga6) infoRemembered;
        jg0 target = new jg0(targetColor);
        int shifted = dirty << 6;
        // With changed = 0, shifted is 4096 and both masked terms drop to 0, so ib.d gets 576.
        dc result = ib.d(target, valHolder, spec, null, "ColorAnimation", null, composer, shifted & 458752 | (dirty & 14 | 576 | 57344 & shifted), 8);
        composer.E();
        composer.E();
        return result;
    }
}
