/*
 * Logging contract with timed messages, key-value pairs, flushing and a level.
 */
package app.core;

public interface Logger2 {
   void logTimed(long time, String message);

   void logPair(String key, String value);

   void flush();

   void setLevel(int level);
}
