/*
 * Turns Z reordering on or off for a Canvas. API 29 and up use the public enableZ/disableZ, API 28
 * is refused with an exception, and older levels call hidden Canvas barrier methods that are
 * looked up once by reflection and cached in static fields.
 */
package app.core;

import android.graphics.Canvas;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class CanvasZHelper {
    public static Method sInsertReorderBarrierMethod;
    public static Method sInsertInorderBarrierMethod;
    public static boolean sReflectionInitialized;

    public static void setCanvasZEnabled(Canvas canvas, boolean z) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (z) {
                canvas.enableZ();
                return;
            } else {
                canvas.disableZ();
                return;
            }
        }
        if (Build.VERSION.SDK_INT == 28) {
            throw new IllegalStateException("This method doesn't work on Pie!");
        }
        // The lookup runs only once. The flag is set even if a method is missing, which leaves
        // that field null so later calls skip it.
        if (!sReflectionInitialized) {
            try {
                sInsertReorderBarrierMethod = Canvas.class.getDeclaredMethod("insertReorderBarrier");
                sInsertReorderBarrierMethod.setAccessible(true);
                sInsertInorderBarrierMethod = Canvas.class.getDeclaredMethod("insertInorderBarrier");
                sInsertInorderBarrierMethod.setAccessible(true);
            } catch (NoSuchMethodException unused) {
            }
            sReflectionInitialized = true;
        }
        try {
            if (z) {
                if (sInsertReorderBarrierMethod != null) {
                    sInsertReorderBarrierMethod.invoke(canvas, new Object[0]);
                }
            }
            if (!z) {
                if (sInsertInorderBarrierMethod != null) {
                    sInsertInorderBarrierMethod.invoke(canvas, new Object[0]);
                }
            }
        } catch (IllegalAccessException unused2) {
        } catch (InvocationTargetException e) {
            // An exception thrown inside the hidden method is rethrown as its cause wrapped in a
            // RuntimeException, while access failures are dropped.
            throw new RuntimeException(e.getCause());
        }
    }
}
