package app.core

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import eltatro.T2S.R
import eltatro.T2S.typespeak.fullsize.TypeSpeakViewModelImpl
import eltatro.android.lifecycle.isNotStarted
import eltatro.android.widget.textview.MarkableEditText

class TypeSpeakFragment2 : HiltFragment(), CopyVectorOperation {

    // Set once the text observers have been attached.
    private var textRestored = false

    private var binding: TypeSpeakBinding? = null

    private val viewModel: ItemActionCallback by viewModels<TypeSpeakViewModelImpl>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val firstAnimationStartTime = transitionDelay()

        val parms = TypeSpeakLayoutParams()
        parms.setOrientation(0)
        parms.setDelay(firstAnimationStartTime)
        val param2 = ItemActionCallback2().apply { setId(R.id.talk_full_size_edit) }
        parms.addItem(param2)
        parms.addItem(ItemActionCallback3().apply { setId(R.id.type_speak_tool_bar) })
        addItems(parms)
        attachConfig(parms)

        val speakState = viewModel.speakState
        speakState.observe(this, object : CallbackBase<Any?>(speakState) {
            override fun onChanged(
                t: Any?
            ) {
                val state = t as Resource<String>
                // The event is marked handled before the picker launches, so redelivery after a
                // configuration change does not open the picker twice.
                if (!state.hasBeenHandled) {
                    val fileBase = state.data
                    state.markHandled()
                    resolve(
                            exportLauncher,
                            FilePickerContract.Input(
                                    "audio/mpeg",
                                    getString(R.string.tts_ea),
                                    "$fileBase.mp3"
                            )
                    )
                        .onFailure {
                            // The shared toaster is created lazily from the application context
                            // and stored, so later failures reuse the same instance.
                            var toaster = Toasts.instance
                            if (toaster == null) {
                                toaster = Toaster(AppUtils.getApplicationInstance())
                                Toasts.instance = toaster
                            }
                            toaster.showShort(R.string.fuck_oem)
                        }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view be collected; code that runs later must handle
        // null.
        binding = null
    }

    override fun getLayoutId() = R.layout.type_speak

    override fun onViewCreated(
        view: View,
        owner: ViewLifecycleOwner,
        savedInstanceState: Bundle?
    ) {
        binding = TypeSpeakBinding.bind(view)
    }

    private fun observeText(owner: Owner, textInput: MarkableEditText, watcher: TextChangeWatcher) {
        viewModel.textInput.subscribe(owner, TextProvider(textInput))
        val speakFinished = viewModel.speakFinished
        speakFinished.listen(owner, HighlightObserver(speakFinished, speakFinished, textInput))
        val countdownText = viewModel.countdownText
        countdownText.listen(owner, TextUpdateObserver(countdownText, countdownText, watcher, textInput))
        textRestored = true
    }

    override fun play() {
        // Speech is only reset while the fragment is at least started.
        if (lifecycle.isNotStarted()) {
            return
        }
        val editText = binding?.textEdit
        // A null binding counts as blank, so speech is not reset when there is no view.
        if (!editText?.text.isNullOrBlank()) { // Only when the text is not blank
            viewModel.resetSpeech()
        }
    }

    override fun next() {}

    override fun previous() {}

    override fun onSaveInstanceState(
        outState: Bundle
    ) {
        super.onSaveInstanceState(outState)
        // Until observeText has run, the edit field may still be empty or only partly restored, so
        // saving it could overwrite good saved text with blank text.
        if (!textRestored) { // No need to save the text if it hasn't been set yet
            return
        }
        val editText = binding?.textEdit
        val text = editText?.text
        // Text of 5000 characters or more is not saved, which keeps the saved-state bundle small;
        // on the next restore the view model text is loaded instead.
        text?.takeIf { it.length < 5000 }?.let {
            outState.putString("text", it.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.speakText()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val viewModel = viewModel
        // The binding is set in onViewCreated, which runs before this callback, so it is non-null
        // here.
        val binding = binding!!
        val lifecycleOwner = viewLifecycleOwner
        val textInput: MarkableEditText = binding.textEdit

        binding.setLifecycleOwner(lifecycleOwner)
        binding.setHandler(DefaultHandler)
        textInput.requestFocus()
        textInput.hint = getString(R.string.type_speak_type_here)

        val watcher = TextChangeWatcher(viewModel)
        textInput.addTextChangedListener(watcher)

        // A "text" key holding null still counts as saved state and restores as an empty string,
        // so the view model text is not loaded over it.
        val restoredText = savedInstanceState?.takeIf { it.containsKey("text") }?.let { savedInstanceState.getString("text") ?: "" }
        if (restoredText != null) {
            if ((requireActivity() as FragmentHostActivity).needsPermissionCheck) {
                inhibitHighlight(watcher) {
                    textInput.setText(restoredText)
                }
            }
            // Observers are attached only after any restored text is set, so the first text change
            // does not highlight a sentence.
            observeText(lifecycleOwner, textInput, watcher)
        } else {
            // Without saved state, the text is loaded from the view model.
            lifecycleScopeOf(lifecycleOwner.lifecycle).launch {
                val currentText = viewModel.processedText()
                if (currentText.isNotEmpty()) {
                    inhibitHighlight(watcher) { textInput.setText(currentText) }
                }
                // This runs after the view model text is set, and even when that text is empty, so
                // the observers are always attached on this path.
                observeText(lifecycleOwner, textInput, watcher)
            }
        }

        val coordinator: CoordinatorLayout = binding.coordinator
        val viewLifecycle = lifecycleOwner.lifecycle


        // Messages
        val messages = viewModel.messages
        messages.listen(lifecycleOwner, MessageObserver(messages, messages, coordinator, viewLifecycle))

        // Error messages, shown by the activity
        val errorMessages = viewModel.errorMessages
        errorMessages.listen(lifecycleOwner, object : CallbackBase<Any?>(errorMessages) {
            override fun onChanged(
                t: Any?
            ) {
                val message: String = t as String
                (requireActivity() as MessageHostActivity).showMessage(message)
            }
        })
    }

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the activity result API requires.
     */
    private val exportLauncher = registerForActivityResult(FilePickerContract(), Mp3ExportObserver(this))

    private class TextChangeWatcher(private val viewModel: ItemActionCallback) :
        DebouncingTextWatcher() {
        override fun onTextChanged2(
            text: CharSequence,
            change: TextChange,
            marker: Any?
        ) {
            // A null marker marks a user edit rather than a programmatic one, and the view model
            // is told which kind it is.
            viewModel.highlightSentence(text, change, marker == null)
        }
    }
}
