package app.core;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class UnsafeAccessor {

  public final Unsafe unsafe;

  public UnsafeAccessor(Unsafe unsafe) {
    this.unsafe = unsafe;
  }

  public abstract boolean getBoolean(long offset, Object object);

  public abstract void putBoolean(Object object, long offset, boolean newValue);

  public abstract byte getByte(long offset);

  public abstract void putByte(Object object, long offset, byte newValue);

  public abstract void copyMemory(long offset, byte[] data, long start, long length);

  public abstract boolean getBooleanVolatile(long offset, Object object);

  public abstract void putBooleanVolatile(Object object, long offset, boolean newValue);

  public abstract void putByteVolatile(Object object, long offset, byte newValue);

  public abstract double getDouble(long offset, Object object);

  public abstract void putDouble(Object object, long offset, double newValue);

  public abstract void putDoubleVolatile(Object object, long offset, double newValue);

  public abstract double getDoubleVolatile(long offset, Object object);

  public abstract void putFloat(Object object, long offset, float newValue);

  public abstract float getFloat(long offset, Object object);

  public abstract float getFloatVolatile(long offset, Object object);

  public abstract void putFloatVolatile(Object object, long offset, float newValue);

  public Object getObject(long offset, Object object) {
    return unsafe.getObject(object, offset);
  }

  public void putObjectAlt(long offset, Object object, Object newValue) {
    unsafe.putObject(object, offset, newValue);
  }

  public int getInt(long offset, Object object) {
    return unsafe.getInt(object, offset);
  }

  public void putInt(int value, long offset, Object object) {
    unsafe.putInt(object, offset, value);
  }

  public long getLong(long offset, Object object) {
    return unsafe.getLong(object, offset);
  }

  public void putLong(Object object, long offset, long newValue) {
    unsafe.putLong(object, offset, newValue);
  }

  public int getIntVolatile(long offset, Object object) {
    return unsafe.getIntVolatile(object, offset);
  }

  public void putIntVolatile(int value, long offset, Object object) {
    unsafe.putIntVolatile(object, offset, value);
  }

  public long getLongVolatile(long offset, Object object) {
    return unsafe.getLongVolatile(object, offset);
  }

  public void putLongVolatile(Object object, long offset, long newValue) {
    unsafe.putLongVolatile(object, offset, newValue);
  }

  public Object getObjectVolatile(long offset, Object object) {
    return unsafe.getObjectVolatile(object, offset);
  }

  public void putObjectVolatile(long offset, Object object, Object value) {
    unsafe.putObjectVolatile(object, offset, value);
  }

  public int arrayBaseOffsetFor(Class type) {
    return unsafe.arrayBaseOffset(type);
  }

  public int arrayIndexScaleFor(Class type) {
    return unsafe.arrayIndexScale(type);
  }

  public int arrayBaseOffset(Class type) {
    return unsafe.arrayBaseOffset(type);
  }

  public int arrayIndexScale(Class type) {
    return unsafe.arrayIndexScale(type);
  }

  public long objectFieldOffset(Field f) {
    return unsafe.objectFieldOffset(f);
  }

  public void checkFieldOffset(Field f) {
    unsafe.objectFieldOffset(f);
  }
}
