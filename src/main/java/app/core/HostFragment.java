package app.core;

import android.os.Bundle;

public class HostFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only on a fresh create; after recreation the fragment manager restores the child itself,
        // and adding again would duplicate it.
        if (bundle == null) {
            androidx.fragment.app.m m = childFragmentManager();
            androidx.fragment.app.a transaction = new androidx.fragment.app.a(m);
            transaction.e(eltatro.T2S.R.id.fragment_container, new ConsentContainerFragment());
            transaction.g();
        }
    }
}
