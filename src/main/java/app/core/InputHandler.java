/*
 * Abstract callback that takes a typed input together with activity launch options.
 */
package app.core;

import androidx.core.app.ActivityOptionsCompat;

public abstract class InputHandler<I> {

    public abstract void onGranted(I input, ActivityOptionsCompat options);
}
