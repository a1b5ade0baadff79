/*
 * Message that holds one ConfigData field, with a shared default instance registered at class load
 * for parsing and creating builders. dynamicMethod answers the runtime's numbered requests: 1
 * returns 1, 3 the message info, 4 a new instance, 5 a builder and 6 the default; any other number
 * returns null.
 */
package app.core;

public final class ConfigMessage5 extends GeneratedMessage implements DynamicMessage {
   private static final ConfigMessage5 defaultInstance;
   private ConfigData config;

   static {
      ConfigMessage5 instance = new ConfigMessage5();
      defaultInstance = instance;
      GeneratedMessage.registerDefaultInstance(ConfigMessage5.class, instance);
   }

   public static ConfigBuilder newBuilder() {
      return (ConfigBuilder)defaultInstance.createBuilder();
   }

   public static ConfigMessage5 getDefaultInstance() {
      return defaultInstance;
   }

   public static ConfigMessage5 parseFrom(KeyData data, ExtensionRegistry extensionRegistry) {
      return (ConfigMessage5)GeneratedMessage.parsePartialFrom(defaultInstance, data, extensionRegistry);
   }

   /**
    * Writes the field directly; a null stored here reads back as the default through getConfig.
    */
   public static void setConfig(ConfigMessage5 configMessage5, ConfigData configData) {
      configMessage5.config = configData;
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessage message) {
      switch (method) {
         case 1:
            return (byte)1;
         case 3:
            Object[] arg = new Object[]{""};
            return new ProtoMessageInfo(defaultInstance, "", arg);
         case 4:
            return new ConfigMessage5();
         case 5:
            return new ConfigBuilder(0);
         case 6:
            return defaultInstance;
         default:
            break;
      }

      return null;
   }

   /**
    * Never returns null: an unset field yields ConfigData's default instance.
    */
   public final ConfigData getConfig() {
      ConfigData config = this.config;
      if (config == null) {
         config = ConfigData.getDefaultInstance();
      }

      return config;
   }
}
