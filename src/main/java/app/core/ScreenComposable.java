/*
 * A piece of screen content drawn in Compose, plus a helper that reads the current Android Context
 * from inside a composition.
 */
package app.core;

import androidx.compose.runtime.Composer;
import android.content.Context;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public interface ScreenComposable {

    void render(Composer composer, int changed);

    final class ContextHolder {
        /**
         * Reads LocalContext inside a replaceable group. The start and end calls must stay paired.
         */
        public static Context currentContext(Composer g) {
            // The same constant key on every call lets the composer match this group across
            // recompositions.
            g.startReplaceableGroup(779446687);
            // consume returns the nearest value provided for LocalContext, which is always a
            // Context.
            Context context = (Context) g.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            g.endReplaceableGroup();
            return context;
        }
    }
}
