/*
 * Parcelable user attribute made of a name, a timestamp, a source and slots for a long, double or
 * string value. The full constructor accepts a float for version 1 and widens it to double; for
 * other versions it uses the double argument. The value constructor fixes version 2 and chooses
 * the slot from the value's runtime type. Writing to a parcel is delegated to the creator class.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserAttributeParcelable extends BaseParcelable {
   public static final Parcelable.Creator<UserAttributeParcelable> CREATOR = new UserAttributeParcelableCreator();
   public final int version;
   public final String name;
   public final long timestamp;
   public final Long longValue;
   public final Double doubleValue;
   public final String stringValue;
   public final String source;

   public UserAttributeParcelable(int version, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String source, Double doubleValue) {
      this.version = version;
      this.name = name;
      this.timestamp = timestamp;
      this.longValue = longValue;
      // For version 1 only the float is used: 1.5f becomes 1.5 and the doubleValue argument is
      // ignored, while a null float gives a null double.
      if(version == 1) {
         this.doubleValue = floatValue != null ? Double.valueOf(floatValue.doubleValue()) : null;
      } else {
         this.doubleValue = doubleValue;
      }

      this.stringValue = stringValue;
      this.source = source;
   }

   public UserAttributeParcelable(RawUserAttribute attribute) {
      // The argument order differs from the field order: timestamp, value, name, source.
      this(attribute.timestamp, attribute.value, attribute.name, attribute.source);
   }

   public UserAttributeParcelable(long timestamp, Object value, String name, String source) {
      // The name is checked before any field is set.
      Preconditions2.checkNotEmpty(name);
      this.version = 2;
      this.name = name;
      this.timestamp = timestamp;
      this.source = source;
      if(value == null) {
         this.longValue = null;
         this.doubleValue = null;
         this.stringValue = null;
      } else if(value instanceof Long) {
         this.longValue = (Long)value;
         this.doubleValue = null;
         this.stringValue = null;
      } else if(value instanceof String) {
         this.longValue = null;
         this.doubleValue = null;
         this.stringValue = (String)value;
      } else {
         // Only Long, String, Double or null are accepted. An Integer or Float throws, so callers
         // must box as Long or Double first.
         if(!(value instanceof Double)) {
            throw new IllegalArgumentException("User attribute given of un-supported type");
         }

         this.longValue = null;
         this.doubleValue = (Double)value;
         this.stringValue = null;
      }

   }

   /**
    * If several slots are set, which the full constructor allows, long wins over double and double
    * over string. With all three null the result is null.
    */
   public final Object getValue() {
      Object value = this.longValue;
      if(value == null) {
         Double doubleResult = this.doubleValue;
         if(doubleResult == null) {
            String stringResult = this.stringValue;
            if(stringResult == null) {
               value = null;
            } else {
               value = stringResult;
            }
         } else {
            value = doubleResult;
         }

         if(value == null) {
            return null;
         }
      }

      return value;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      UserAttributeParcelableCreator.write(this, parcel);
   }
}
