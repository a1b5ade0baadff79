/*
 * Handles a HintView delivered by a callback. When the hint exists and is still open, its view is
 * added to the container and a HintObserver is registered for the next lifecycle event. If the
 * device appears to have a software navigation bar, a toast with the full-screen hint is shown at
 * the top of the screen. The hint is then attached with a FullScreenDismissHandler bound to the
 * host fragment.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class FullScreenHintListener extends Lambda implements Function1 {
    public final ViewGroup container;
    public final FullScreenDialogFragment host;
    public final LifecycleOwnerProvider lifecycleOwner;

    public FullScreenHintListener(ViewGroup container, HostActivity activity, FullScreenDialogFragment host) {
        super(1);
        this.container = container;
        this.lifecycleOwner = activity;
        this.host = host;
    }

    @Override // app.core.Function1
    public final Object invoke(Object o) {
        HintView hintView = (HintView) o;
        if (hintView != null && !hintView.isClosed()) {
            this.container.addView(hintView.getView());
            LifecycleExtensionsKt.runOnNextEvent(this.lifecycleOwner.getLifecycle(), new HintObserver(this.container, hintView));
            Context hostContext = this.host.getHostContext();
            // whether the device shows a software navigation bar
            int identifier = hostContext.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
            boolean z = true;
            // A positive identifier means the platform resource exists, so its boolean value
            // decides.
            if (identifier > 0) {
                z = hostContext.getResources().getBoolean(identifier);
            } else {
                // Without the resource, the qemu.hw.mainkeys system property is read by
                // reflection: "1" means there is no navigation bar, while any other value, null,
                // or a reflection failure leaves the default of true.
                try {
                    Class<?> cls = Class.forName("android.os.SystemProperties");
                    String str = (String) cls.getMethod("get", String.class).invoke(cls, "qemu.hw.mainkeys");
                    if (ErrorUtils.equalsNullSafe("1", str)) {
                        z = false;
                    } else {
                        ErrorUtils.equalsNullSafe("0", str);
                        z = true;
                    }
                } catch (Exception e) {
                    z = true;
                }
            }
            if (z) {
                Toast makeText = Toast.makeText(this.host.getWindowContext(), eltatro.T2S.R.string.browser_full_screen_hint, 1);
                // Gravity 48 is Gravity.TOP, which places the toast at the top edge with no
                // offset.
                makeText.setGravity(48, 0, 0);
                makeText.show();
            }
            hintView.attach(this.lifecycleOwner, new FullScreenDismissHandler(this.host));
        }
        return UnitValue.INSTANCE;
    }
}
