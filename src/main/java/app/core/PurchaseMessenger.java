/*
 * Shows a long toast on the application context, with the title resource as its text.
 */
package app.core;

import android.widget.Toast;

/**
 * Tells the user how a purchase ended.
 */
public final class PurchaseMessenger {
    public final void showNotification(int title, int message) {
        Toast.makeText(AppContext.requireApplication(), title, Toast.LENGTH_LONG).show();
    }
}
