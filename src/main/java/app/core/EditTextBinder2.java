/*
 * Keeps a selection-position breadcrumb in the info bar in step with an editor. The constructor
 * creates the SelectionPositionHelper and then refreshes it from three sources: text edits, the
 * EditText's own selection listeners through ForwardingCallback, and the view model's selection
 * LiveData observed under the owner. The helper is added to the info bar model, and
 * LifecycleResumeAction takes it out again on the owner's next lifecycle event.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import eltatro.T2S.file.text.edit.EditText;
import eltatro.T2S.file.text.edit.TextEditVM;
import eltatro.android.lifecycle.LifecycleExtensionsKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EditTextBinder2 {
    public final TextEditVM viewModel;
    public final EditText editText;
    public final LifecycleOwner owner;
    public final SelectionPositionHelper selectionHelper;

    public EditTextBinder2(TextEditVM textEditVM, EditText editText, LifecycleOwner lifecycleOwner, InfoBarModel infoBarModel) {
        this.viewModel = textEditVM;
        this.editText = editText;
        this.owner = lifecycleOwner;
        // Created before any listener is registered, because every listener below calls into it.
        this.selectionHelper = new SelectionPositionHelper(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                EditTextBinder2.this.selectionHelper.notifyChanged();
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        ForwardingCallback forwardingCallback = new ForwardingCallback(this);
        // The EditText's listener list is created on demand, so it can still be null here.
        if (editText.selectionListeners == null) {
            editText.selectionListeners = new ArrayList<>();
        }
        editText.selectionListeners.add(forwardingCallback);
        LiveData selection = textEditVM.selection;
        final class SelectionChanged extends Lambda implements Function1 {
            public SelectionChanged() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                EditTextBinder2.this.selectionHelper.notifyChanged();
                return Unit.INSTANCE;
            }
        }
        SelectionChanged selectionChanged = new SelectionChanged();
        // Observing with the owner ties delivery to the owner's lifecycle, as LiveData does for
        // any observer.
        selection.observe(lifecycleOwner, new ForwardingConsumer2(selectionChanged));
        infoBarModel.addItem(this.selectionHelper);
        LifecycleResumeAction removeAction = new LifecycleResumeAction(infoBarModel, this);
        LifecycleExtensionsKt.runOnNextEvent(lifecycleOwner.getLifecycle(), removeAction);
        // One refresh up front, so the breadcrumb shows the current position before any edit or
        // selection change arrives.
        this.selectionHelper.notifyChanged();
    }
}
