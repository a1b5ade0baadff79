/*
 * Three-argument composable that renders fixed-size content through PlatformUtils.renderContent
 * with a SizeModifier, skipping under the same 81/16 mask rule.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ExtraSpacerComposable extends Lambda implements Function3 {
    public static final ExtraSpacerComposable INSTANCE = new ExtraSpacerComposable();

    public ExtraSpacerComposable() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        SpacingProvider spacingProvider = (SpacingProvider) obj;
        Composer composer = (Composer) obj2;
        if ((((Number) obj3).intValue() & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The value 80 fills both float slots that take f, and the other two are 0, so
            // changing f once changes both.
            float f = 80;
            PlatformUtils.renderContent(new SizeModifier(0.0f, f, 0.0f, f, true, 5), composer, 6);
        }
        return UnitValue.INSTANCE;
    }
}
