package app.core;

import android.os.Bundle;

import eltatro.T2S.R;

/**
 * Host of the ad consent screen: shows ConsentContainerFragment, which reads the extra fragment
 * class ("EF") from this host's arguments.
 */
public class HostFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    public HostFragment() {
        super(R.layout.ads_fragment_container);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only on a fresh create; after recreation the fragment manager restores the child itself,
        // and adding again would duplicate it.
        if (bundle == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new ConsentContainerFragment())
                    .commit();
        }
    }
}
