/*
 * Declares an Android binder interface for an ad component, covering closing and enabled checks,
 * volume and mute control, user and tag identity, metadata, slot and option setters, item listing,
 * and event sending and reporting.
 */
package app.core;

import android.os.IInterface;

import java.util.List;

public interface IAdService extends IInterface {
  void close();
  boolean isEnabled();
  void sendEvent(ObjectWrapper viewObject, String text);
  void setRequestConfig(IEventCallback requestConfig);

  void setVolume(float volume);
  float getVolume();
  void setMuted(boolean muted);
  void clear();
  void setTag(String tag);
  void setMetadata(StatusCallback metadata);
  void setAdSlot(AdSlotConfig adslot);
  void setUserId(String userId);
  String getUserId();
  List getItems();
  void reportEvent(ObjectWrapper viewObject, String text);
  void setOptions(AdapterCreator options);

}
