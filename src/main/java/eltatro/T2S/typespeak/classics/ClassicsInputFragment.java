package eltatro.T2S.typespeak.classics;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import app.core.BaseFragment;
import app.core.ClassicsFragment;
import app.core.ClassicsHintFocusListener;
import app.core.ClassicsInputBinding;
import app.core.EditorActionHandler;

import eltatro.T2S.R;

/**
 * Input field of the classic mode, bound to the view model of the enclosing ClassicsFragment.
 */
public final class ClassicsInputFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;

    public ClassicsInputFragment() {
        super(R.layout.type_speak_classics_input);
    }

    @Override
    public final void onViewCreatedWithBindings(final View view, final LifecycleOwner activity2, final Bundle bundle) {
        Fragment host = null;
        // Binds the already inflated view; the layout id must match the one inflated.
        final ClassicsInputBinding binding = ClassicsInputBinding.bind(view);
        // Gives the binding its lifecycle owner so bound observables update the view.
        binding.setLifecycleOwner(activity2);
        // walk up the parent fragments to the hosting ClassicsFragment
        Fragment parent = this.getParentFragment();
        if (parent != null) {
            do {
                if (parent instanceof ClassicsFragment) {
                    host = parent;
                    break;
                }
                parent = parent.getParentFragment();
            } while (parent != null);
        }
        // If no ClassicsFragment encloses this fragment, host stays null and this line throws.
        binding.setViewModel((ClassicsViewModel) ((ClassicsFragment) host).viewModel.getValue());
        binding.input.setOnFocusChangeListener(new ClassicsHintFocusListener());
        // The code 0451 and the keyboard action open the debug room.
        binding.input.setOnEditorActionListener(new EditorActionHandler(binding.input, this));
    }
}
