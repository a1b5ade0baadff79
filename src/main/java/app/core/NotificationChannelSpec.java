/*
 * Names a notification channel by id and creates it on demand for a request that is about to be
 * posted.
 */
package app.core;

/**
 * A notification channel: attach makes sure it exists before a request is shown in it.
 */
public interface NotificationChannelSpec {
    String getId();

    void attach(NotificationRequest request);
}
