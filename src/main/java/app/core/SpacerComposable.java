/*
 * Three-argument composable that renders fixed-size content through PlatformUtils.renderContent
 * with a SizeModifier, the same as ExtraSpacerComposable.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class SpacerComposable extends Lambda implements Function3 {
    public static final SpacerComposable INSTANCE = new SpacerComposable();

    public SpacerComposable() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        SpacingProvider spacingProvider = (SpacingProvider) obj;
        Composer composer = (Composer) obj2;
        if ((((Number) obj3).intValue() & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The value 80 fills both float slots that take f, the other two are 0, and the flags
            // value 6 goes to renderContent.
            float f = 80;
            PlatformUtils.renderContent(new SizeModifier(0.0f, f, 0.0f, f, true, 5), composer, 6);
        }
        return UnitValue.INSTANCE;
    }
}
