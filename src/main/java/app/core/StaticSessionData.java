/*
 * Immutable value holding the app, OS and device data of a static session. equals compares with
 * any StaticSession through its accessors, so it matches other implementations with equal parts.
 * equals and hashCode call methods on all three fields directly, so each must be non-null.
 */
package app.core;

public final class StaticSessionData extends StaticSession {
   public final StaticSession.AppData appData;
   public final StaticSession.OsData osData;
   public final StaticSession.DeviceData deviceData;

   /**
    * Accepts the concrete data types but stores and returns them as their StaticSession types.
    */
   public StaticSessionData(AppDataImpl appData, OsDataImpl osData, DeviceDataImpl deviceData) {
      this.appData = appData;
      this.osData = osData;
      this.deviceData = deviceData;
   }

   @Override
   public final StaticSession.AppData appData() {
      return this.appData;
   }

   @Override
   public final StaticSession.DeviceData deviceData() {
      return this.deviceData;
   }

   @Override
   public final StaticSession.OsData osData() {
      return this.osData;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof StaticSession)) {
         return false;
      } else {
         StaticSession session = (StaticSession)other;
         // Parts are compared in order, app, OS, then device, and a mismatch stops the check
         // early.
         return this.appData.equals(session.appData()) && this.osData.equals(session.osData()) && this.deviceData.equals(session.deviceData());
      }
   }

   @Override
   public final int hashCode() {
      // Starts with the app hash XOR 1000003, then for the OS and device hashes multiplies by
      // 1000003 and XORs, in the same order equals uses, with int overflow wrapping.
      return ((this.appData.hashCode() ^ 1000003) * 1000003 ^ this.osData.hashCode()) * 1000003 ^ this.deviceData.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = StringBuilderFactory.create("StaticSessionData{appData=");
      builder.append(this.appData);
      builder.append(", osData=");
      builder.append(this.osData);
      builder.append(", deviceData=");
      builder.append(this.deviceData);
      builder.append("}");
      return builder.toString();
   }
}
