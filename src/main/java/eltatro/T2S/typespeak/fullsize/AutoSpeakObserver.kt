package eltatro.T2S.typespeak.fullsize

import app.core.CallbackBase
import app.core.ValueHolder4
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Watches the auto-speak flag and clears the saved draft when the flag turns off.
 */
internal class AutoSpeakObserver(
    observable: ValueHolder4<Boolean>,
    source: ValueHolder4<Boolean>,
    private val viewModel: TypeSpeakViewModelImpl
) : CallbackBase<Boolean>(source) {

    override fun onChanged(autoSpeak: Boolean) {
        // Once the option is switched off, the stored text is replaced with null
        if (!autoSpeak) {
            // The draft write runs on the global scope, not a view model scope, so it is not
            // cancelled when the view model is cleared.
            GlobalScope.launch {
                viewModel.draftStore.save(null)
            }
        }
    }
}
