/*
 * Parcelable request record with 24 final instance fields that is passed between processes through
 * a Parcel. The constructor stores each argument and replaces a null extras, settings or
 * sessionTags with an empty bundle or list. equals compares field by field, hashCode combines the
 * non-bundle fields, and writeToParcel writes each field under a numbered id inside one sized
 * block. The static CREATOR is the object Android uses to rebuild an instance from a parcel.
 */
package app.core;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ParcelableLocationRequest extends BaseParcelable {
   public final int priority;
   public final long intervalMillis;
   /**
    * Never null after construction; a null argument becomes an empty Bundle.
    */
   public final Bundle extras;
   public final int quality;
   public final List clients;
   public final boolean lowPower;
   public final int maxUpdates;
   public final boolean exact;
   public final String tag;
   public final ProvisionParams provisionParams;
   public final Location location;
   public final String packageName;
   public final Bundle settings;
   /**
    * Unlike extras and settings, options is stored as given and may be null.
    */
   public final Bundle options;
   public final List attributions;
   public final String contextName;
   public final String deviceId;
   public final boolean enabled;
   public final ConfigParams configParams;
   public final int sessionType;
   public final String sessionId;
   /**
    * Never null after construction; a null argument becomes an empty ArrayList.
    */
   public final List sessionTags;
   public final int statusCode;
   public final String moduleName;
   public static final Parcelable.Creator<ParcelableLocationRequest> CREATOR = new RequestCreator();

   /**
    * Reference arguments are stored directly without copying, so later changes to a passed list or
    * bundle show through this request.
    */
   public ParcelableLocationRequest(int priority, long intervalMillis, Bundle extras, int quality, List clients, boolean lowPower, int maxUpdates, boolean
      exact, String tag, ProvisionParams provisionParams, Location location, String packageName, Bundle settings, Bundle options, List attributions, String contextName,
                                    String deviceId, boolean enabled, ConfigParams configParams, int sessionType, String sessionId, List sessionTags, int statusCode, String moduleName) {
      super();
      this.priority = priority;
      this.intervalMillis = intervalMillis;
      if(extras == null) {
         extras = new Bundle();
      }

      this.extras = extras;
      this.quality = quality;
      this.clients = clients;
      this.lowPower = lowPower;
      this.maxUpdates = maxUpdates;
      this.exact = exact;
      this.tag = tag;
      this.provisionParams = provisionParams;
      this.location = location;
      this.packageName = packageName;
      if(settings == null) {
         settings = new Bundle();
      }

      this.settings = settings;
      this.options = options;
      this.attributions = attributions;
      this.contextName = contextName;
      this.deviceId = deviceId;
      this.enabled = enabled;
      this.configParams = configParams;
      this.sessionType = sessionType;
      this.sessionId = sessionId;
      if(sessionTags == null) {
         sessionTags = new ArrayList();
      }

      this.sessionTags = sessionTags;
      this.statusCode = statusCode;
      this.moduleName = moduleName;
   }

   @Override
   public boolean equals(Object o) {
      boolean equal;
      if(!(o instanceof ParcelableLocationRequest)) {
         equal = false;
      } else {
         ParcelableLocationRequest other = (ParcelableLocationRequest)o;
         // Example: two requests that differ only in intervalMillis, 1000 against 2000, pass the
         // priority check and return false at the interval check without comparing anything
         // further.
         if(this.priority != other.priority) {
            equal = false;
         } else if(this.intervalMillis != other.intervalMillis) {
            equal = false;
         } else if(!AppUtils3.bundlesEqual(this.extras, other.extras)) {
            equal = false;
         } else if(this.quality != other.quality) {
            equal = false;
         } else if(!ObjectHelper.equal(this.clients, other.clients)) {
            equal = false;
         } else if(this.lowPower != other.lowPower) {
            equal = false;
         } else if(this.maxUpdates != other.maxUpdates) {
            equal = false;
         } else if(this.exact != other.exact) {
            equal = false;
         } else if(!ObjectHelper.equal(this.tag, other.tag)) {
            equal = false;
         } else if(!ObjectHelper.equal(this.provisionParams, other.provisionParams)) {
            equal = false;
         } else if(!ObjectHelper.equal(this.location, other.location)) {
            equal = false;
         } else if(!ObjectHelper.equal(this.packageName, other.packageName)) {
            equal = false;
         } else if(!AppUtils3.bundlesEqual(this.settings, other.settings)) {
            equal = false;
         } else if(!AppUtils3.bundlesEqual(this.options, other.options)) {
            equal = false;
         } else if(!ObjectHelper.equal(this.attributions, other.attributions)) {
            equal = false;
         } else if(!ObjectHelper.equal(this.contextName, other.contextName)) {
            equal = false;
         } else if(!ObjectHelper.equal(this.deviceId, other.deviceId)) {
            equal = false;
         } else if(this.enabled != other.enabled) {
            equal = false;
         } else if(this.sessionType != other.sessionType) {
            equal = false;
         } else if(!ObjectHelper.equal(this.sessionId, other.sessionId)) {
            equal = false;
         } else if(!ObjectHelper.equal(this.sessionTags, other.sessionTags)) {
            equal = false;
         } else if(this.statusCode != other.statusCode) {
            equal = false;
         } else {
            equal = ObjectHelper.equal(this.moduleName, other.moduleName);
         }
      }

      return equal;
   }

   /**
    * Two requests whose only difference is in a bundle get the same hash and are told apart only
    * by equals.
    */
   @Override
   public int hashCode() {
      // Primitives are boxed so that Arrays.hashCode can combine every listed field. When a field
      // is added, keep this list in step with equals. Bundles hash by identity, so they are left out.
      return Arrays.hashCode(new Object[]{Integer.valueOf(this.priority), Long.valueOf(this.intervalMillis), Integer.valueOf(this.quality), this.clients, Boolean.valueOf(this.lowPower), Integer.valueOf(this.maxUpdates), Boolean.valueOf(this.exact), this.tag, this.provisionParams, this.location, this.packageName, this.attributions, this.contextName, this.deviceId, Boolean.valueOf(this.enabled), Integer.valueOf(this.sessionType), this.sessionId, this.sessionTags, Integer.valueOf(this.statusCode), this.moduleName});
   }

   /**
    * Every field write sits between writeHeaderStart and finishSizedBlock, which receives the
    * position the first call returned. The ids 1 to 24 follow field declaration order, and
    * changing one changes the written layout.
    */
   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      int headerPosition = ParcelFields.writeHeaderStart(parcel, 20293);
      ParcelFields.writeIntField(parcel, 1, this.priority);
      ParcelFields.writeLongField(parcel, 2, this.intervalMillis);
      ParcelFields.writeBundleField(parcel, 3, this.extras);
      ParcelFields.writeIntField(parcel, 4, this.quality);
      // clients, attributions and sessionTags go through the string-list writer, so their elements
      // are written as strings.
      ParcelFields.writeStringListField(parcel, 5, this.clients);
      ParcelFields.writeBooleanField(parcel, 6, this.lowPower);
      ParcelFields.writeIntField(parcel, 7, this.maxUpdates);
      ParcelFields.writeBooleanField(parcel, 8, this.exact);
      ParcelFields.writeStringField(parcel, 9, this.tag);
      // flags is handed on to the nested parcelables at ids 10, 11 and 19.
      ParcelFields.writeParcelableField(parcel, 10, this.provisionParams, flags);
      ParcelFields.writeParcelableField(parcel, 11, this.location, flags);
      ParcelFields.writeStringField(parcel, 12, this.packageName);
      ParcelFields.writeBundleField(parcel, 13, this.settings);
      ParcelFields.writeBundleField(parcel, 14, this.options);
      ParcelFields.writeStringListField(parcel, 15, this.attributions);
      ParcelFields.writeStringField(parcel, 16, this.contextName);
      ParcelFields.writeStringField(parcel, 17, this.deviceId);
      ParcelFields.writeBooleanField(parcel, 18, this.enabled);
      ParcelFields.writeParcelableField(parcel, 19, this.configParams, flags);
      ParcelFields.writeIntField(parcel, 20, this.sessionType);
      ParcelFields.writeStringField(parcel, 21, this.sessionId);
      ParcelFields.writeStringListField(parcel, 22, this.sessionTags);
      ParcelFields.writeIntField(parcel, 23, this.statusCode);
      ParcelFields.writeStringField(parcel, 24, this.moduleName);
      ParcelFields.finishSizedBlock(parcel, headerPosition);
   }
}
