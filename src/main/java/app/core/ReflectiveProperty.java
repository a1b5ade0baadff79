/*
 * Base for serializable property references that hold a receiver, an owning class, a name and a
 * signature, and that build their reflection object lazily through the subclass's
 * computeReflection. getReflection caches the result in a transient field, so a deserialized
 * instance starts empty and builds it again on first use. getKotlinClass maps the owning class to
 * a package container for top-level declarations, or otherwise to its Kotlin class.
 */
package app.core;

import java.io.Serializable;

public abstract class ReflectiveProperty implements PropertyDelegate, Serializable {

   public final Object receiver;
   public final Class ownerClass;
   public final String propertyName;
   public final String signature;
   public final boolean isTopLevel;
   /**
    * Excluded from serialization; null means the value has not been computed yet.
    */
   public transient PropertyDelegate cachedReflection;

   public ReflectiveProperty(Object receiver, Class clazz, String name, String sig, boolean isTopLevel) {
      this.receiver = receiver;

      ownerClass = clazz;
      propertyName = name;
      signature = sig;
      this.isTopLevel = isTopLevel;
   }

   // Computed once and cached.
   public final PropertyDelegate getReflection() {
      PropertyDelegate reflection = cachedReflection;
      if (reflection == null) {
         reflection = computeReflection();
         cachedReflection = reflection;
      }
      return reflection;
   }

   public abstract PropertyDelegate computeReflection();

   public final DeclarationContainer getKotlinClass() {
      DeclarationContainer kClass;
      Class clazz = ownerClass;

      // With no owning class the result is null, whatever isTopLevel says.
      if (clazz == null) {
         kClass = null;

      } else if (isTopLevel) {
         kClass = new PackageContainer(clazz);

      } else {
         kClass = Reflection.getOrCreateKotlinClass(clazz);
      }

      return kClass;
   }

   @Override
   public final String getName() {
      return propertyName;
   }

   public static final class NoReceiver implements Serializable {

      public static final NoReceiver INSTANCE = new NoReceiver();
   }
}
