/*
 * A two-argument Compose content lambda that renders the screen's Body, unless the composer says
 * this group can be skipped.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposeContentLambda extends Lambda implements Function2 {
	public final TextProcessEditScreen screen;

	public ComposeContentLambda(final TextProcessEditScreen textProcessEditScreen) {
		super(2);
		this.screen = textProcessEditScreen;
	}
	
	@Override
	public final Object invoke(final Object o, final Object obj) {
		final Composer composer = (Composer)o;
		// Masking the changed flags with 0xb and getting 2, while the composer is skipping, means
		// nothing relevant changed. The whole group is then skipped instead of recomposed.
		if((((Number)obj).intValue() & 0xb) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			LogTag tag = Composables.tag;
			TextProcessEditScreen.Body(this.screen, composer, 8);
		}
		
		return UnitValue.INSTANCE;
	}
}
