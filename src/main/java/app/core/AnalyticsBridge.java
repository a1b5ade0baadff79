/*
 * Declares what an analytics backend must offer: logging and recording named events with Bundle
 * parameters, resetting data, consent defaults and a user id, plus reads of stored events, user
 * properties, event counts, a timestamp and app identifiers.
 */
package app.core;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsBridge {

    void logEvent(String source, String name, Bundle params);

    long getTimestamp();

    void recordEvent(String source, String name, Bundle params);

    void resetData(String name);

    void setDefaultConsent(Bundle bundle);

    void setUserId(String id);

    List queryEvents(String source, String name);

    Map getUserProperties(String source, String name, boolean all);

    int countEvents(String page);

    String getAppId();

    String getAppInstanceId();

    String getCurrentScreen();

    String getGmpAppId();
}
