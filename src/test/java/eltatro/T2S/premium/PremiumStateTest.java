package eltatro.T2S.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.core.ApplicationComponent;
import app.core.BillingStandIn;
import app.core.ProStateObserver;
import app.core.ProTitleBinder;
import app.core.PurchaseViewModel;
import app.core.SingletonState;
import app.core.StateController;
import eltatro.T2S.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's premium state asks the store on first use: the store stand-in answers unpaid, so the
 * state stays off; a purchase set by the test turns it on.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumStateTest {
    @After
    public void forgetPurchase() {
        BillingStandIn.setPurchased(false);
    }

    private static StateController premiumState() {
        App app = (App) RuntimeEnvironment.getApplication();
        return ((ApplicationComponent) app.generatedComponent()).stateProvider.get();
    }

    @Test
    public void storeAnswersUnpaidSoPremiumStaysOff() {
        // The last run had left the premium state on: the store's answer turns it off.
        RuntimeEnvironment.getApplication().getSharedPreferences("purchase", Context.MODE_PRIVATE)
                .edit().putInt("state", 1).commit();
        StateController premium = premiumState();
        assertTrue(premium.getState().getValue() instanceof SingletonState.Done);
        ShadowLooper.idleMainLooper();
        assertTrue(premium.getState().getValue() instanceof SingletonState.Idle);
        assertEquals(0, (int) ((PurchaseViewModel) premium).stateStore.getState().getValue());
    }

    @Test
    public void purchaseSetByTheTestTurnsPremiumOn() {
        BillingStandIn.setPurchased(true);
        StateController premium = premiumState();
        // The drawer's pro title follows the premium state.
        TextView proTitle = new TextView(RuntimeEnvironment.getApplication());
        premium.getState().observeForever(new ProStateObserver(new ProTitleBinder(proTitle)));
        assertEquals(View.GONE, proTitle.getVisibility());
        ShadowLooper.idleMainLooper();
        assertTrue(premium.getState().getValue() instanceof SingletonState.Done);
        assertEquals(View.VISIBLE, proTitle.getVisibility());
        assertEquals(1, (int) ((PurchaseViewModel) premium).stateStore.getState().getValue());
    }
}
