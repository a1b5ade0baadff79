package eltatro.T2S.typespeak.fullsize

import app.core.CallbackBase
import app.core.ValueHolder4
import kotlinx.coroutines.launch
import app.core.qs4

/**
 * Watches the auto-speak flag and clears the saved draft when the flag turns off.
 */
internal class AutoSpeakObserver(
    observable: ValueHolder4<Boolean>,
    source: ValueHolder4<Boolean>,
    private val viewModel: TypeSpeakViewModelImpl
) : CallbackBase<Boolean>(source) {

    override fun onChanged(obj: Any?) {
        // Once the option is switched off, the stored text is replaced with null
        if (!(obj as Boolean)) {
            // The draft write runs on the qs4.a scope, not a view model scope, so it is not
            // cancelled when the view model is cleared.
            qs4.a.launch {
                viewModel.draftStore.save(null)
            }
        }
    }
}
