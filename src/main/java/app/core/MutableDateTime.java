/*
 * Mutable instant that can be cloned and moved between zones. Rezoning keeps the wall-clock time
 * and shifts the stored millis. The nested property type exposes one instance's chronology, a
 * chosen field and the current millis.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class MutableDateTime extends BaseInstant implements Cloneable {

  @Override
  public Object clone() {
    try {
      // The class implements Cloneable, so this exception is not expected. It is turned into an
      // unchecked InternalError.
      return super.clone();
    } catch (CloneNotSupportedException ex) {
      throw new InternalError("Clone error");
    }
  }

  // Moves to the given zone while keeping the same local time.
  public void g(DateZone zone) {
    AtomicReference<Map<String, DateZone>> zoneNames = TimeUtils.zoneNames;
    // A null target and a null current zone both become the default zone, so rezoning between them
    // changes nothing.
    if (zone == null) {
      zone = DateZone.getDefault();
    }
    DateZone currentZone = getChronology().getDateZone();
    if (currentZone == null) {
      currentZone = DateZone.getDefault();
    }
    if (zone != currentZone) {
      long oldMillis = millis;
      DateZone targetZone = zone == null ? DateZone.getDefault() : zone;
      // Local time is read in the old zone and mapped back to UTC in the new one. Example: 12:00
      // UTC in UTC+2 reads as 14:00 local, and 14:00 local in UTC+5 gives 09:00 UTC.
      long newMillis = targetZone != currentZone
          ? targetZone.convertLocalToUtc(currentZone.convertUtcToLocal(oldMillis), oldMillis) : oldMillis;
      chronology = TimeUtils.resolveChronology(chronology.withDateZone(zone));
      millis = newMillis;
    }
  }

  /**
   * Property view bound to one MutableDateTime; it reads the instance's live chronology and millis
   * instead of copies.
   */
  public static final class a extends InstantFieldProperty {
    public MutableDateTime dateTime;
    public DateField field;

    public a(MutableDateTime dateTime, DateField field) {
      this.dateTime = dateTime;
      this.field = field;
    }

    @Override
    public DateChronology getDurationField() {
      return this.dateTime.chronology;
    }

    @Override
    public DateField getField() {
      return this.field;
    }

    @Override
    public long getMillis() {
      return this.dateTime.millis;
    }
  }

  public MutableDateTime(long j, DateZone zone) {
    super(j, zone);
  }
}
