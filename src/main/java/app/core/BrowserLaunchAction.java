/*
 * One-argument function that, given a RouteBuilder, adds a route from the captured type, name and
 * path, then registers that builder with EngineRegistry under the label "Browser", returning the
 * unit value.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class BrowserLaunchAction
    extends Lambda
    implements Lambda1 {
  public final String hostName;
  public final String hostPath;
  public final int hostType;
  
  public BrowserLaunchAction(int type, String name, String path) {
    super(1);
    this.hostName = name;
    this.hostPath = path;
    this.hostType = type;
  }
  
  @Override
  public final Object invoke(Object o) {
    RouteBuilder r = (RouteBuilder) o;
    String name = hostName;
    String path = hostPath;
    r.addRoute(hostType, name, path);
    EngineRegistry.register(r, "Browser");
    return UnitValue.INSTANCE;
  }
}
