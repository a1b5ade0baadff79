/*
 * Builds a URL from an event's parameter map, logs it, and sends it on the executor when the
 * reporting flags allow. Those flags are read once from shared settings at construction.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class ParamEventDispatcher {

    public final HashMap params = new HashMap();

    public final Executor executor;

    public final ReportSender sender;

    public final ParamUrlBuilder urlBuilder;

    public final boolean reportingEnabled;

    public final boolean reportFlagged;

    public final boolean reportScar;

    public ParamEventDispatcher(BackgroundExecutor executor, ReportSender sender, ParamUrlBuilder urlBuilder) {
        String setting = (String) ReportingSettings.PARAM_SETTING.value();
        this.executor = executor;
        this.sender = sender;
        this.reportingEnabled = ((Boolean) SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.PARAM_REPORTING_ENABLED)).booleanValue();
        this.urlBuilder = urlBuilder;
        this.reportFlagged = ((Boolean) SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.PARAM_REPORTING_FOR_FLAGGED)).booleanValue();
        this.reportScar = ((Boolean) SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.PARAM_REPORTING_FOR_SCAR)).booleanValue();
    }

    public final void dispatch(Map map, boolean flagged) {
        // An empty map is only logged at debug level.
        if (!map.isEmpty()) {
            String a = this.urlBuilder.build(map);
            Logger2.verbose(a);
            boolean parseBoolean = Boolean.parseBoolean((String) map.get("scar"));
            // Sends only when reporting is on and a flagged or scar event is also enabled for its
            // kind; for example flagged=true with reportFlagged=false is logged but not sent. A
            // missing scar entry parses as false.
            if (this.reportingEnabled && ((!flagged || this.reportFlagged) && (!parseBoolean || this.reportScar))) {
                this.executor.execute(new ParamReportTask(0, this, a));
            }
            return;
        }
        Logger3.debug("Empty paramMap.");
    }
}
