/*
 * BaseSet over the given objects that wraps each update event in a ListenerCall with code 3 and
 * dispatches it.
 */
package app.core;

import java.util.Set;

public final class SubscriptionSet extends BaseSet implements UpdateListener2 {

  public SubscriptionSet(Set objects) {
    super(objects);
  }

  @Override
  public void onUpdate(UpdateEvent event) {
    dispatch(new ListenerCall(3, event));
  }
}
