/*
 * Abstract base that joins InterfaceStub with BinderInterface by passing null to the stub
 * constructor; DEFAULT_MODE is 0.
 */
package app.core;

public abstract class BaseMarker extends InterfaceStub implements BinderInterface {

  public static final int DEFAULT_MODE;

  static {
    DEFAULT_MODE = 0;
  }

  protected BaseMarker() {
    super(null);
  }
}
