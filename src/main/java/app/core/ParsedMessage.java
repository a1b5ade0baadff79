/*
 * Protobuf-lite style message with a presence bit field, mode and options sub-messages, and a
 * timeout. Its t method answers numbered requests with the default instance, a new message, a
 * MessageBuilder, or message info naming TimeoutVerifier.
 */
package app.core;

public final class ParsedMessage extends GeneratedMessageLite implements sva {
   private static final ParsedMessage DEFAULT_INSTANCE = new ParsedMessage();
   private int bitField0_;
   private ModeConfig mode_;
   private OptionsConfig options_;
   /**
    * Every new instance, including DEFAULT_INSTANCE, starts with a timeout of 1000 rather than 0.
    */
   private int timeoutMillis_ = 1000;

   static {
      GeneratedMessageLite.p(ParsedMessage.class, DEFAULT_INSTANCE);
   }

   public static ParsedMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object t(int method, GeneratedMessageLite message) {
      // After the shift by one, request 1 yields the byte 1, and request 2 or any unlisted number
      // yields null.
      switch(method - 1) {
      case 0:
         return Byte.valueOf((byte)1);
      case 1:
      default:
         return null;
      case 2:
         message = DEFAULT_INSTANCE;
         return new RawMessageInfo(message, "", new Object[]{"", "", TimeoutVerifier.INSTANCE, "", ""});
      case 3:
         return new ParsedMessage();
      case 4:
         return new MessageBuilder(0);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }
}
