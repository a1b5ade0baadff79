/*
 * A serializable pairing of a class with an optional name. Identity rests on the class alone.
 */
package app.core;

import java.io.Serializable;

public final class NamedType implements Serializable {
  public String name;
  public final Class<?> type;
  public final int typeHash;

  public NamedType(Class<?> type, String name) {
    this.type = type;
    this.typeHash = type.getName().hashCode();
    // Both null and empty names are stored as null.
    if (name != null && name.length() != 0) {
      this.name = name;
    }
    else {
      this.name = null;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (other == null) {
      return false;
    }
    if (other.getClass() != NamedType.class) {
      return false;
    }
    // Equality ignores name, so two instances for the same class with different names are equal,
    // consistent with hashCode.
    if (type != ((NamedType)other).type) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return typeHash;
  }

  @Override
  public String toString() {
    StringBuilder out = StringBuilderFactory.create("[NamedType, class ").append(type.getName()).append(", name: ");
    // Prints a name as 'x' in quotes, or as the bare word null when absent.
    return out.append(name == null ? "null" : StringBuilderFactory.create("'").append(name).append("'").toString()).append("]").toString();
  }
}
