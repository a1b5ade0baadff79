package app.core

import android.view.View

internal class ConsentCloseAction(
    private val owner: Activity2,
    private val view: View,
    private val consentUi: ConsentPageFragment,
) : BaseAction(owner) {

    // Finishes the activity hosting the consent fragment, if any
    override fun execute() {
        (consentUi.X as ADConsentFragment)
            .r()
            ?.finish()
    }
}
