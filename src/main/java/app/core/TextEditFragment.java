package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.snackbar.Snackbar;

import eltatro.T2S.R;
import eltatro.T2S.file.text.edit.EditText;
import eltatro.T2S.file.text.edit.NestedScrollView_BringToTop;
import eltatro.T2S.file.text.edit.TextEditVM;
import eltatro.android.incubation.lifecycle.ViewModelKt;
import eltatro.android.lifecycle.LifecycleExtensionsKt;

/**
 * Editor page for one text document; play speaks the text, and next/previous either step the
 * speech engine or move the cursor one sentence.
 */
public final class TextEditFragment extends BaseFragment implements ContentPage, LayoutStack.Host, EditorSession.ModelHost, PlaybackControls {
    public static final PropertyRef<Object>[] $$delegatedProperties;
    public TextEditViewBinding binding;
    public final ActionsResponse viewModel;
    public final LazyViewModel ownerVmDelegate;
    public final SentenceScanner searchState;

    static {
        PropertyRef[] properties = new PropertyRef[1];
        // Index 0 of this array is the "vm" property that getVm passes to the lazy view model
        // delegate.
        PropertyRefImpl property = new PropertyRefImpl(TextEditFragment.class, "vm", "getVm()Lhesoft/T2S/file/text/edit/TextEditVM;", 0);
        properties[0] = property;
        $$delegatedProperties = properties;
    }

    public TextEditFragment() {
        super();
        // The view model factory reads the fragment arguments only when the model is first
        // requested.
        this.viewModel = new ActionsResponse(TextEditVM.class, new ViewModelFactoryProvider(this, this));
        OwnerProvider ownerProvider = new OwnerProvider(this);
        // The session model lives in this fragment's own ViewModelStore, because OwnerProvider
        // returns this fragment.
        this.ownerVmDelegate = CoroutineUtils.createViewModelLazy(this, ReflectionSupport.kotlinClassOf(EditorSession.Model.class), new ViewModelStoreProvider(ownerProvider), null);
        // Holds the content, delimiter and break matchers and the maxLength that next and previous
        // use to find sentence bounds.
        this.searchState = new SentenceScanner(0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextEditFragment wf = this;
        addMenuProvider(new TextEditMenuProvider2(wf, getVm()));
        addMenuProvider(new TextEditMenuProvider(getVm()));
        addMenuProvider(new ToSimpleMenuProvider(getVm()));
        {
            // These observers use the fragment lifecycle, not the view lifecycle, so they stay
            // registered while the view is recreated; each one consumes its event only once.
            ObservableState ri = getVm().goToPositionEvent;
            ri.observe(this, new FindResultObserver(ri, ri, wf));
        }
        {
            ObservableState ri = getVm().resetModifiedEvent;
            ri.observe(this, new ModifiedFlagObserver(ri, ri, wf));
        }
        {
            ObservableState ri = getVm().exportAudioEvent;
            ri.observe(this, new TtsStartObserver(ri, ri, wf));
        }
        {
            ObservableState ri = getVm().showSheetEvent;
            ri.observe(this, new ResultSheetObserver(ri, ri, wf));
        }
    }

    @Override
    public final MutableLiveValue<Boolean> getStateFlag() {
        return getVm().stateFlag;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // play, next and previous all check for this null, so they do nothing while no view
        // exists.
        this.binding = null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.text_edit_fragment;
    }

    @Override
    public final LayoutStack getLayoutStack() {
        return getVm().layoutStack;
    }

    @Override
    public final void onViewReady(View view, Owner owner, Bundle bundle) {
        View edit_scroll_view = view.findViewById(R.id.edit_scroll_view);
        TextEditViewBinding binding = (TextEditViewBinding) ViewDataBinding.j(R.layout.text_edit_view, edit_scroll_view, null);
        binding.setLifecycleOwner(owner);
        this.binding = binding;
        NestedScrollView_BringToTop edit_scroll_viewV = binding.scrollView;
        View appBar = view.findViewById(R.id.app_bar);
        // The threshold is 16dp, for example 48px at 3x density.
        int threshold = ArrayUtils.dpToPx(appBar.getContext(), 16);
        ScrollAfterLayout listener = new ScrollAfterLayout(appBar, threshold);
        // The same rule is applied once before any scroll event, so a restored scroll offset
        // starts with the right shadow; with threshold 48 and scrollY 12 the translation is -0.75
        // × elevation.
        int i = edit_scroll_viewV.getScrollY();
        // the app bar shadow fades in over the first threshold pixels of scrolling
        appBar.setTranslationZ(i < threshold ? (1.0F - (float) i / threshold) * -appBar.getElevation() : 0.0F);
        edit_scroll_viewV.setOnScrollChangeListener(listener);
        // While the document loads, the page stays invisible (4 is View.INVISIBLE) and is revealed
        // once the view model is ready.
        if (LifecycleExtensionsKt.isTrue(getVm().loading)) {
            view.setVisibility(4);
            ViewModelKt.launchWhenReady(getVm(), owner, new RevealViewAction(view));
        }
        MutableLiveValue<Resource<TextEditVM.Event>> ld4 = getVm().editorEvents;
        // Bound to the view owner so delivery stops when the view is destroyed.
        ld4.observe(owner, new EditorEventObserver(ld4, ld4, this));
    }

    @Override
    public final EditorSession.Model getSessionModel() {
        return (EditorSession.Model) ownerVmDelegate.getValue();
    }

    public final TextEditVM getVm() {
        return (TextEditVM) this.viewModel.getValue(this, $$delegatedProperties[0]);
    }

    /**
     * Blank text shows a hint, and nothing plays while loading; a 1 to 200 character selection is
     * spoken alone, otherwise speech starts at the cursor; with no cursor or only whitespace after
     * it, the scanner is spoken as a whole.
     */
    @Override
    public final void play() {
        TextEditViewBinding textEditViewBinding = this.binding;
        if (textEditViewBinding != null) {
            EditText et = textEditViewBinding.editText;
            if (et != null) {
                CharSequence text = et.getText();
                if (text == null || StringUtils.isBlank(text)) {
                    HostActivity x0 = this.requireActivity();
                    String string = x0.getString(R.string.please_open_file_or_type_something);
                    View coordinator_layout = x0.findViewById(R.id.coordinator_layout);
                    ViewGroup h_;
                    if (coordinator_layout instanceof ViewGroup) {
                        h_ = (ViewGroup) coordinator_layout;
                    } else {
                        h_ = null;
                    }
                    // Falls back to android.R.id.content when there is no coordinator ViewGroup; a
                    // duration of 0 is Snackbar.LENGTH_LONG.
                    Snackbar.make(h_ == null ? (ViewGroup) x0.findViewById(android.R.id.content) : h_, string, 0).show();
                    return;
                }
                TextEditVM vm = getVm();
                SelectionRange range = DispatchersHolder.selectionRange(et);
                if (!LifecycleExtensionsKt.isTrue(vm.loading)) {
                    TextDocument textDocument = (TextDocument) CoroutineUtils.requireValue(vm.document);
                    int i = range.start;
                    // A start of -1 means there is no cursor, so the scanner plays from its
                    // current state.
                    if (i != -1) {
                        int i_ = text.length();
                        // true when only whitespace follows the cursor
                        boolean restIsBlank;
                        scan:
                        {
                            if (text.length() != 0) {
                                // Every char up to ' ', including control characters, counts as
                                // whitespace.
                                for (; i < i_; i++) {
                                    if (text.charAt(i) > ' ') {
                                        restIsBlank = false;
                                        break scan;
                                    }
                                }
                            }
                            restIsBlank = true;
                        }
                        if (!restIsBlank) {
                            int start = range.start;
                            int selectionLength = range.end - start;
                            // Bounds are inclusive 1 and 200; a longer selection falls through to
                            // speaking from the cursor.
                            if (1 <= selectionLength && selectionLength < 201) {
                                // Any running utterance is stopped first, so the selection is not
                                // queued behind it.
                                if (EngineRegistry.isActive()) {
                                    EngineRegistry.stop();
                                }
                                TextScanner scanner = textDocument.scanner;
                                SpeechSource source = scanner;
                                int from = range.start;
                                int to = range.end;
                                EngineRegistry.speak(from != to ? new RangeScanners.Range(scanner, from, to) : source, "file:text");
                                return;
                            }
                            vm.speakFrom(TextSlice.fromOffset(start, text));
                            return;
                        }
                        // Only whitespace follows the cursor, so playback restarts the whole
                        // document from the beginning.
                        textDocument.scanner.reset();
                    }
                    EngineRegistry.speak(textDocument.scanner, "file:text");
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Calling getVm here creates the view model if it does not exist yet.
        this.getVm();
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        TextEditVM vm = this.getVm();
        FragmentHostActivity activity = (FragmentHostActivity) this.requireActivity();
        TextEditViewBinding binding = this.binding;
        Owner owner = this.getViewLifecycleOwner();
        EditTextBinder editTextBinder = new EditTextBinder(vm, activity, binding, owner, this.getSessionModel());
        // True on a fresh start (no saved state) or when the activity asked for a restart.
        boolean restore = bundle == null || activity.restartRequested;
        EditText editText = binding.editText;
        NestedScrollView_BringToTop scrollView = binding.scrollView;
        binding.setEditorConfig(((EditorConfigHost) activity).getEditorConfig());
        binding.setEditorStyle(EditorStyles.DEFAULT);
        // The editor is restored only after the view model finishes loading.
        ViewModelKt.launchWhenReady(vm, owner, new RestoreEditorAction(restore, editTextBinder, editText, scrollView));
    }

    /**
     * Without speech, the cursor moves to the end of the next sentence, or to the text end when no
     * content follows.
     */
    @Override
    public final void next() {
        if (getVm().isSpeaking()) {
            EngineRegistry.next();
        } else {
            TextEditViewBinding binding = this.binding;
            SelectionRange range = null;
            EditText editText = null;
            if (binding != null) {
                editText = binding.editText;
            }

            CharSequence selection = null;
            if (editText != null) {
                selection = editText.getText();
            }

            if (selection != null) {
                int selectionStart = DispatchersHolder.selectionRange(editText).start;
                if (selectionStart >= 0) {
                    SentenceScanner scanner = this.searchState;
                    CharSequenceSearch.Matcher contentMatcher = (CharSequenceSearch.Matcher) scanner.contentMatcher;
                    // The first content char at or after the cursor; the sentence starts here,
                    // whatever the name says.
                    int selectionEnd = CharSequenceSearch.indexOf(selection, selectionStart, selection.length(), contentMatcher);
                    if (selectionEnd != -1) {
                        int tmp;
                        int j = scanner.maxLength;
                        int length;
                        if (j > 0) {
                            // The delimiter search stops maxLength chars past the start, capped at
                            // the text length; start 40, maxLength 100 and length 120 give 120.
                            length = j + selectionEnd;

                            int __length = selection.length();
                            if (length > __length) {
                                length = __length;
                            }
                        } else {
                            length = selection.length();
                        }
                        tmp = CharSequenceSearch.indexOf(selection, selectionEnd, length, (CharSequenceSearch.Matcher) scanner.delimiterMatcher);

                        if (tmp != -1) {
                            // The delimiter itself belongs to the sentence.
                            ++tmp;
                        } else {
                            tmp = selection.length();
                        }

                        // a sentence longer than the limit is cut at the last break inside it
                        if (scanner.maxLength > 0 && tmp > length) {
                            int difLength = CharSequenceSearch.lastIndexOf(selection, length, selectionEnd + 1,
                                            (CharSequenceSearch.Matcher) scanner.breakMatcher);
                            tmp = (difLength != -1) ? difLength : length;
                        }

                        // leave a trailing control character out of the range
                        int i = tmp - 1;
                        i = (Objects2.compare(selection.charAt(i), 32) < 0) ? i : tmp;
                        range = new SelectionRange(selectionEnd, i);
                    }
                    // Only the range end is used here: the cursor lands after the sentence.
                    editText.setSelection((range == null) ? editText.length() : range.end);
                }
            }
        }
    }

    /**
     * Without speech, the cursor moves to the start of the sentence before it, or to 0 when no
     * content precedes it.
     */
    @Override
    public final void previous() {
        if (this.getVm().isSpeaking()) {
            EngineRegistry.previous();
        } else {
            TextEditViewBinding binding = this.binding;
            SelectionRange range = null;
            EditText editText = null;
            if (binding != null) {
                editText = binding.editText;
            }

            CharSequence selection = null;
            if (editText != null) {
                selection = editText.getText();
            }

            if (selection != null) {
                int selectionStart = DispatchersHolder.selectionRange(editText).start;
                if (selectionStart >= 0) {
                    SentenceScanner scanner = this.searchState;
                    // The last content char before the cursor; the sentence ends just after it.
                    int selectionEnd = CharSequenceSearch.lastIndexOf(selection, selectionStart, 0, (CharSequenceSearch.Matcher) scanner.contentMatcher);

                    if (selectionEnd != -1) {
                        int end = selectionEnd + 1;
                        int maxLength = scanner.maxLength;
                        int limit;
                        // The backward search is bounded to maxLength chars; end 250 and maxLength
                        // 100 give a limit of 150, while end 50 gives 0.
                        if (maxLength <= 0 || (limit = end - maxLength) < 0) {
                            limit = 0;
                        }

                        int start = CharSequenceSearch.lastIndexOf(selection, end, limit, (CharSequenceSearch.Matcher) scanner.delimiterMatcher);
                        if (start != -1) {
                            // The sentence starts after the delimiter; with none found, it starts
                            // at 0.
                            start += 1;
                        } else {
                            start = 0;
                        }

                        // a sentence longer than the limit starts at the first break inside it
                        if (scanner.maxLength > 0 && start < limit) {
                            int breakAt = CharSequenceSearch.indexOf(selection, limit, end, (CharSequenceSearch.Matcher) scanner.breakMatcher);
                            start = breakAt != -1 ? breakAt : limit;
                        }

                        int maxLength1 = scanner.maxLength;
                        int tmp = !(maxLength1 > 0 && end - start >= maxLength1) && end < selection.length()
                                && Objects2.compare(selection.charAt(end), 32) > 0
                                && CharUtils.isTrailingMark(end, selection) ? end + 1 : end;
                        range = new SelectionRange(start, tmp);
                    }

                    if (range == null) {
                        editText.setSelection(0);
                    } else {
                        editText.setSelection(range.start);
                    }
                }
            }
        }
    }
}
