/*
 * Protocol-buffer lite message holding a name, a value, a timestamp, a weight, a ratio and a list
 * of nested entries of the same type. The static set, clear and add helpers change an instance
 * directly and record which scalar fields are set in bitField0, which the has methods read back.
 * dispatchMethod answers the runtime's requests for a new instance, a builder, the default
 * instance and a ProtoRawInfo. The static block registers that default instance when the class
 * loads.
 */
package app;

import java.util.ArrayList;

public final class TimestampedEntry extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static final TimestampedEntry DEFAULT_INSTANCE;
   /**
    * Presence bits: 1 name, 2 value, 4 timestamp, 8 weight, 16 ratio.
    */
   private int bitField0;
   private String name;
   private double ratio;
   private float weight;
   private long timestamp;
   private String value;
   private ProtoList items;

   public static void setName(TimestampedEntry entry, String name) {
      // getClass() makes a null name throw NullPointerException before the bit or the field
      // changes.
      name.getClass();
      entry.bitField0 |= 1;
      entry.name = name;
   }

   public static void setValue(TimestampedEntry entry, String value) {
      value.getClass();
      entry.bitField0 |= 2;
      entry.value = value;
   }

   public static void clearValue(TimestampedEntry entry) {
      // -3 has every bit set except 2, so only value's presence bit clears; for example 7 & -3 =
      // 5.
      entry.bitField0 &= -3;
      entry.value = getDefaultInstance().value;
   }

   public static void setTimestamp(TimestampedEntry entry, long timestamp) {
      entry.bitField0 |= 4;
      entry.timestamp = timestamp;
   }

   public static void clearTimestamp(TimestampedEntry entry) {
      entry.bitField0 &= -5;
      entry.timestamp = 0L;
   }

   public static void setRatio(TimestampedEntry entry, double ratio) {
      entry.bitField0 |= 16;
      entry.ratio = ratio;
   }

   public static void clearRatio(TimestampedEntry entry) {
      entry.bitField0 &= -17;
      entry.ratio = 0.0D;
   }

   public static void addItem(TimestampedEntry entry, TimestampedEntry item) {
      ProtoList list = entry.items;
      // Lists start as the shared ProtoEmptyList.EMPTY, so the first add swaps in a mutable copy
      // instead of writing into it.
      if (!list.isModifiable()) {
         entry.items = GeneratedMessageLite.mutableCopy(list);
      }

      entry.items.add(item);
   }

   public static void addAllItems(TimestampedEntry entry, ArrayList newItems) {
      ProtoList list = entry.items;
      if (!list.isModifiable()) {
         entry.items = GeneratedMessageLite.mutableCopy(list);
      }

      ProtoLists.addAll(newItems, entry.items);
   }

   public static void clearItems(TimestampedEntry entry) {
      // Goes back to the shared empty list, so a later add copies again.
      entry.items = ProtoEmptyList.EMPTY;
   }

   public static TimestampedBuilder newBuilder() {
      return (TimestampedBuilder) DEFAULT_INSTANCE.createBuilder();
   }

   public static TimestampedEntry getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final String getName() {
      return this.name;
   }

   public final String getValue() {
      return this.value;
   }

   public final ProtoList getItemsList() {
      return this.items;
   }

   public final boolean hasRatio() {
      return (this.bitField0 & 16) != 0;
   }

   public final boolean hasWeight() {
      return (this.bitField0 & 8) != 0;
   }

   public final boolean hasTimestamp() {
      return (this.bitField0 & 4) != 0;
   }

   public final boolean hasName() {
      return (this.bitField0 & 1) != 0;
   }

   public final boolean hasValue() {
      return (this.bitField0 & 2) != 0;
   }

   @Override
   public final Object dispatchMethod(int method) {
      // After the shift by one, the accepted codes are 1 (byte 1), 3 (a ProtoRawInfo), 4 (new
      // message), 5 (new builder) and 6 (default instance); for example 5 becomes 4 and yields a
      // TimestampedBuilder. Any other code returns null.
      method -= 1;
      if (method != 0) {
         if (method != 2) {
            if (method != 3) {
               if (method != 4) {
                  return method != 5 ? null : DEFAULT_INSTANCE;
               } else {
                  return new TimestampedBuilder(0);
               }
            } else {
               return new TimestampedEntry();
            }
         } else {
            Object[] objects = new Object[]{"", "", "", "", "", "", "", TimestampedEntry.class};
            TimestampedEntry defaultInstance = DEFAULT_INSTANCE;
            return new ProtoRawInfo(defaultInstance, "", objects);
         }
      } else {
         return (byte)1;
      }
   }

   public final double getRatio() {
      return this.ratio;
   }

   public final float getWeight() {
      return this.weight;
   }

   public final int getItemsCount() {
      return this.items.size();
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   static {
      TimestampedEntry defaultInstance = new TimestampedEntry();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(TimestampedEntry.class, defaultInstance);
   }

   public TimestampedEntry() {
      this.name = "";
      this.value = "";
      this.items = ProtoEmptyList.EMPTY;
   }
}
