/*
 * Menu click handler that opens PurchaseActivity in restore mode by starting it from the given
 * fragment with the restore extra set to true.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

import eltatro.T2S.billing.purchase.PurchaseActivity;

public final class RestorePurchaseMenuListener implements MenuItem.OnMenuItemClickListener {
    public final FileNavFragment fragment;
    public final Lifecycle lifecycle;

    public RestorePurchaseMenuListener(Lifecycle lifecycle, FileNavFragment fragment) {
        this.lifecycle = lifecycle;
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Clicks before the lifecycle reaches RESUMED start nothing and report the click as
        // unhandled by returning false.
        if (!this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return false;
        }
        FileNavFragment fragment = this.fragment;
        Context requireContext = fragment.requireContext();
        Intent intent = new Intent(requireContext, PurchaseActivity.class);
        intent.putExtra("restore", true);
        fragment.startActivity(intent, null);
        return true;
    }
}
