/*
 * RelativeLayout with only the Context constructor, so it can be built in code; XML inflation
 * needs a constructor that also takes an AttributeSet.
 */
package app.core;

import android.content.Context;
import android.widget.RelativeLayout;

public final class RelativeContainerLayout extends RelativeLayout {
    public RelativeContainerLayout(Context context) {
        super(context);
    }
}
