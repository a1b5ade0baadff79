/*
 * Message with two boolean flags and an int count, each with a presence bit in bitField. Each
 * static setter marks its bit and then stores the value. A default instance is registered at class
 * load, and dynamicMethod serves the same numbered requests as the other messages.
 */
package app.core;

public final class FlagsMessage extends GeneratedMessage implements DynamicMessage {
   private static final FlagsMessage defaultInstance;
   private int bitField;
   private boolean firstFlag;
   private boolean secondFlag;
   private int count;

   static {
      FlagsMessage instance = new FlagsMessage();
      defaultInstance = instance;
      GeneratedMessage.registerDefaultInstance(FlagsMessage.class, instance);
   }

   public static FlagsMessageBuilder newBuilder() {
      return (FlagsMessageBuilder)defaultInstance.createBuilder();
   }

   public static FlagsMessage getDefaultInstance() {
      return defaultInstance;
   }

   public static void setFirstFlag(FlagsMessage flagsMessage, boolean value) {
      // Bits are 1 for firstFlag, 2 for secondFlag and 4 for count; storing false or 0 still marks
      // the field present, so setting both flags leaves bitField at 3.
      flagsMessage.bitField |= 1;
      flagsMessage.firstFlag = value;
   }

   public static void setSecondFlag(FlagsMessage flagsMessage, boolean value) {
      flagsMessage.bitField |= 2;
      flagsMessage.secondFlag = value;
   }

   public static void setCount(FlagsMessage flagsMessage, int value) {
      flagsMessage.bitField |= 4;
      flagsMessage.count = value;
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessage message) {
      // Request 2 and any number above 6 fall through to null.
      switch (method) {
         case 1:
            return (byte)1;
         case 3:
            Object[] arg = new Object[]{"", "", "", ""};
            return new ProtoMessageInfo(defaultInstance, "", arg);
         case 4:
            return new FlagsMessage();
         case 5:
            return new FlagsMessageBuilder(0);
         case 6:
            return defaultInstance;
         default:
            break;
      }

      return null;
   }
}
