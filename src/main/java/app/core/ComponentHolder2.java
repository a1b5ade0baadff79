/*
 * Holds one router built around the given navigation host, plus six navigator singletons taken at
 * construction. navigate forwards a destination and its route and error callbacks to that router.
 * In this class the singleton fields are only stored.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComponentHolder2 {
    public final NavigationRouter router;
    public final SectionNavigator sectionNav;
    public final DialogNavigator dialogNav;
    public final MediaNavigator mediaNav;
    public final ShareNavigator shareNav;
    public final RewardNavigator rewardNav;
    public final PurchaseNavigator purchaseNav;

    public ComponentHolder2(NavigationHost host) {
        router = new NavigationRouter(host);
        sectionNav = SectionNavigator.INSTANCE;
        dialogNav = DialogNavigator.INSTANCE;
        mediaNav = MediaNavigator.INSTANCE;
        shareNav = ShareNavigator.INSTANCE;
        rewardNav = RewardNavigator.INSTANCE;
        purchaseNav = PurchaseNavigator.INSTANCE;
    }

    /**
     * Generic in the destination type, so onRoute is typed for the same destination passed as
     * dest.
     */
    public final <T extends Destination> void navigate(
            T dest,
            Function1<? super T, UnitValue> onRoute,
            Function0<UnitValue> onError) {
        router.route(dest, onRoute, onError);
    }
}
