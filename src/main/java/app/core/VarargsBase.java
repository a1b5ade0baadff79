/*
 * Abstract base that passes a primitive class and key templates straight to KeyManagerBase.
 */
package app.core;

public abstract class VarargsBase extends KeyManagerBase {
  @SafeVarargs
  public VarargsBase(Class<?> primitive, KeyTemplate... keyTemplates) {
    super(primitive, keyTemplates);
  }
}
