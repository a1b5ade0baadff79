/*
 * Asks a text-to-speech engine, named by package in the launching intent, for its available voices
 * and passes the parsed locales to a callback taken from CallbackRegistry. onCreate resolves the
 * callback, sends the engine's CHECK_TTS_DATA request and arms a 4-second timeout, then shows the
 * engine's name and icon while it waits. onActivityResult and the timeout each deliver through
 * callback and then clear it, so whichever of them runs second only finishes the activity.
 */
package eltatro.tts.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import eltatro.T2S.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

import l.CallbackRegistry;
import l.Handlers;
import l.LocaleAliases;
import l.a87;
import l.ab7;
import l.h87;
import l.r97;

public final class GetAVActivity extends Activity {

    // Reports no result when the engine doesn't answer in time.
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public final void run() {
            final r97<? super List<Locale>, a87> cb = callback;
            if (cb != null) {
                final List<Locale> locales = null;
                final a87 result = cb.k(locales);
            }
            // With callback cleared, a late onActivityResult skips delivery and just finishes.
            callback = null;
            finish();
        }
    };

    /**
     * Set in onCreate from the registry. Null means a result was already delivered or nothing was
     * found.
     */
    public r97<? super List<Locale>, a87> callback;

    @Override
    public void onActivityResult(final int requestCode,
                                  final int resultCode,
                                  final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 666, sent from onCreate, is expected here.
        if (requestCode != 666) {
            throw new AssertionError();
        }

        final r97<? super List<Locale>, a87> cb = callback;
        // Null when the timeout has already answered, so nothing is delivered twice.
        if (callback == null) {
            finish();
            return;
        }
        // A resultCode of 0 is Activity.RESULT_CANCELED. A canceled check and a missing result
        // intent both report null.
        if (resultCode == 0) {
            cb.k(null);
        } else if (resultCode == 0 || intent == null) {
            cb.k(null);
        } else {
            final ArrayList<String> availableLangs =
                intent.getStringArrayListExtra("availableVoices");
            final List<Locale> result;
            // A missing or empty voice list gives h87.i in place of a parsed list.
            if (availableLangs == null || availableLangs.size() == 0) {
                result = h87.i;
            } else {
                result = new ArrayList<>(availableLangs.size());
                for (final String l : availableLangs) {
                    String language = "";
                    String country = "";
                    String variant = "";
                    if (!TextUtils.isEmpty(l)) {
                        // Splits on a hyphen or an underscore. For example, "en-us" gives ["en",
                        // "us"], which is normalized below to language "en" and country "US",
                        // while "de" yields a language only.
                        final String[] parts = l.split("[-_]");
                        // Only language, country and variant are accepted
                        if (parts.length > 3) {
                            continue;
                        }
                        language = parts[0].toLowerCase();
                        if (parts.length >= 2) {
                            country = parts[1].toUpperCase();
                        }
                        if (parts.length >= 3) {
                            variant = parts[2];
                        }
                    }
                    // The alias lookups run after case normalization, so they match only lowercase
                    // language keys and uppercase country keys.
                    final String languageAlias = LocaleAliases.languages.get(language);
                    if (languageAlias != null) {
                        language = languageAlias;
                    }
                    final String countryAlias = LocaleAliases.countries.get(country);
                    if (countryAlias != null) {
                        country = countryAlias;
                    }
                    Locale locale = new Locale(language, country, variant);
                    // getISO3Language and getISO3Country throw MissingResourceException when no
                    // three-letter code exists, so such entries are silently dropped from the
                    // result.
                    try {
                        locale.getISO3Language();
                        locale.getISO3Country();
                    } catch (MissingResourceException e) {
                        locale = null;
                    }
                    if (locale != null) {
                        result.add(locale);
                    }
                }
            }
            cb.k(result);
        }
        // Clearing here keeps the timeout, which stays posted until onDestroy, from calling back a
        // second time.
        callback = null;
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are required: C is the callback's registry id and P is the engine package.
        if (!getIntent().hasExtra("C") || !getIntent().hasExtra("P")) {
            throw new AssertionError();
        }

        final int id = getIntent().getIntExtra("C", 0);
        final Object found = CallbackRegistry.get(id);
        // With no registered callback there is no one to answer, so the activity closes at once.
        if (found == null) {
            finish();
            return;
        }
        ab7.a(found, 1);
        final r97<? super List<Locale>, a87> fn = (r97<? super List<Locale>, a87>) found;
        callback = fn;

        final String pkg = getIntent().getStringExtra("P");
        if (pkg == null) {
            throw new AssertionError();
        }

        // Only a fresh start sends the check, so a recreated activity does not launch a second
        // request.
        if (savedInstanceState == null) {
            try {
                Intent intent = new Intent("android.speech.tts.engine.CHECK_TTS_DATA");
                intent.setPackage(pkg);
                startActivityForResult(intent, 666);
                // The timeout fires 4 seconds later unless onDestroy, which follows finish(),
                // removes it first.
                Handlers.main.postDelayed(timeoutRunnable, 4L * 1000L);
            } catch (final Exception e) {
                fn.k(null);
                finish();
            }
        }

        setContentView(R.layout.tts_loading);

        // The label and icon come from the engine's own resources. Any failure leaves those views
        // unchanged and does not affect the pending request.
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(pkg, 0);
            Resources res = packageManager.getResourcesForApplication(pkg);
            String applicationName = res.getString(appInfo.labelRes);
            ((TextView) findViewById(R.id.engine_name)).setText(applicationName);
            Drawable icon = res.getDrawable(appInfo.icon);
            ((ImageView) findViewById(R.id.engine_icon)).setImageDrawable(icon);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending timeout keeps it from running after the activity is gone.
        Handlers.main.removeCallbacks(timeoutRunnable);
    }
}
