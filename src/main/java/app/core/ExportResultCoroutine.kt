/*
 * Shows a short snackbar that describes an export result, as a resumable suspend block. l() maps
 * the Result subtype to a string resource, reads the text from context, sets label to 1 and calls
 * dialog.b.a with o35.Short. If that call suspends, the later resume lands in the label 1 branch
 * and returns he6.a. Each call to a() builds a new instance with the same dialog, context and
 * result.
 */
package app.core

import android.content.Context

@Suppress("UNCHECKED_CAST")
class ExportResultCoroutine(
    @JvmField val dialog: wr4,
    @JvmField val context: Context,
    @JvmField val result: TextProcessViewModel.Result,
    compFactor: lt0<in ExportResultCoroutine>?
) : le5(2, compFactor as lt0<Any?>?), e62<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    override fun a(o: Any?, lt: lt0<*>): lt0<he6> {
        return ExportResultCoroutine(dialog, context, result, lt as lt0<in ExportResultCoroutine>?) as lt0<he6>
    }

    override fun i0(o: Any?, o1: Any?): Any? {
        return (a(o, o1 as lt0<*>) as ExportResultCoroutine).l(he6.a)
    }

    override fun l(o: Any?): Any? {
        val suspendingPointer = wv0.COROUTINE_SUSPENDED
        val i = label
        if (i != 0) {
            if (i != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            e5.s(o)
        } else {
            e5.s(o)
            val snackbarController = dialog.b
            val messageId = when (result) {
                is TextProcessViewModel.Result.Succeed -> eltatro.T2S.R.string.succeed
                is TextProcessViewModel.Result.ExportFailed -> eltatro.T2S.R.string.tts_settings_text_process_custom_export_failed
                is TextProcessViewModel.Result.UnableToOpen -> eltatro.T2S.R.string.file_unable_open
                is TextProcessViewModel.Result.InvalidFile -> eltatro.T2S.R.string.file_is_invalid
                else -> throw pn3()
            }
            val message = context.getString(messageId)
            label = 1
            if (snackbarController.a(message, null, o35.Short, this) === suspendingPointer) {
                return suspendingPointer
            }
        }
        return he6.a
    }
}
