/*
 * Holds a message record with a kind, a name and a byte payload. Static setters write fields
 * directly on a given instance, and getters read them back. A default instance is created at class
 * load and registered with the GeneratedMessage base, and dispatch answers the base class's
 * numbered requests for metadata, fresh instances and builders.
 */
package app.core;

public final class ClientMessage extends GeneratedMessage implements DynamicMessage {
   private static final ClientMessage DEFAULT_INSTANCE = new ClientMessage();
   private int kindValue;
   private String name = "";
   private ByteStringLike payload = ByteStringLike.EMPTY;

   static {
      // DEFAULT_INSTANCE is declared above this block, so it is already built when it is
      // registered.
      GeneratedMessage.registerDefaultInstance(ClientMessage.class, DEFAULT_INSTANCE);
   }

   public static void setName(ClientMessage message, String name) {
      // Throws NullPointerException on a null name before the field is touched, so name is never
      // set to null here.
      name.getClass();
      message.name = name;
   }

   public static void setPayload(ClientMessage message, ArrayByteString payload) {
      message.payload = payload;
   }

   public static void setKind(ClientMessage message, int kind) {
      // Kind 1 is rejected. Other kinds are stored shifted down by two, so setKind(4) stores 2.
      if (kind == 1) {
         throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      message.kindValue = kind - 2;
   }

   public static ClientMessageBuilder newBuilder() {
      return (ClientMessageBuilder) DEFAULT_INSTANCE.createBuilder();
   }

   public static ClientMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ClientMessage defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final int getKind() {
      int kindValue = this.kindValue;
      int kind;
      // Reverses the shift in setKind for stored values 0 to 4, giving kinds 2 to 6. Any other
      // stored value, such as -2 from setKind(0) or 7 from setKind(9), falls to 0 and is reported
      // as kind 1.
      switch (kindValue) {
         case 0:
            kind = 2;
            break;
         case 1:
            kind = 3;
            break;
         case 2:
            kind = 4;
            break;
         case 3:
            kind = 5;
            break;
         case 4:
            kind = 6;
            break;
         default:
            kind = 0;
      }
      return kind != 0 ? kind : 1;
   }

   @Override
   public final Object dispatch(int op, GeneratedMessage params) {
      // The cases are op minus one. Op 1 returns byte 1, op 3 returns the message info, op 4 a new
      // empty message, op 5 a new builder and op 6 the shared default. Op 2 and any other op
      // return null.
      switch (op - 1) {
         case 0:
            return (byte) 1;
         case 2:
            return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
         case 3:
            return new ClientMessage();
         case 4:
            return new ClientMessageBuilder(0);
         case 5:
            return DEFAULT_INSTANCE;
      }
      return null;
   }

   public final ByteStringLike getPayload() {
      return this.payload;
   }

   public final String getName() {
      return this.name;
   }
}
