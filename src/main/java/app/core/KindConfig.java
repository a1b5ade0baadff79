/*
 * Protobuf-lite style message holding two kinds, each with a presence bit in bitField0_. Static
 * setters convert a kind number to the stored value and set its bit. Getters map stored values
 * back to kind numbers with 1 as the fallback, and the has methods test the bits. Method t answers
 * numbered requests with the default instance, a new instance, a FlagsBuilder, or message info
 * that names the two kind verifiers.
 */
package app.core;

public final class KindConfig extends GeneratedMessageLite implements sva {
   private static final KindConfig DEFAULT_INSTANCE = new KindConfig();
   private int bitField0_;
   private int firstKind_;
   private int secondKind_;

   static {
      GeneratedMessageLite.p(KindConfig.class, DEFAULT_INSTANCE);
   }

   // Kinds are passed as 1-based numbers and stored 0-based.
   public static void setFirstKind(KindConfig config, int kind) {
      config.firstKind_ = kind - 1;
      // Sets bit 1, which hasFirstKind tests.
      config.bitField0_ |= 1;
   }

   public static void setSecondKind(KindConfig config, int kind) {
      config.secondKind_ = kind - 1;
      // Sets bit 2, which hasSecondKind tests.
      config.bitField0_ |= 2;
   }

   public static FlagsBuilder newBuilder() {
      return (FlagsBuilder)DEFAULT_INSTANCE.s();
   }

   public static KindConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static KindConfig getInstance() {
      return DEFAULT_INSTANCE;
   }

   // Unknown stored values read back as the first kind.
   public final int getSecondKind() {
      int kind;
      // Example: setSecondKind(config, 5) stores 4, and case 4 returns 5; a stored 0 returns 1.
      switch(this.secondKind_) {
      case 0:
         kind = 1;
         break;
      case 1:
         kind = 2;
         break;
      case 2:
         kind = 3;
         break;
      case 4:
         kind = 5;
         break;
      default:
         kind = 0;
         break;
      }
      return kind != 0 ? kind : 1;
   }

   public final int getFirstKind() {
      int value = this.firstKind_;
      int kind;
      // Stored 0, 1 and 2 map to kinds 1, 2 and 3; anything else gives 0, which the return turns
      // into 1.
      if(value != 0) {
         if(value != 1) {
            if(value != 2) {
               kind = 0;
            } else {
               kind = 3;
            }
         } else {
            kind = 2;
         }
      } else {
         kind = 1;
      }
      return kind != 0 ? kind : 1;
   }

   public final boolean hasFirstKind() {
      boolean present;
      if((this.bitField0_ & 1) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final boolean hasSecondKind() {
      boolean present;
      if((this.bitField0_ & 2) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   @Override
   public final Object t(int method, GeneratedMessageLite message) {
      // Requests are numbered from 1, hence the shift. Request 1 returns the byte 1, request 2 and
      // unlisted numbers return null, 3 the message info, 4 a new empty message, 5 a FlagsBuilder
      // and 6 the shared default instance.
      switch(method - 1) {
      case 0:
         return Byte.valueOf((byte)1);
      case 1:
      default:
         return null;
      case 2:
         message = DEFAULT_INSTANCE;
         return new RawMessageInfo(message, "", new Object[]{"", "", FirstKindVerifier.INSTANCE, "", SecondKindVerifier.INSTANCE});
      case 3:
         return new KindConfig();
      case 4:
         return new FlagsBuilder(0);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }
}
