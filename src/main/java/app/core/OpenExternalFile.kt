/*
 * Copies the external file into cache through prefs and opens AppActivity on the copy with
 * ACTION_VIEW, then shows a long warning toast. If the copy returns null, it shows a short failure
 * toast instead; either way the calling activity finishes.
 */
package app.core

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import eltatro.T2S.AppActivity
import eltatro.T2S.LoadExternalFileActivity
import eltatro.T2S.R

suspend fun openExternalFile(context: LoadExternalFileActivity, uri: Uri, mimeType: String) {
  val toastId: Int
  val toastLength: Int
  val resUri = context.prefs.copyToCache(uri, mimeType)
  if (resUri != null) {
    context.startActivity(Intent(context, AppActivity::class.java).apply {
      action = Intent.ACTION_VIEW
      setDataAndType(resUri, mimeType)
    })
    toastId = R.string.load_external_file_warning
    toastLength = Toast.LENGTH_LONG
  } else {
    toastId = R.string.file_open_failed
    toastLength = Toast.LENGTH_SHORT
  }
  Toast.makeText(context, toastId, toastLength).show()
  context.finish()
}
