/*
 * Builds the main screen and checks that its ad_slot hosts an ADFragment whose root view is
 * visible but has no children, since no ad is served while the app is not premium.
 */
package eltatro.T2S.premium;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import eltatro.T2S.AppActivity;
import eltatro.T2S.R;
import eltatro.T2S.file.module.ADFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The page's ad slot (here the file page's) is shown while the app is not premium, and the ad
 * network stand-in serves no ad into it. (A purchase set by the test hides it: PurchaseScreenTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class AdSlotTest {
    @Test
    public void pageAdSlotStaysEmptyWhileNotPremium() {
        AppActivity main = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Runs posted work so the fragment's view exists before the slot is read.
        ShadowLooper.idleMainLooper();
        FragmentContainerView slot = main.findViewById(R.id.ad_slot);
        assertEquals(ADFragment.class, slot.getFragment().getClass());
        ViewGroup ad = (ViewGroup) slot.getChildAt(0);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // Zero children means the slot is shown but no ad view was added.
        assertEquals(0, ad.getChildCount());
    }
}
