/*
 * Follows the ad preference page's privacy link to ADPrivacyPolicyActivity and checks that it is
 * titled "Privacy policy". Tapping its toolbar's back arrow must finish it. The preference page,
 * still alive, then takes an agree tap. That tap must finish it and store PERSONALIZED both in
 * ConsentHelper's state and under "consent_status" in the "mobileads_consent" preferences.
 */
package eltatro.T2S.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.core.ConsentHelper;
import app.core.ConsentResult;
import eltatro.T2S.R;
import eltatro.T2S.ads.preference.ADPreferenceSettingsActivity;
import eltatro.android.ads.consent.ui.ADPrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The ad preference page's privacy link opens the privacy policy page, whose back arrow
 * returns; the answer the user then gives (personalized ads) is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPrivacyPolicyTest {
    @Test
    public void privacyPolicyOpensAndTheAnswerAfterItIsKept() {
        Context app = RuntimeEnvironment.getApplication();
        Activity page = Robolectric.buildActivity(ADPreferenceSettingsActivity.class,
                new Intent(app, ADPreferenceSettingsActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.see_privacy_policy).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ADPrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());

        // The privacy page is built from the captured intent, so any extras the link set reach it.
        Activity privacy = Robolectric.buildActivity(ADPrivacyPolicyActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Privacy policy", privacy.getTitle().toString());
        ViewGroup toolbar = privacy.findViewById(R.id.toolbar);
        // The toolbar's navigation arrow is an ImageButton child; every ImageButton found is
        // tapped, since it has no id to look it up by.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue(privacy.isFinishing());

        // The preference page was only paused by the privacy page, so its buttons still work after
        // it.
        page.findViewById(R.id.agree_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        assertEquals(ConsentResult.PERSONALIZED, ConsentHelper.getConsentState().getValue());
        assertEquals("PERSONALIZED", app.getSharedPreferences("mobileads_consent", Context.MODE_PRIVATE)
                .getString("consent_status", null));
    }
}
