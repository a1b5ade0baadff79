/*
 * Forwards an Intent carried in the "intent" extra and waits for its result. On first creation it
 * removes the URI-grant flags from that intent and finishes at once if the extra is missing or
 * resolves to a non-exported activity. Otherwise it starts the intent for a result. Tapping the
 * content view finishes the proxy, and any result posts a ProxyResultTask to the main handler.
 */
package eltatro.T2S.painintheass;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import app.core.MainHandler;
import app.core.ProxyResultTask;

public final class AndroidPillProxyActivity extends Activity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A saved state means this is a recreation, and the target was already launched before, so
        // it is not started again.
        if (bundle == null) {
            Parcelable actualIntent = getIntent().getParcelableExtra("intent");
            Intent target = (Intent) actualIntent;
            if (target != null) {
                // With these flags cleared, the forwarded intent cannot hand this app's read,
                // write, persistable or prefix URI access to its target.
                target.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                ActivityInfo info = target.resolveActivityInfo(getPackageManager(), 0);
                // When the intent resolves to an activity of another app that is not exported, the
                // proxy closes without starting it.
                if (info != null && !info.exported) {
                    finish();
                    return;
                }
            } else {
                finish();
                return;
            }
            startActivityForResult(target, 1);
        }
        findViewById(android.R.id.content).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AndroidPillProxyActivity.this.finish();
                    }
                }
        );
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code, result code and data are not inspected; every result leads to the same
        // posted task.
        MainHandler.post(new ProxyResultTask(this));
    }
}
