/*
 * Binds the text input layout to an InputModel, colours it with the activity theme's primary
 * colour, and clears the field's hint while it is focused.
 */
package eltatro.T2S.talk.input

import android.os.Bundle
import android.view.View
import android.widget.EditText

import common.AppResources
import common.BaseFragment
import common.FragmentInputBinding
import common.InputModel
import common.ThemeActivity
import eltatro.T2S.X2S.R

class InputFragment : BaseFragment() {
    /**
     * Public so LogViewFragment can set the input text from a long-pressed log entry.
     */
    val lifecycleHelper = InputModel(this)

    override val layoutResId
    get() = R.layout.fragment_input

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentInputBinding.bind(view)
        binding.editText.onFocusChangeListener = FocusHintListener
        binding.setModel(lifecycleHelper)
        val talkApp = activity as ThemeActivity
        binding.setPrimaryColor(talkApp.themeSettings.primaryColor.toBindable())
    }

    // Hides the hint while the field has focus
    private object FocusHintListener : View.OnFocusChangeListener {
        /**
         * The hint comes back from resources when focus is lost; the cast assumes the listener is
         * only set on an EditText.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            (view as EditText).hint = if (hasFocus) "" else AppResources.getString(R.string.input_hint)
        }
    }
}
