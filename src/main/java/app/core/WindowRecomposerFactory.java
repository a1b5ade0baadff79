/*
 * Creates a Recomposer for a given view; Companion is a stateless singleton exposed as a static
 * field of the interface.
 */
package app.core;

import androidx.compose.runtime.Recomposer;

import android.view.View;

public interface WindowRecomposerFactory {
    public static final WindowRecomposerFactory.Companion Companion = WindowRecomposerFactory.Companion.$$INSTANCE;

    public static final class Companion {
        public static final WindowRecomposerFactory.Companion $$INSTANCE = new WindowRecomposerFactory.Companion();
    }

    Recomposer createRecomposer(View view);
}
