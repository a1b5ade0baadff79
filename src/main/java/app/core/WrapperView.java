/*
 * A ContainerViewBase subclass with no added behavior. The one-argument constructor passes a null
 * attribute set.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

public final class WrapperView extends ContainerViewBase {
    public WrapperView(Context context) {
        this(context, null);
    }

    public WrapperView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
