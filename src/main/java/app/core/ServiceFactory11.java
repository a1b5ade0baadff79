/*
 * Builds one of two products from three dependency providers each time get is called. Nothing is
 * cached, so every call creates a new object and reads the dependencies again.
 */
package app.core;

import android.content.Context;

public final class ServiceFactory11 implements Provider2 {

    public final int kind;
    /**
     * With a nonzero kind it is read with get() as a Context. With zero kind it is cast to
     * ParametersHolder and read with provide().
     */
    public final Provider3 firstDependency;
    /**
     * Cast to ServiceSource in the AdServiceImpl branch, and read with get() as a PolicyHolder in
     * the Policy branch.
     */
    public final Provider3 secondDependency;
    /**
     * Cast to AdsHolder in the AdServiceImpl branch, and read with get() as a SetWrapper3 in the
     * Policy branch.
     */
    public final Provider3 thirdDependency;

    public ServiceFactory11(Provider3 firstDependency, Provider3 secondDependency, Provider3 thirdDependency, int kind) {
        this.kind = kind;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
    }

    @Override
    public final Object get() {
        // kind picks the product. Nonzero builds AdServiceImpl, zero builds Policy. Each branch
        // casts the dependencies differently, so a wrongly typed dependency throws only when
        // get runs.
        if (kind != 0) {
            Context context = (Context) firstDependency.get();
            AdConfig config = ((ServiceSource) secondDependency).provide();
            TargetingInfo targetingInfo = ((AdsHolder) thirdDependency).provide();
            return new AdServiceImpl(context, config, targetingInfo);
        }

        AdParameters adParameters = ((ParametersHolder) firstDependency).provide();
        PolicyHolder policyHolder = (PolicyHolder) secondDependency.get();
        SetWrapper3 setWrapper = (SetWrapper3) thirdDependency.get();
        return new Policy(adParameters, policyHolder, setWrapper);
    }
}
