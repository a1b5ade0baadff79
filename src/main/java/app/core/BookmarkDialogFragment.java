/*
 * Hosts the bookmark editor in an AlertDialog. Hilt supplies the view model factory. The two text
 * fields are bound both ways to the model's title and url. Save and Cancel call the model, and the
 * dialog dismisses itself only when the model emits a close event.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import eltatro.T2S.R;
import eltatro.T2S.browser.bookmark.BookmarkEditVMImpl;
import kotlin.jvm.internal.Reflection;

/**
 * Edits a bookmark (argument "id") or adds one (arguments "title" and "url"): its title and url,
 * saved through the editor's model, which comes from the graph.
 */
public final class BookmarkDialogFragment extends AppCompatDialogFragment implements GeneratedComponentManagerHolder {
    public static final int REQUEST_CODE = 1;
    private FragmentComponentManager componentManager;

    @Override
    public FragmentComponentManager componentManager() {
        // Built on first use and then kept, so every caller shares one component manager.
        if (componentManager == null) {
            componentManager = new FragmentComponentManager(this);
        }
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's, so the view model can be built with its injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The store, factory and extras are read when getValue first runs. The model is then cached
     * and, because it is kept in the fragment's store, outlives re-creation of the dialog.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BookmarkEditVMImpl.class),
            this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);

    public final BookmarkEditVM getViewModel() {
        // The cast requires BookmarkEditVMImpl to implement BookmarkEditVM.
        return (BookmarkEditVM) viewModel.getValue();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.browser_bookmark_edit, null);
        bind(view.findViewById(R.id.title), getViewModel().getTitle());
        bind(view.findViewById(R.id.url), getViewModel().getUrl());
        getViewModel().getCloseEvents().observe(this, new FinishDialogObserver());
        // Save gets a null listener here and its real one once the dialog shows, because the
        // builder's click handling would dismiss the dialog, and getButton returns the button only
        // after showing.
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.browser_bookmark)
                .setView(view)
                .setPositiveButton(R.string.browser_bookmark_save, null)
                .setNegativeButton(android.R.string.cancel, (d, which) -> getViewModel().close())
                .create();
        // Save closes the dialog only through the close event, after the bookmark is stored.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> getViewModel().save()));
        return dialog;
    }

    private void bind(EditText field, MutableLiveData<String> value) {
        // The field starts from the model's current value; a null value leaves it empty.
        field.setText(value.getValue());
        value.observe(this, text -> {
            // The equality checks on both sides break a loop. Typing "ab" sets the value to "ab";
            // the observer then finds the field already equal and does not set it again, which
            // would also move the cursor.
            if (!TextUtils.equals(field.getText(), text)) {
                field.setText(text);
            }
        });
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.equals(value.getValue(), s)) {
                    value.setValue(s.toString());
                }
            }
        });
    }

    private final class FinishDialogObserver extends CallbackBase<Resource<?>> {
        FinishDialogObserver() {
            super(null);
        }

        @Override
        public void onChanged(Resource<?> resource) {
            // A close event is acted on once; an event already consumed, for example one
            // redelivered to a new observer, is ignored.
            if (!resource.isConsumed()) {
                resource.markConsumed();
                // Dismisses even after the state has been saved, where a plain dismiss would
                // throw.
                dismissAllowingStateLoss();
            }
        }
    }
}
