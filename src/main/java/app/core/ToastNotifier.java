/*
 * Shows error, success and warning toasts, each given as a resource id or as text. Each call first
 * asks shouldUseSystemToast. If it returns true, a plain Toast.makeText toast is shown. Otherwise
 * a new Toast is given a ToastLayout view filled with the text, a tint and an icon. Both paths
 * choose the duration from the text length.
 */
package app.core;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import eltatro.T2S.R;

public final class ToastNotifier {
    /**
     * The shared notifier, made on first use.
     */
    public static ToastNotifier instance;

    public final Application application;

    public ToastNotifier(Application application) {
        this.application = application;
    }

    // On API 30+ a custom toast view is not shown while the app is not in the foreground
    public static boolean shouldUseSystemToast() {
        // Always false below API 30. On 30+ it is true unless an activity is started and the
        // process importance is 100 (IMPORTANCE_FOREGROUND).
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean background;
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                // getMyMemoryState fills the passed object in place with this process's state,
                // including importance.
                ActivityManager.getMyMemoryState(runningAppProcessInfo);
                background = runningAppProcessInfo.importance != 100;
            } else {
                background = true;
            }
            if (background) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Resolves the string resource through the application, then takes the CharSequence path; each
     * kind of toast has this same pair.
     */
    public final void showErrorToast(int resId) {
        showErrorToast(this.application.getString(resId));
    }

    /**
     * The text is cast to String, so a CharSequence that is not a String fails with
     * ClassCastException.
     */
    public final void showErrorToast(CharSequence charSequence) {
        if (shouldUseSystemToast()) {
            // Up to 10 characters gives duration 0 (LENGTH_SHORT); longer text gives 1
            // (LENGTH_LONG).
            Toast.makeText(this.application, charSequence, ((String) charSequence).length() <= 10 ? 0 : 1).show();
            return;
        }
        Application app = this.application;
        // The custom path builds a new Toast and a new ToastLayout on every call. Only the tint
        // and icon differ between the three kinds, and the error and warning kinds share the same
        // icon.
        Toast toast = new Toast(app);
        String text = (String) charSequence;
        toast.setDuration(text.length() <= 10 ? 0 : 1);
        ToastLayout layout = new ToastLayout(app);
        ((TextView) layout.view.findViewById(R.id.message)).setText(text);
        layout.setTint(-2937041);
        layout.setIcon(R.drawable.ic_error_outline_black_24dp);
        toast.setView(layout.view);
        toast.show();
    }

    public final void showSuccessToast(int resId) {
        showSuccessToast(this.application.getString(resId));
    }

    public final void showSuccessToast(CharSequence charSequence) {
        if (shouldUseSystemToast()) {
            String text = (String) charSequence;
            Toast.makeText(this.application, text, text.length() <= 10 ? 0 : 1).show();
            return;
        }
        Application app = this.application;
        Toast toast = new Toast(app);
        String text = (String) charSequence;
        toast.setDuration(text.length() <= 10 ? 0 : 1);
        ToastLayout layout = new ToastLayout(app);
        ((TextView) layout.view.findViewById(R.id.message)).setText(text);
        layout.setTint(-12345273);
        layout.setIcon(R.drawable.anim_ic_done);
        toast.setView(layout.view);
        toast.show();
    }

    public final void showWarningToast(int resId) {
        showWarningToast(this.application.getString(resId));
    }

    public final void showWarningToast(CharSequence charSequence) {
        if (shouldUseSystemToast()) {
            // On the plain path the warning text gets a fixed prefix through
            // ErrorUtils.formatMessage; the success text gets none.
            Toast.makeText(this.application, ErrorUtils.formatMessage(charSequence, "\u26a0\ufe0f \ufe0f"), ((String) charSequence).length() <= 10 ? 0 : 1).show();
            return;
        }
        Application app = this.application;
        Toast toast = new Toast(app);
        // On the custom path the warning text is shown without the prefix added on the plain path.
        String text = (String) charSequence;
        toast.setDuration(text.length() <= 10 ? 0 : 1);
        ToastLayout layout = new ToastLayout(app);
        ((TextView) layout.view.findViewById(R.id.message)).setText(text);
        layout.setTint(-689152);
        layout.setIcon(R.drawable.ic_error_outline_black_24dp);
        toast.setView(layout.view);
        toast.show();
    }
}
