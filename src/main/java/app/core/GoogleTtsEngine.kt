/*
 * Describes the Google TTS engine as a PlaybackDevice and supports it only from Android O (API
 * 26). It strips a "-local" or "-network" suffix from voice names. It offers the engine's
 * INSTALL_TTS_DATA activity only when that activity resolves as exported and enabled. ensureVoice
 * hands over to VoiceChecker, which waits for a voice change when an English voice is present.
 */
package app.core

import android.content.Intent
import android.os.Build
import android.speech.tts.Voice
import kotlinx.coroutines.delay

/**
 * The overrides below return constants no matter which constructor arguments go to the base class.
 */
class GoogleTtsEngine(
    engineType: Int,
    streamType: Int,
    quality: Int,
    packageName: String,
    displayName: String,
    enabled: Boolean,
) : PlaybackDevice(engineType, streamType, quality, packageName, displayName, enabled) {

    override fun getEngineType(): Int {
        return 1
    }

    override fun getPriority(): Int {
        return 3
    }

    override fun getPackageName(): String {
        return "com.google.android.tts"
    }

    override fun getFlags(): Int {
        return 90
    }

    override fun isSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    override fun normalizeVoiceName(voice: Voice): String {
        val name = voice.name
        return when {
            // Only one suffix is removed, and "-local" is checked first, so "abc-local" becomes
            // "abc" and "abc-network" becomes "abc".
            name.endsWith("-local") -> name.substring(0, name.length - "-local".length)
            name.endsWith("-network") -> name.substring(0, name.length - "-network".length)
            else -> name
        }
    }

    override fun getInstallInfo(): PlaybackDevice.InstallInfo {
        val context = AppContext.getPackageManager2()
        val intent = Intent("android.speech.tts.engine.INSTALL_TTS_DATA").apply {
            // Limits resolution to the Google TTS package, so another engine's install activity
            // cannot match.
            setPackage(getPackageName())
        }

        // Only offer the install intent if its target activity is exported and enabled
        val resolveInfo = intent.resolveActivityInfo(context, 0)
        // A null resolveInfo, meaning no matching activity, counts as neither exported nor
        // enabled, so IntentInstallInfo gets a null launcher.
        val safeIntent = if ((resolveInfo?.exported ?: false) && (resolveInfo?.enabled ?: false)) {
            intent
        } else {
            null
        }

        return IntentInstallInfo(safeIntent?.let { InstallIntentLauncher(it) })
    }

    override suspend fun ensureVoice(manager: TtsManager) {
        VoiceChecker.waitForVoice(manager)
    }

    object VoiceChecker {
        suspend fun waitForVoice(manager: TtsManager) {
            // If there is no English group, no "en-US-language" voice, or that voice is
            // unavailable, the method returns at once without waiting.
            val voices = manager.voiceSet.byLanguage.find(Clock.forLanguage("en"))

            val hasEnUs = voices
                ?.items
                ?.firstOrNull { it.getVoiceName() == "en-US-language" }
                ?.isAvailable() ?: false

            if (!hasEnUs) return

            // Waits 2 seconds before the first check, then 6 seconds between checks. The loop has
            // no attempt limit, so only a result, destruction or coroutine cancellation ends it.
            delay(2000L)

            // Poll until a result is available or the manager is destroyed
            do {
                val tracker = manager.hasVoiceChanged()
                if (tracker != null) break
                if (manager.isDestroyed()) break
                delay(6000L)
            } while (true)
        }
    }
}
