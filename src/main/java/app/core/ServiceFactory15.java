/*
 * Provider that builds one of four products chosen by tag: 0 gives a Session, 1 an
 * RtbRequestHandler, 2 an EventRouter, and any other value the module set collected under the
 * Tags.instance key. The roles of first, second and param change with the tag, so each branch
 * casts them to the types it needs.
 */
package app.core;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ServiceFactory15 implements Provider2 {
    public final int tag;
    public final Object param;
    public final Provider3 first;
    public final Provider3 second;

    public ServiceFactory15(Preconditions param, Provider3 first) {
        // This constructor fixes tag 3, which falls through all three checks in get to the
        // module-set branch. That branch reads only first, so the second set here is not used.
        ProviderScope scope = AppUtils.executorP;
        tag = 3;
        this.param = param;
        this.first = first;
        this.second = scope;
    }

    public ServiceFactory15(Provider3 first, Provider3 second, Provider3 param, int tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
        this.param = param;
    }

    @Override
    public final Object get() {
        int tag = this.tag;
        if (tag != 0) {
            if (tag != 1) {
                if (tag != 2) {
                    ModuleList moduleList = (ModuleList) this.first.get();
                    Key dispatcher = Tags.instance;
                    KeyData2.checkProvidesNotNull(dispatcher);
                    Set set = Preconditions.collectModules(moduleList, dispatcher);
                    KeyData2.checkProvidesNotNull(set);
                    return set;
                }
                EventSource eventSource = (EventSource) this.first.get();
                Key dispatcher = Tags.instance;
                KeyData2.checkProvidesNotNull(dispatcher);
                Context context = ((ContextProvider) (Provider3) this.param).requireContext();
                return new EventRouter(eventSource, dispatcher, context);
            }
            Context context2 = (Context) this.first.get();
            RtbAdapterFactory factory = (RtbAdapterFactory) this.second.get();
            Executor executor = (Executor) ((Provider3) this.param).get();
            return new RtbRequestHandler(context2, factory, executor);
        }
        RequestSource requestSource = (RequestSource) this.first.get();
        // For tag 0, second must be an AdsHolder, because the targeting info is read from it
        // directly rather than through get.
        TargetingInfo targetingInfo = ((AdsHolder) this.second).getTargetingInfo();
        String str = (String) ((Provider3) this.param).get();
        return new Session(requestSource, targetingInfo, str);
    }
}
