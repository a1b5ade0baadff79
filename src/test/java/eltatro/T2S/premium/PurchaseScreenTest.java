package eltatro.T2S.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.BillingStandIn;
import app.core.SingletonState;
import eltatro.T2S.AppActivity;
import eltatro.T2S.R;
import eltatro.T2S.billing.purchase.PurchaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The drawer's pro offer opens the purchase screen, which shows the store's product; the
 * store takes no payment, a restore finds nothing, and only a purchase set by the test turns the
 * premium state on.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseScreenTest {
    /**
     * Runs after every test. Without it, the purchased flag set by
     * purchaseSetByTheTestHidesTheAdsAndShowsTheProTitle would carry into later tests in the same
     * JVM and make their screens start as premium.
     */
    @After
    public void forgetPurchase() {
        BillingStandIn.setPurchased(false);
    }

    /**
     * Gives the purchase screen built from the intent the drawer actually sent. If the offer ever
     * launches another screen, the class-name assertion fails here rather than at a later view
     * lookup.
     */
    private static PurchaseActivity openFromDrawer() {
        AppActivity main = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Idling first lets the main activity's posted setup run, so the drawer's pro offer view
        // exists and is wired when it is clicked.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.pro_offer).performClick();
        // Robolectric records the started activity instead of launching it. getNextStartedActivity
        // takes that record off its queue, so the intent must be read here, right after the click.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), intent.getComponent().getClassName());
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return purchase;
    }

    @Test
    public void purchaseFromTheDrawerEndsUnpaid() {
        PurchaseActivity purchase = openFromDrawer();
        TextView buy = purchase.findViewById(R.id.purchase_btn);
        assertEquals("$1.00", buy.getText().toString());
        buy.performClick();
        ShadowLooper.idleMainLooper();
        // The store answers "billing unavailable" (3): the screen shows the error, nothing is bought.
        TextView error = purchase.findViewById(R.id.purchase_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("The store could not be used (error 653)", error.getText().toString());
        // After the failed purchase the buy button is no longer in the layout, so findViewById
        // gives null rather than a hidden view.
        assertNull(purchase.findViewById(R.id.purchase_btn));
        // Idle is the state that means no purchase. A refused payment must leave it unchanged.
        assertTrue(PremiumStateTest.premiumState().getState().getValue() instanceof SingletonState.Idle);
    }

    @Test
    public void restoreFindsNothing() {
        // Opens the purchase screen directly with the "restore" extra set to true, without going
        // through the drawer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class).putExtra("restore", true);
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The check found no purchase: the offer stays, and so does its restore button's answer.
        purchase.findViewById(R.id.restore_purchase).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("$1.00", ((TextView) purchase.findViewById(R.id.purchase_btn)).getText().toString());
        // Finding no purchase keeps the screen open. Compare the last test, where a found purchase
        // makes the screen finish during setup.
        assertTrue(!purchase.isFinishing());
        assertTrue(PremiumStateTest.premiumState().getState().getValue() instanceof SingletonState.Idle);
    }

    @Test
    public void purchaseSetByTheTestHidesTheAdsAndShowsTheProTitle() {
        // This must be set before AppActivity is built, because the title, the ads and the offer
        // are decided while the activity starts.
        BillingStandIn.setPurchased(true);
        AppActivity main = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.findViewById(R.id.app_title_pro).getVisibility());
        // With a purchase, the ad container is GONE and the pro offer is removed from the layout
        // entirely, so its lookup is null.
        assertEquals(View.GONE, main.findViewById(R.id.container).getVisibility());
        assertNull(main.findViewById(R.id.pro_offer));
        // The page's ad slot (the file page's) is hidden too.
        assertEquals(View.GONE, ((ViewGroup) main.findViewById(R.id.ad_slot)).getChildAt(0).getVisibility());
        // The purchase screen finds the purchase and closes.
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // isFinishing is already true after setup and one idle, so the screen called finish as
        // soon as it saw the purchase.
        assertTrue(purchase.isFinishing());
    }
}
