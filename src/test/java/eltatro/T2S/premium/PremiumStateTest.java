/*
 * Checks that the premium StateController, taken from the app's graph, starts from the stored
 * purchase state and then takes the store's answer. The store answers unpaid, so a stored 1 gives
 * way to 0. Before the looper runs, the state is Done and the pro offer's view model sees FALSE.
 * After one idle, the state is Idle, the offer sees TRUE, and stateStore holds 0. forgetPurchase
 * resets BillingStandIn after each test so a purchase set there doesn't carry into later tests.
 */
package eltatro.T2S.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.core.ApplicationComponent;
import app.core.BillingStandIn;
import app.core.PurchaseViewModel;
import app.core.SingletonState;
import app.core.StateController;
import eltatro.T2S.App;
import eltatro.T2S.ads.GoProFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's premium state asks the store on first use: the store stand-in answers unpaid, so the
 * state stays off.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumStateTest {
    @After
    public void forgetPurchase() {
        BillingStandIn.setPurchased(false);
    }

    static StateController premiumState() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The controller comes from the app's generated component, so the test shares the app's
        // single instance.
        return ((ApplicationComponent) app.generatedComponent()).stateProvider.get();
    }

    @Test
    public void storeAnswersUnpaidSoPremiumStaysOff() {
        // The last run had left the premium state on: the store's answer turns it off.
        RuntimeEnvironment.getApplication().getSharedPreferences("purchase", Context.MODE_PRIVATE)
                .edit().putInt("state", 1).commit();
        StateController premium = premiumState();
        // Before the looper runs, the controller still reflects the stored state and reports Done.
        assertTrue(premium.getState().getValue() instanceof SingletonState.Done);
        // The pro offer, built as the view model factory builds it.
        GoProFragment.VM goPro = new GoProFragment.VM(premium);
        // The first event is read before the store's answer arrives, so it reflects the stored
        // state.
        assertEquals(Boolean.FALSE, goPro.premiumEvents.getValue().take());
        // Delivers the store's answer, which moves the state from Done to Idle.
        ShadowLooper.idleMainLooper();
        assertTrue(premium.getState().getValue() instanceof SingletonState.Idle);
        assertEquals(Boolean.TRUE, goPro.premiumEvents.getValue().take());
        // The cast holds because the graph supplies a PurchaseViewModel; its stateStore must now
        // hold 0, replacing the stored 1.
        assertEquals(0, (int) ((PurchaseViewModel) premium).stateStore.getState().getValue());
    }
}
