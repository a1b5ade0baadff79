/*
 * Static facade that forwards view layout, alpha and layer calls to one implementation chosen by
 * SDK level: ViewCompatApi29Impl on API 29 and above, ViewCompatBaseImpl below. It also defines an
 * animatable TRANSITION_ALPHA property that goes through the same implementation.
 */
package app.core;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompatHelper {
    /**
     * Set once during class initialization and never replaced, so every call here shares one
     * instance.
     */
    public static final ViewCompatBaseImpl IMPL;

    /**
     * The get method reads through IMPL and the set method writes through setTransitionAlpha. An
     * animator built on this property therefore follows whichever implementation was chosen.
     */
    public static final Property<View, Float> TRANSITION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha") {

        @Override
        public final Float get(View object) {
            return IMPL.getTransitionAlpha(object);
        }

        @Override
        public final void set(View object, Float value) {
            // Unboxes value for the float parameter, so a null Float throws NullPointerException.
            ViewCompatHelper.setTransitionAlpha(object, value);
        }
    };

    static {
        new Property<View, Rect>(Rect.class, "clipBounds") {

            @Override
            public final Rect get(View object) {
                WeakHashMap<View, ViewAnimator> tags = ViewCompat.viewTags;
                return ViewCompat.ClipBoundsImpl.getClipBounds(object);
            }

            @Override
            public final void set(View object, Rect value) {
                WeakHashMap<View, ViewAnimator> tags = ViewCompat.viewTags;
                ViewCompat.ClipBoundsImpl.setClipBounds(object, value);
            }
        };
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        IMPL.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static void setTransitionAlpha(View view, float alpha) {
        IMPL.setTransitionAlpha(view, alpha);
    }

    public static void setLayerType(View view, int layerType) {
        IMPL.setLayerType(view, layerType);
    }

    static {
        // Runs after the field initializers above. This order is acceptable because
        // TRANSITION_ALPHA reads IMPL only when get or set is called, and by then class
        // initialization has assigned it.
        ViewCompatBaseImpl viewCompatImpl;
        if (Build.VERSION.SDK_INT >= 29) {
            viewCompatImpl = new ViewCompatApi29Impl();
        } else {
            viewCompatImpl = new ViewCompatBaseImpl();
        }
        IMPL = viewCompatImpl;
    }
}
