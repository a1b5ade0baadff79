package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import eltatro.T2S.typespeak.TypeSpeakControllerViewModel;

public final class TypeSpeakFragment extends InjectableFragment implements TitleProvider
{
    public final LazyViewModel viewModel;

    public TypeSpeakFragment()
    {
        FragmentOwnerSupplier fragment = new FragmentOwnerSupplier(this);
        this.viewModel = CoroutineUtils.newAsyncHolder(this, ReflectionHolder.getOrCreateKotlinClass(TypeSpeakControllerViewModel.class), new ViewModelStoreSupplier(fragment), null);
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        getActionBarHost().setTitle("");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getActionBarHost();
        addCallbacks(new ContentCallbacks());
        ((TypeSpeakControllerViewModel) viewModel.getValue()).enabledState.observe(this, new ValueObserver() {
            @Override
            public final void onChanged(Object o)
            {
                Resource it = (Resource) o;

                if (it != null && !it.isConsumed())
                {
                    Object value = it.getContent();
                    it.markConsumed();
                    Boolean useTypeSpeak = (Boolean) value;
                    androidx.fragment.app.m fm = TypeSpeakFragment.this.getFragmentManager();

                    fm.x(true);
                    fm.E();
                    BaseFragment2 fragment = fm.C(eltatro.T2S.R.id.fragment_container);

                    if (useTypeSpeak)
                    {
                        if (fragment instanceof TypeSpeakFragment2)
                            return;

                        androidx.fragment.app.m fm2 = TypeSpeakFragment.this.getFragmentManager();
                        androidx.fragment.app.a transaction = TransactionHelper.begin(fm2, fm2);
                        transaction.e(eltatro.T2S.R.id.fragment_container, new TypeSpeakFragment2());
                        transaction.g();
                    }
                    else
                    {
                        if (fragment instanceof ClassicsFragment)
                            return;

                        androidx.fragment.app.m fm2 = TypeSpeakFragment.this.getFragmentManager();
                        androidx.fragment.app.a transaction = TransactionHelper.begin(fm2, fm2);
                        transaction.e(eltatro.T2S.R.id.fragment_container, new ClassicsFragment());
                        transaction.g();
                    }
                }
            }
        });
    }

    public static final class SavedState extends SavedStateBase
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

        public static final SavedStateCreator CREATOR = new SavedStateCreator();
    }
}
