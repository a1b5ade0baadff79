/*
 * Keeps a set of live instances backed by a WeakHashMap, so an entry drops out once its instance
 * is otherwise unreachable.
 */
package app.core;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class ActiveInstances {
   public static final Set<ActiveInstances> activeInstances = Collections.newSetFromMap(new WeakHashMap<>());

   public interface InstanceObserver extends TrackedObserver {
   }

   public interface InstanceListener extends TrackedListener {
   }
}
