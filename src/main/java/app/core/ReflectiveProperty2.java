/*
 * Property reference whose getter comes from its reflected target; reading a value goes through
 * get, and it reports itself as its own reflect target.
 */
package app.core;

public abstract class ReflectiveProperty2 extends PropertyReferenceBase implements Property2 {

  @Override
  public final Property2.Getter getter() {
    PropertyDelegate reflected;
    // If the reflection resolves to this object, asking it for a getter would recurse forever, so
    // it fails instead.
    if ((reflected = (PropertyDelegate) getReflection()) == this) {
      throw new CircularReferenceException();
    }
    return ((Property2) reflected).getter();
  }

  public ReflectiveProperty2(Class owner, String name, String signature, int bits) {
    super(CallableBase.NoReceiver.INSTANCE, owner, name, signature, bits);
  }

  @Override
  public final Object getValue(Object obj) {
    return get(obj);
  }

  @Override
  public final PropertyDelegate reflectTarget() {
    return this;
  }
}
