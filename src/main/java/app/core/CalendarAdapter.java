/*
 * Converts a Calendar into an epoch-millisecond instant and into a matching chronology in the
 * calendar's own zone. getChronology picks a Buddhist, Gregorian, Julian or mixed chronology, and
 * falls back to a factory default for other calendar types. One shared INSTANCE is exposed.
 */
package app.core;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CalendarAdapter extends AbstractConverter implements KeyValueStore {
   public static final CalendarAdapter INSTANCE = new CalendarAdapter();

   @Override
   public final long getLongValue(String object) {
      return ((Calendar)(Object)object).getTime().getTime();
   }

   @Override
   public final Class<?> getSupportedType() {
      return Calendar.class;
   }

   @Override
   public final Chronology getChronology(String object) {
      Calendar calendar = (Calendar)(Object)object;
      DateTimeZone zone;
      try {
         // A JDK time zone that cannot be mapped falls back to the default zone instead of
         // failing.
         zone = DateTimeZone.forTimeZone(calendar.getTimeZone());
      } catch (IllegalArgumentException e) {
         zone = DateTimeZone.getDefault();
      }
      // The Buddhist case is matched by class-name suffix before the GregorianCalendar test, so a
      // Buddhist calendar that is also a GregorianCalendar still gets the Buddhist chronology.
      if (calendar.getClass().getName().endsWith(".BuddhistCalendar")) {
         return BuddhistChronology.getInstance(zone);
      } else if (calendar instanceof GregorianCalendar) {
         long cutover = ((GregorianCalendar)calendar).getGregorianChange().getTime();
         // A cutover at Long.MIN_VALUE means pure Gregorian, Long.MAX_VALUE means pure Julian; the
         // library's default cutover is passed as null.
         return cutover == Long.MIN_VALUE ? GregorianChronology.getInstance(zone, 4) : (cutover == Long.MAX_VALUE ? JulianChronology.getInstance(zone, 4) : GJChronology.getInstance(zone, cutover == GJChronology.Defaults.CUTOVER ? null : new CutoverInstant(cutover), 4));
      } else {
         return ChronologyFactory.getInstance(zone);
      }
   }
}
