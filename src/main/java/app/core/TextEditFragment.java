/*
 * Fragment that hosts the plain-text editor. It gets a TextEditVM through a factory that uses the
 * enclosing FileFragment's TextFileModel, installs two menu providers while resumed, and turns
 * view-model events into a confirmation dialog or an outgoing share intent. When the view is
 * created, the edit text is inflated into the scroll view and bound to the view model only once
 * its lifecycle has started, and the view stays invisible while loading. play, next and previous
 * carry out the playback controls by handing text to EngineRegistry or by moving the cursor.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;

import com.google.android.material.snackbar.Snackbar;

import eltatro.T2S.R;
import eltatro.T2S.file.text.edit.EditText;
import eltatro.T2S.file.text.edit.NestedScrollView_BringToTop;
import eltatro.T2S.file.text.edit.TextEditVM;
import eltatro.android.lifecycle.LifecycleExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

public final class TextEditFragment extends BaseFragment implements PlaybackControls {
    /**
     * Set in onViewCreatedWithBindings and cleared in onDestroyView; each read below checks it for
     * null.
     */
    public TextEditViewBinding binding;
    public final ViewModelLazy<TextEditVM> viewModel;

    public TextEditFragment() {
        super(R.layout.text_edit_fragment);
        // The view model is created lazily on the first getVm call, using createFactory and this
        // fragment's default creation extras.
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(TextEditVM.class),
                new ModelStoreSupplier(new ModelOwnerSupplier(this)), this::createFactory, this::getDefaultViewModelCreationExtras);
    }

    /** Creates the TextEditVM with the TextFileModel of the nearest FileFragment among the parents. */
    public final ViewModelProvider.Factory createFactory() {
        InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();
        builder.addInitializer(Reflection.getOrCreateKotlinClass(TextEditVM.class), (CreationExtras extras) -> {
            androidx.fragment.app.Fragment fm = getParentFragment();
            // Walks up the parent chain. If no FileFragment is found, the model lookup throws.
            while (fm != null && !(fm instanceof FileFragment)) {
                fm = fm.getParentFragment();
            }
            // The SavedStateHandle is built from the creation extras that ViewModelLazy passes in.
            return new TextEditVM(((FileFragment) fm).getTextFileModel(), SavedStateHandleSupport.createSavedStateHandle(extras));
        });
        return builder.build();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextEditFragment wf = this;
        // Both providers use this fragment as their lifecycle owner, so their menus appear only
        // while it is resumed and are dropped with it.
        requireActivity().addMenuProvider(new TextEditMenuProvider2(wf, getVm()), this, Lifecycle.State.RESUMED);
        requireActivity().addMenuProvider(new TextEditMenuProvider(wf, getVm()), this, Lifecycle.State.RESUMED);
        // A new text for the document (a reload of its file) is shown for confirmation first.
        getVm().textEvent.observe(this, event -> {
            // A null result from take means there is nothing left to confirm.
            TextChange change = event.take();
            if (change != null) {
                ConfirmChangeFragment dialog = new ConfirmChangeFragment();
                dialog.pendingChange = change;
                dialog.show(getChildFragmentManager(), "ConfirmChange");
            }
        });
        getVm().fileModel.getShareIntentEvents().observe(this, event -> {
            android.content.Intent intent = event.take();
            if (intent != null) {
                startActivity(intent);
            }
        });
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, the started callback and the playback controls find no binding and do
        // nothing.
        this.binding = null;
    }

    @Override
    public final void onViewCreatedWithBindings(View view, LifecycleOwner owner, Bundle bundle) {
        ViewGroup edit_scroll_view = view.findViewById(R.id.edit_scroll_view);
        TextEditViewBinding binding = TextEditViewBinding.inflate(getLayoutInflater(), edit_scroll_view, true);
        this.binding = binding;
        NestedScrollView_BringToTop edit_scroll_viewV = binding.scrollView;
        View appBar = view.findViewById(R.id.app_bar);
        // 16 dp converted to pixels; with density 2.0 the threshold is 32.
        int threshold = (int) (16 * view.getResources().getDisplayMetrics().density);
        // the app bar shadow fades in over the first threshold pixels of scrolling
        int i = edit_scroll_viewV.getScrollY();
        // At scroll 0 the translation cancels the elevation entirely, at scroll 8 with threshold
        // 32 it is -0.75 of the elevation, and from the threshold on it is 0. The value is applied
        // once for the restored position and then on every scroll.
        appBar.setTranslationZ(i < threshold ? (1.0F - (float) i / threshold) * -appBar.getElevation() : 0.0F);
        edit_scroll_viewV.setOnScrollChangeListener((View v, int x, int y, int oldX, int oldY) ->
                appBar.setTranslationZ(y < threshold ? (1.0F - (float) y / threshold) * -appBar.getElevation() : 0.0F));
        TextEditVM vm = getVm();
        // The view stays hidden until the started callback below makes it visible.
        if (vm.isLoading()) {
            view.setVisibility(View.INVISIBLE);
        }
        // The view may have been destroyed by the time the lifecycle starts, hence the binding
        // check; the text is restored before the edit text and scroll view are bound.
        LifecycleExtensionsKt.runWhenStarted(vm.getLifecycle(), () -> {
            if (this.binding != null) {
                view.setVisibility(View.VISIBLE);
                EditTextBinder editTextBinder = new EditTextBinder(vm, requireActivity(), getViewLifecycleOwner());
                editTextBinder.restoreText(this.binding.editText);
                editTextBinder.bindView(this.binding.editText, this.binding.scrollView);
            }
            return Unit.INSTANCE;
        });
    }

    public final TextEditVM getVm() {
        return this.viewModel.getValue();
    }

    /**
     * Blank text shows a hint, and nothing plays while loading; a 1 to 200 character selection is
     * spoken alone, otherwise speech starts at the cursor; with only whitespace after the cursor,
     * the document is spoken from its start.
     */
    @Override
    public final void play() {
        // With no view there is nothing to play.
        TextEditViewBinding textEditViewBinding = this.binding;
        if (textEditViewBinding != null) {
            EditText et = textEditViewBinding.editText;
            CharSequence text = et.getText();
            if (text == null || text.toString().trim().isEmpty()) {
                View coordinator_layout = requireActivity().findViewById(R.id.coordinator_layout);
                ViewGroup h_ = coordinator_layout instanceof ViewGroup ? (ViewGroup) coordinator_layout : null;
                // Falls back to android.R.id.content when there is no coordinator ViewGroup.
                Snackbar.make(h_ == null ? (ViewGroup) requireActivity().findViewById(android.R.id.content) : h_,
                        R.string.please_open_file_or_type_something, Snackbar.LENGTH_LONG).show();
                return;
            }
            TextEditVM vm = getVm();
            if (!vm.isLoading()) {
                TextDocument textDocument = vm.currentDocument.getValue();
                TrackSelection scanner = textDocument.getSessionState();
                int i = et.getSelectionStart();
                // A selection start of -1 skips the cursor logic and hands the document scanner
                // over as it is, without a reset.
                if (i != -1) {
                    int i_ = text.length();
                    // true when only whitespace follows the cursor
                    boolean restIsBlank = true;
                    // Looks from the cursor to the end; any character above a space counts as
                    // content.
                    for (; i < i_; i++) {
                        if (text.charAt(i) > ' ') {
                            restIsBlank = false;
                            break;
                        }
                    }
                    if (!restIsBlank) {
                        int start = et.getSelectionStart();
                        int selectionLength = et.getSelectionEnd() - start;
                        // A selection from 10 to 15 has length 5, so any active engine is stopped
                        // and a RangeScanner over 10..15 is started. A length of 0 or over 200
                        // passes the start to vm.moveCursor instead and returns without calling
                        // setValue.
                        if (1 <= selectionLength && selectionLength < 201) {
                            if (EngineRegistry.isActive()) {
                                EngineRegistry.stop();
                            }
                            EngineRegistry.setValue(new TextScanner.RangeScanner(scanner, start, et.getSelectionEnd()), "file:text");
                            return;
                        }
                        vm.moveCursor(start);
                        return;
                    }
                    // The scanner is reset before the whole document is handed to the engine.
                    scanner.reset();
                }
                // Reached when there is no cursor or only whitespace follows it.
                EngineRegistry.setValue(scanner, "file:text");
            }
        }
    }

    /**
     * While speaking, the engine skips to the next piece; otherwise the cursor moves to the end of
     * the text.
     */
    @Override
    public final void next() {
        if (getVm().isEditorActive()) {
            EngineRegistry.next();
        } else if (this.binding != null) {
            EditText editText = this.binding.editText;
            editText.setSelection(editText.length());
        }
    }

    /**
     * While speaking, the engine goes back one piece; otherwise the cursor moves to the start.
     */
    @Override
    public final void previous() {
        if (this.getVm().isEditorActive()) {
            EngineRegistry.previous();
        } else if (this.binding != null) {
            this.binding.editText.setSelection(0);
        }
    }
}
