/*
 * Factory for dismissible view effects, plus a check on whether it is enabled.
 */
package app.core;

import android.view.View;

public interface ViewEffectFactory {
	Dismissible create(ViewEffectScope viewEffectScope, View view, ColorSource colorSource, float f);

	boolean isEnabled();
}
