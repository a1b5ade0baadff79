/*
 * Builds an ad request. Two flags in the shared tertiary store decide whether a sequence number is
 * added to the request parameters, and whether session signals are recorded and collected extras
 * merged into a fresh Bundle. The result wraps a BundleTask over this object and that bundle.
 */
package app.core;

import android.os.Bundle;

public final class RequestBundler implements BundleSource {
    public static final Object LOCK = new Object();
    public final String seqNum;
    public final String tag;
    public final RequestParams params;
    public final SessionTracker session;
    public final BundleCollector headerSource;
    public final TargetingInfo requestInfo;
    public final Settings2 executor;

    public RequestBundler(String seqNum, String tag, SessionTracker session, BundleCollector headerSource, TargetingInfo requestInfo, RequestParams params) {
        this.seqNum = seqNum;
        this.tag = tag;
        this.session = session;
        this.headerSource = headerSource;
        this.requestInfo = requestInfo;
        this.executor = AppContainer.INSTANCE.services.settings();
        this.params = params;
    }

    @Override
    public final AdRequest build() {
        Bundle bundle = new Bundle();
        SharedServices services = SharedServices.DEFAULT;
        // The stored value is cast to Boolean and unboxed, so a null here throws
        // NullPointerException.
        if (((Boolean) services.tertiaryStore.get(FlagKeys.SEND_SEQ_NUM))) {
            this.params.values.put("seq_num", this.seqNum);
        }
        // With this flag off, the bundle passed on stays empty.
        if (((Boolean) services.tertiaryStore.get(FlagKeys.COLLECT_EXTRAS))) {
            this.session.record(this.requestInfo.signals);
            bundle.putAll(this.headerSource.collect());
        }
        return AppUtils3.wrapNullableValue(new BundleTask(this, bundle));
    }

    @Override
    public final int getType() {
        return 12;
    }
}
