/*
 * Adapts a MeasurementService to the analytics bridge. The timestamp, event queries, event counts
 * and user properties go straight to the service. Every other call wraps its arguments in a task
 * object and submits it. Getters built this way also give the task a BlockingResult and wait on
 * it, up to 50 for getAppId and 500 for the rest, returning whatever awaitResult yields. Setters
 * submit and return without waiting.
 */
package app.core;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class AppMeasurementWrapper implements AnalyticsBridge {
    public final MeasurementService measurement;

    public AppMeasurementWrapper(MeasurementService measurement) {
        this.measurement = measurement;
    }

    @Override
    public final long getTimestamp() {
        return measurement.getTimestamp();
    }

    @Override
    public final List queryEvents(String origin, String name) {
        return measurement.queryEvents(origin, name);
    }

    @Override
    public final int countEvents(String eventName) {
        return measurement.countEvents(eventName);
    }

    @Override
    public final String getAppId() {
        MeasurementService measurementService = measurement;
        // The same holder goes to the task and is waited on below, so the answer comes back
        // through it.
        BlockingResult result = new BlockingResult();
        ResultWrapper task = new GetAppIdTask(measurementService, result);
        measurementService.submit(task);
        // This timeout is a tenth of the 500 that the other blocking getters use.
        return result.awaitResult(50L);
    }

    @Override
    public final String getAppInstanceId() {
        MeasurementService measurementService = this.measurement;
        BlockingResult result = new BlockingResult();
        ResultWrapper task = new GetAppInstanceIdTask(measurementService, result);
        measurementService.submit(task);
        // Blocks the calling thread for up to 500 while waiting on the task's result.
        return result.awaitResult(500L);
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        return measurement.getUserProperties(origin, name, includeInternal);
    }

    @Override
    public final void setDefaultConsent(Bundle defaultConsent) {
        MeasurementService measurementService = measurement;
        ResultWrapper task = new SetDefaultConsentTask(measurementService, defaultConsent);
        // Submitted without a result holder, so the caller gets no confirmation that the consent
        // was applied.
        measurementService.submit(task);
    }

    @Override
    public final void logEvent(String origin, String eventName, Bundle params) {
        MeasurementService measurementService = measurement;
        // Unlike recordEvent, this passes a trailing true to its task.
        ResultWrapper task = new LogEventTask(measurementService, origin, eventName, params, true);
        measurementService.submit(task);
    }

    @Override
    public final void setUserId(String uid) {
        MeasurementService measurementService = measurement;
        ResultWrapper task = new SetUserIdTask(measurementService, uid);
        measurementService.submit(task);
    }

    @Override
    public final String getCurrentScreen() {
        MeasurementService measurementService = measurement;
        BlockingResult result = new BlockingResult();
        ResultWrapper task = new GetCurrentScreenTask(measurementService, result);
        measurementService.submit(task);
        return result.awaitResult((long) 500);
    }

    @Override
    public final void recordEvent(String origin, String eventName, Bundle params) {
        MeasurementService measurementService = measurement;
        ResultWrapper task = new RecordEventTask(measurementService, origin, eventName, params);
        measurementService.submit(task);
    }

    @Override
    public final String getGmpAppId() {
        MeasurementService measurementService = measurement;
        BlockingResult result = new BlockingResult();
        ResultWrapper task = new GmpAppIdTask(measurementService, result);
        measurementService.submit(task);
        return result.awaitResult(500L);
    }

    @Override
    public final void resetData(String appId) {
        MeasurementService measurementService = measurement;
        ResultWrapper task = new ResetDataTask(measurementService, appId);
        measurementService.submit(task);
    }
}
