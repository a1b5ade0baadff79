package app.core;

import android.content.Intent;

/**
 * Holds one Intent. The no-argument and int constructors both create a new empty Intent, and the
 * int value is ignored.
 */
public final class IntentHolder {
    public final Intent intent;

    public IntentHolder() {
        this(0);
    }

    public IntentHolder(int unused) {
        this(new Intent());
    }

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }
}
