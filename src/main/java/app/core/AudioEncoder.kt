/*
 * Builds an encoder for an audio export spec, where only MP3 specs are accepted. A
 * constant-bitrate spec gets an in-process LameEncoder. A variable-bitrate spec needs the separate
 * plugin package to be installed and enabled, and then binds a client to it on the IO dispatcher.
 */
package app.core

import android.content.Context
import android.content.pm.PackageManager
import eltatro.audio.lame.LameEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.OutputStream

interface AudioEncoder {

	fun encode(file: File, quality: Float, output: OutputStream)

	fun close()

	companion object Factory {
		suspend fun createEncoder(context: Context, spec: AudioSpec): AudioEncoder {
			if (spec !is AudioSpec.Mp3Spec) throw AudioExportException.ServiceBindException("Unsupported format")
			return if (!spec.variableBitRate) Mp3Encoder(LameEncoder(), spec)
			else {
				val pluginEnabled = try {
					// The lookup throws NameNotFoundException when the package is absent, and that
					// counts as disabled.
					AppContext.packageManager().getApplicationInfo("eltatro.t2s.plugin.encoder.mp3.lame", 0).enabled
				} catch (e: PackageManager.NameNotFoundException) {
					false
				}
				if (!pluginEnabled)
					throw AudioExportException.ServiceBindException("Lame plugin unavailable")
				Mp3Encoder(withContext(Dispatchers.IO) {
					try {
						LameEncoderClient(context)
					} catch (e: BindFailure) {
						// Bind failures are rethrown as the same export exception type that the
						// other rejections use.
						throw AudioExportException.ServiceBindException(e)
					}
				}, spec)
			}
		}
	}
}
