/*
 * Local text-to-speech voice whose applyLanguage sets a locale on a TextToSpeech instance. When
 * setLanguage fails although the language was reported available, it writes the engine's default
 * voice for that locale straight into TextToSpeech's private parameter bundle. The bundle is
 * reached through reflection on the mParams field, which is looked up once at class load. The
 * voice name comes from a lazily created VoiceNameService that all instances share. Failures on
 * this fallback path are printed and ignored, and every return gives the isLanguageAvailable
 * result.
 */
package app.core;

import android.os.BaseBundle;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.MissingResourceException;

public final class VocalizerVoice extends PlaybackDevice {
    public static final Field paramsField;
    public static final Lazy<VoiceNameService> lazyFactory;

    static {
        // Left null when the field cannot be found or made accessible; applyLanguage then skips
        // the bundle fallback entirely.
        Field declaredField = null;
        try {
            Field declaredField2 = TextToSpeech.class.getDeclaredField("mParams");
            declaredField2.setAccessible(true);
            declaredField = declaredField2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        paramsField = declaredField;
        // Lazy holder that builds the VoiceNameService through DefaultVoiceFactory when it is
        // first read.
        lazyFactory = Companion.createStrategy(DefaultVoiceFactory.INSTANCE);
    }

    public VocalizerVoice(int i, int i2, int i3, String str, String str2, boolean z) {
        super(i, i2, i3, str, str2, z);
    }

    @Override
    public final boolean getIsLocal() {
        return true;
    }

    @Override
    public final String getName() {
        return "vocalizer_e2.tts";
    }

    @Override
    public final int applyLanguage(TextToSpeech speech, Locale locale) {
        int languageAvailable = speech.isLanguageAvailable(locale);
        // Negative availability codes mean missing data or an unsupported language; they are
        // returned unchanged, without calling setLanguage.
        if (languageAvailable < 0) {
            return languageAvailable;
        }
        // Only a failing setLanguage triggers the reflection fallback; a non-negative result
        // leaves the bundle untouched.
        if (speech.setLanguage(locale) < 0) {
            Field paramsField = VocalizerVoice.paramsField;
            if (paramsField != null) {
                String voiceName = null;
                BaseBundle bundle;
                try {
                    bundle = (Bundle) paramsField.get(speech);
                } catch (Exception e) {
                    e.printStackTrace();
                    bundle = null;
                }
                if (bundle != null) {
                    String iso3Language;
                    String iso3Country;
                    String variantName;
                    // getISO3Language and getISO3Country throw MissingResourceException when no
                    // three-letter code exists, and that abandons the fallback; a null country
                    // becomes empty.
                    try {
                        iso3Language = locale.getISO3Language();
                        if (iso3Language == null) {
                            return languageAvailable;
                        }
                        iso3Country = locale.getISO3Country();
                        variantName = "";
                        if (iso3Country == null) {
                            iso3Country = "";
                        }
                    } catch (MissingResourceException e) {
                        return languageAvailable;
                    }
                    String variant = locale.getVariant();
                    if (variant != null) {
                        variantName = variant;
                    }
                    try {
                        VoiceNameService service = lazyFactory.getValue();
                        // The availability result is stored on the shared service before the name
                        // lookup.
                        service.languageStatus = languageAvailable;
                        voiceName = service.onGetDefaultVoiceNameFor(iso3Language, iso3Country, variantName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Force the engine's default voice for the locale into the request parameters.
                    if (voiceName != null && voiceName.length() != 0) {
                        // Each key is written with the ISO3 codes computed above; for example,
                        // Locale.US gives language eng, country USA and an empty variant.
                        bundle.putString("voiceName", voiceName);
                        bundle.putString("language", iso3Language);
                        bundle.putString("country", iso3Country);
                        bundle.putString("variant", variantName);
                    }
                }
            }
        }
        return languageAvailable;
    }
}
