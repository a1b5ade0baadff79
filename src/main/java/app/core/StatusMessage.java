/*
 * Message holding a SettingsMessage and a bit field, with a default instance registered at class
 * load. That instance is used to parse, build and answer dynamicMethod requests. Static helpers
 * change an instance's fields directly, and getSettings falls back to the default when nothing was
 * set.
 */
package app.core;

public final class StatusMessage extends GeneratedMessage implements DynamicMessage {
   private static final StatusMessage defaultInstance;
   private int bitField;
   private SettingsMessage settings;

   static {
      StatusMessage instance = new StatusMessage();
      defaultInstance = instance;
      GeneratedMessage.registerDefaultInstance(StatusMessage.class, instance);
   }

   public static void clearBits(StatusMessage statusMessage) {
      // Zeroes every presence bit at once but leaves the settings field as it was.
      statusMessage.bitField = 0;
   }

   public static void setSettings(StatusMessage statusMessage, SettingsMessage settingsMessage) {
      // getClass() serves as a null check: a null settings throws NullPointerException before the
      // field is changed.
      settingsMessage.getClass();
      statusMessage.settings = settingsMessage;
   }

   public static StatusMessageBuilder newBuilder() {
      return (StatusMessageBuilder)defaultInstance.createBuilder();
   }

   public static StatusMessage getDefaultInstance() {
      return defaultInstance;
   }

   public static StatusMessage parseFrom(KeyData data, ExtensionRegistry extensionRegistry) {
      return (StatusMessage)GeneratedMessage.parsePartialFrom(defaultInstance, data, extensionRegistry);
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessage message) {
      // 1 yields 1, 3 the message info, 4 a new instance, 5 a builder and 6 the default; any other
      // number, 2 included, yields null.
      switch (method) {
         case 1:
            return (byte)1;
         case 3:
            Object[] arg = new Object[]{"", ""};
            return new ProtoMessageInfo(defaultInstance, "", arg);
         case 4:
            return new StatusMessage();
         case 5:
            return new StatusMessageBuilder(0);
         case 6:
            return defaultInstance;
         default:
            break;
      }

      return null;
   }

   public final int getBitField() {
      return this.bitField;
   }

   /**
    * Never returns null: an unset field yields SettingsMessage's default instance.
    */
   public final SettingsMessage getSettings() {
      SettingsMessage settings = this.settings;
      if (settings == null) {
         settings = SettingsMessage.getDefaultInstance();
      }

      return settings;
   }
}
