/*
 * Declares object put and compare-and-swap at a long offset, with one unsafe and one safe
 * implementation created when the class loads.
 */
package app.core;

public abstract class MemoryAccessor
{
  public static final UnsafeMemoryAccessor unsafeAccessor = new UnsafeMemoryAccessor();
  public static final SafeMemoryAccessor safeAccessor = new SafeMemoryAccessor();

  public abstract void putObject(long offset, Object param);

  public abstract void casObject(long offset, Object oldValue, Object newValue);
}
