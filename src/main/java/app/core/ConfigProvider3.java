/*
 * Singleton config source that returns the value of ProtoHolder's current entry each time
 * provideConfig is called.
 */
package app.core;

public final class ConfigProvider3 implements MapFactory {

  public static final ConfigProvider3 INSTANCE = new ConfigProvider3();

  @Override
  public Object provideConfig() {
    ColorConstant constant = ColorConstants.DEFAULT;
    return ProtoHolder.INSTANCE.current().value();
  }
}
