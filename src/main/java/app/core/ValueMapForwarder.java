package app.core;

import java.util.Map;

/**
 * Event handler that forwards each map to the delegate, always with the target given at
 * construction in place of the object it receives.
 */
public final class ValueMapForwarder implements JsEventHandler {
  public final JsEventTarget target;
  public final JsEventHandler delegate;

  public ValueMapForwarder(JsEventTarget target, JsEventHandler delegate) {
    this.target = target;
    this.delegate = delegate;
  }

  @Override
  public final void forward(Object o, Map map) {
    var adController = (AdController) o;
    this.delegate.forward(target, map);
  }
}
