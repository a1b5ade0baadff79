/*
 * Opens the ad preference page, taps its disagree button, and checks that the page finishes and
 * that ConsentHelper's live state and the "mobileads_consent" preferences both hold
 * NON_PERSONALIZED.
 */
package eltatro.T2S.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.core.ConsentHelper;
import app.core.ConsentResult;
import eltatro.T2S.R;
import eltatro.T2S.ads.preference.ADPreferenceSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ads preference page (the settings entry's target) records the user's answer, keeps it
 * for the next start and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPreferenceTest {
    @Test
    public void lessRelevantAdsAnswerIsKeptAndThePageCloses() {
        Context app = RuntimeEnvironment.getApplication();
        Activity page = Robolectric.buildActivity(ADPreferenceSettingsActivity.class,
                new Intent(app, ADPreferenceSettingsActivity.class)).setup().get();
        // Lets work posted during setup run before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.disagree_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(ConsentResult.NON_PERSONALIZED, ConsentHelper.getConsentState().getValue());
        // The answer is stored as the enum's name under "consent_status", which is what a later
        // start reads back.
        assertEquals("NON_PERSONALIZED", app.getSharedPreferences("mobileads_consent", Context.MODE_PRIVATE)
                .getString("consent_status", null));
    }
}
