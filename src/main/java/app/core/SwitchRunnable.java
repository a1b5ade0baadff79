/*
 * Runs one of several actions chosen by kind, casting payload to the type that action needs. The
 * default action schedules closing of a DatabaseHolder's factory. Kind 1 adds a close button to an
 * AdActivity held through a weak reference.
 */
package app.core;

import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdActivity;

import eltatro.T2S.R;

import java.lang.ref.WeakReference;
import java.util.Collections;

public final class SwitchRunnable implements Runnable {

	public final int kind;
	public final Object payload;

	public SwitchRunnable(int kind, Object payload) {
		this.kind = kind;
		this.payload = payload;
	}

	@Override
	public final void run() {
		switch (kind) {

			default:
				((DatabaseHolder)payload).factory.scheduleClose();
				break;

			case 0:
				((TaskOwner)payload).getClass();
				Collections.emptyList();
				throw null;

			case 1:
				// The button is skipped if the reference has been cleared or the activity is
				// already destroyed.
				AdActivity activity = ((WeakReference<AdActivity>)payload).get();
				if ((activity != null) && !activity.isDestroyed()) try {

					Window window = activity.getWindow();

					Button button = new Button(activity);
					button.setText(activity.getText(R.string.close));
					button.setCompoundDrawablesRelativeWithIntrinsicBounds(KeyData2.getDrawable(activity, R.drawable.ic_close_black_24dp), null, null, null);
					// Clicking the button runs a CloseButtonListener bound to the same activity.
					button.setOnClickListener(new CloseButtonListener(activity));
					window.addContentView(button, new FrameLayout.LayoutParams(-2, -2, 49));
				}
				catch (Throwable e) {
					// If building or attaching the button fails for any reason, the activity is
					// finished, so it is not left open without a close control.
					activity.finish();
				}
				break;

			case 2:
				((OverlayPermissionManager.DelayedOverlayListener)null).notifyListener((OverlayPermissionManager.DelayedOverlayListener)payload);
				break;
		}
	}
}
