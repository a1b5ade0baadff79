/*
 * Protobuf-lite style message with a name and a list of items, whose message info names
 * ConfigEntry as the item type. Its t method serves the default instance, new messages and a
 * DefaultBinder builder.
 */
package app.core;

public final class ProtoConfig extends GeneratedMessageLite implements sva {
   public static final int VERSION = 0;
   private static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();
   private String name = "";
   /**
    * Items start as the shared awa.G value, so every new message begins with that same list
    * object.
    */
   private tua items = awa.G;

   static {
      GeneratedMessageLite.p(ProtoConfig.class, DEFAULT_INSTANCE);
   }

   public static ProtoConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ProtoConfig getInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object t(int method, GeneratedMessageLite message) {
      switch(method - 1) {
      case 0:
         return Byte.valueOf((byte)1);
      case 1:
      default:
         return null;
      case 2:
         message = DEFAULT_INSTANCE;
         return new RawMessageInfo(message, "", new Object[]{"", "", ConfigEntry.class});
      case 3:
         return new ProtoConfig();
      case 4:
         // Request 5 (case 4 after the shift) returns a DefaultBinder as the builder.
         return new DefaultBinder();
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   /**
    * Returns the stored list itself; no copy is made here.
    */
   public final tua getItems() {
      return this.items;
   }
}
