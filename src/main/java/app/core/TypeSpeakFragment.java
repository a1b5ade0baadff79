/*
 * Hosts a child container and swaps its content whenever the controller view model sends an
 * unconsumed enabled value: true shows TypeSpeakFragment2, false shows ClassicsFragment. The view
 * model is scoped to this fragment's store but built by the activity's default factory. The
 * activity title is cleared on each attach. The nested SavedState is a parcelable page record that
 * recreates this fragment.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import eltatro.T2S.typespeak.TypeSpeakControllerViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class TypeSpeakFragment extends BaseFragment
{
    public final Lazy viewModel;

    public TypeSpeakFragment()
    {
        super(eltatro.T2S.R.layout.type_speak_container);
        TypeSpeakFragment fragment = this;
        // The model lives in this page's store and comes from the app's view-model factory.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(TypeSpeakControllerViewModel.class),
                () -> fragment.getViewModelStore(),
                () -> fragment.getDefaultViewModelCreationExtras(),
                () -> fragment.requireActivity().getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // An empty title is set on every attach, replacing whatever the previous screen showed.
        requireActivity().setTitle("");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ((TypeSpeakControllerViewModel) viewModel.getValue()).enabledState.observe(this, new Observer() {
            @Override
            public final void onChanged(Object o)
            {
                // Each Resource is acted on once: marking it consumed means a later delivery of
                // the same Resource does not switch the child again.
                Resource it = (Resource) o;

                if (it != null && !it.isConsumed())
                {
                    Object value = it.getValue();
                    it.markConsumed();
                    // A null payload would throw when it is unboxed in the test below.
                    Boolean useTypeSpeak = (Boolean) value;
                    FragmentManager fm = TypeSpeakFragment.this.getChildFragmentManager();

                    // Pending transactions run first so findFragmentById also sees a replacement
                    // that was committed but not yet executed.
                    fm.executePendingTransactions();
                    Fragment fragment = fm.findFragmentById(eltatro.T2S.R.id.fragment_container);

                    if (useTypeSpeak)
                    {
                        // Returning early when the wanted child is already present avoids
                        // replacing it with a fresh instance.
                        if (fragment instanceof TypeSpeakFragment2)
                            return;

                        fm.beginTransaction()
                                .replace(eltatro.T2S.R.id.fragment_container, new TypeSpeakFragment2())
                                .commit();
                    }
                    else
                    {
                        if (fragment instanceof ClassicsFragment)
                            return;

                        fm.beginTransaction()
                                .replace(eltatro.T2S.R.id.fragment_container, new ClassicsFragment())
                                .commit();
                    }
                }
            }
        });
    }

    /**
     * Parcelable page record whose createFragment builds a new TypeSpeakFragment; the parcel
     * constructor leaves the reading to Page.
     */
    public static final class SavedState extends Page
    {
        public SavedState(Parcel in)
        {
            super(in);
        }

        public SavedState()
        {
        }

        @Override
        public final BaseFragment2 createFragment()
        {
            BaseFragment2 result = new TypeSpeakFragment();
            return result;
        }

        public static final class SavedStateCreator implements Parcelable.Creator
        {
            public SavedStateCreator()
            {
            }

            @Override
            public final Object createFromParcel(Parcel source)
            {
                return new SavedState(source);
            }

            @Override
            public final Object[] newArray(int size)
            {
                return new SavedState[size];
            }
        }

        /**
         * Android's Parcelable machinery looks up this CREATOR field to rebuild SavedState objects
         * and arrays from a parcel.
         */
        public static final SavedStateCreator CREATOR = new SavedStateCreator();
    }
}
