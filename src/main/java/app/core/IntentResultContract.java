/*
 * Activity-result contract whose input is already an Intent and is passed through as is; the
 * result comes back as a ResultWrapper of the code and Intent.
 */
package app.core;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public final class IntentResultContract extends BaseContract {
    @Override
    public Intent createIntent ( ComponentActivity context, Object result) {
        return (Intent) result;
    }

    @Override
    public Object parseResult ( int resultCode, Intent intent) {
        return new ResultWrapper(resultCode,intent);
    }
}
