/*
 * Extends BaseStore with key lookups that return a long value and a Chronology.
 */
package app.core;

public interface KeyValueStore extends BaseStore {
  public abstract long getLongValue(String key);

  public abstract Chronology getChronology(final String key);
}
