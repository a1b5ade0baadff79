/*
 * Binder interface for a speech task service. Callbacks are added, removed or unregistered as
 * ObjectWrapper values, and the service also takes config, messages, events and record lookups.
 */
package app.core;

import android.os.IInterface;

public interface SpeechTaskService extends IInterface {
   void addCallback(ObjectWrapper wrapper);
   void setConfig(ConfigParcel config);
   void removeCallback(ObjectWrapper wrapper);
   ObjectWrapper getRecord(String str);
   void clearAll();
   void notifyEvent(ActivityRef ref, int i2);
   void unregisterCallback(ObjectWrapper wrapper);
   void sendMessage(ObjectWrapper wrapper, String str);
   void startListening(ObjectWrapper wrapper);
}
