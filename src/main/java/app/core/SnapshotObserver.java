/*
 * Tracks which objects are passed to observation blocks and calls back when they change. observe
 * finds or creates a scope for the onChanged callback, makes it current and runs the block with
 * writeObserver. writeObserver records each object it receives into that scope under the observed
 * value. start registers applyObserver globally. When a set of changed objects arrives, every
 * scope collects the values that depend on them, and applyCallback gets an ApplyNotifier if any
 * scope matched. The scopes list is the lock for all scope data.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import java.util.HashMap;
import java.util.Set;

public final class SnapshotObserver
{
  /**
   * Gets the changed-object set and an observer; it checks all scopes and may schedule
   * applyCallback.
   */
  public final Function2 applyObserver;
  /**
   * Records each object into currentScope, except while applying is true.
   */
  public final Function1 writeObserver;
  /**
   * One scope per distinct onChanged callback, matched by identity; every access locks this list.
   */
  public final NodeList2 scopes;

  /**
   * Set only while observe runs its block and restored afterwards; writeObserver assumes it is
   * non-null.
   */
  public ObserverScope currentScope;
  public boolean applying;
  public RecomposerHandle globalHandle;

  /**
   * Gets an ApplyNotifier after a batch of changes invalidated at least one scope.
   */
  public final Function1 applyCallback;

  /** An observer used to track state objects. */
  public SnapshotObserver(Function1<? super Function0<UnitValue>, UnitValue> applyCallback) {

    this.applyCallback = (Function1<Function0<UnitValue>, UnitValue>) applyCallback;
    final class ApplyObserver extends Lambda implements Function2 {
      public ApplyObserver() {
        super(2);
      }

      @Override
      public final Object invoke(Object values, Object observer) {
        Set set = (Set) values;
        ObserverRunner runner = (ObserverRunner) observer;
        SnapshotObserver self = SnapshotObserver.this;
        int changed;
        synchronized (self.scopes) {
          changed = 0;
          NodeList2 list = self.scopes;
          int count = list.size;
          // With no scopes, changed stays 0 and applyCallback is not called.
          if (0 < count) {
            changed = 0;
            Object[] items = list.items;
            int index = 0;
            do {
              // every scope is checked so that all of them record their invalidations
              if (((ObserverScope) items[index]).hasInvalidations(set))
                changed = 1;
              index++;
            } while (index < count);
          }
          UnitValue unit = UnitValue.INSTANCE;
        }
        // The callback runs after the lock is released, so it can call back into this observer.
        if (changed != 0)
          self.applyCallback.invoke(new ApplyNotifier(self));
        return UnitValue.INSTANCE;
      }
    };
    applyObserver = new ApplyObserver();
    final class WriteObserver extends Lambda implements Function1 {
      public WriteObserver() {
        super(1);
      }

      @Override
      public final Object invoke(Object value) {
        SnapshotObserver self = SnapshotObserver.this;
        if (!self.applying) {
          synchronized (self.scopes) {
            self.currentScope.recordRead(value);
            UnitValue unit = UnitValue.INSTANCE;
          }
        }
        return UnitValue.INSTANCE;
      }
    };
    writeObserver = new WriteObserver();
    // Initial capacity for 16 scopes.
    scopes = new NodeList2(new ObserverScope[16]);
  }

  /**
   * Drops every recorded observation and derived-state entry but keeps the scopes and their
   * callbacks registered.
   */
  public final void resetScopes() {
    synchronized (scopes) {
      NodeList2 scopeList = scopes;
      int count = scopeList.size;
      if (0 < count) {
        Object[] items = scopeList.items;
        int index = 0;
        do {
          ObserverScope scope = (ObserverScope) items[index];
          scope.scopesByObject.clear();
          IdentityArrayMap map = scope.observationsByScope;
          // Setting size to 0 empties the map; nulling both arrays also releases the old keys and
          // values.
          map.size = 0;
          ArrayUtils.fillWith(map.keys, null);
          ArrayUtils.fillWith(map.values, null);
          scope.derivedStates.clear();
          scope.derivedValues.clear();
          index++;
        } while (index < count);
      }
      UnitValue unit = UnitValue.INSTANCE;
    }
  }

  /**
   * Turns on global snapshot mode and adds applyObserver to the global observers under the global
   * lock; change sets reach this object only after this call.
   */
  public final void start() {
    Function2 observer = applyObserver;
    ThreadLocalHolder globalLocal = SnapshotHolder.globalLocal;
    SnapshotHolder.enable(SnapshotHolder.Mode.GLOBAL);
    synchronized (SnapshotHolder.globalLock) {
      SnapshotHolder.globalObservers.add(observer);
    }
    RecomposerHandle handle = new RecomposerHandle(observer);
    globalHandle = handle;
  }

  /** Runs the supplied [block] and observes any snapshot state objects read during its execution. */
  public final <T> void observe(T value, Function1<? super T, UnitValue> onValueChanged, Function0<UnitValue> block) {
    Object found;

    ObserverScope scope;
    // Scopes are matched by identity of the callback. Two observe calls with the same lambda
    // instance share one scope, while an equal but distinct lambda gets its own.
    synchronized (scopes) {
      NodeList2 scopeList = scopes;
      int count = scopeList.size;
      found = null;
      if (0 < count) {
        Object[] items = scopeList.items;
        int index = 0;
        do {
          found = items[index];
          if (((ObserverScope) found).onChanged == onValueChanged)
            break;
          found = null;
          index++;
        } while (index < count);
      }
      scope = (ObserverScope) found;
      if (scope == null) {
        FunctionArity.check(1, onValueChanged);
        scope = new ObserverScope((Function1) onValueChanged);
        scopes.add(scope);
      }
    }

    // The outer currentScope and applying values are saved so that a nested observe restores them
    // in the finally block, even if the block throws.
    boolean wasApplying = applying;
    ObserverScope previousScope = currentScope;
    try {
      // Recording is forced on for this block, even when observe is called while applying.
      applying = false;
      currentScope = scope;
      // The scope's own value, observations and id are saved so that a nested observe on the same
      // scope, with a different value, can put them back.
      Object previousValue = scope.value;
      IdentityIntMap previousObservations = scope.observations;
      int previousId = scope.observationId;
      scope.value = value;
      // Looks up earlier observations for this value; a null result makes recordRead create the
      // map on first use.
      scope.observations = scope.observationsByScope.get(value);
      // The id is taken from the current snapshot only once, when the scope is new (-1); after
      // that it is kept.
      if (scope.observationId == -1)
        scope.observationId = SnapshotHolder.current().id();
      Function1 increment = scope.pauseIncrement;
      Function1 decrement = scope.pauseDecrement;
      // Per-thread stack of pause increment/decrement pairs, created lazily with room for 16.
      ThreadLocalHolder holder = ObserverStacks.observerStack;
      NodeList2 list = (NodeList2) holder.get();
      if (list == null) {
        TwoValuePair[] pairs = new TwoValuePair[16];
        list = new NodeList2(pairs);
        holder.set(list);
      }
      TwoValuePair pair = new TwoValuePair(increment, decrement);
      try {
        list.add(pair);
        ObserverRunner.runner.run(writeObserver, block);
        UnitValue unit = UnitValue.INSTANCE;
      } finally {
        // The pair is popped in finally, so the stack stays balanced even when the block throws.
        list.removeAt(list.size - 1);
      }
      // Removing stale entries and restoring the saved scope fields happen only when the block
      // returns normally.
      ObserverScope.removeObservations(scope, scope.value);
      scope.value = previousValue;
      scope.observations = previousObservations;
      scope.observationId = previousId;
    } finally {
      currentScope = previousScope;
      applying = wasApplying;
    }
  }

  /** An observation tracking session. */
  public static final class ObserverScope {
    /**
     * Tracking state for one onChanged callback, with observations kept per observed value.
     */
    public final Function1 pauseDecrement;
    public final Function1 onChanged;
    public final Function1 pauseIncrement;
    /**
     * -1 means no id has been assigned yet; entries recorded under any other id count as stale in
     * removeObservations.
     */
    public int observationId;
    /**
     * While it is above zero, recordRead ignores every object.
     */
    public int pauseDepth;
    /**
     * For each observed value, the objects recorded for it mapped to the id they were recorded
     * under.
     */
    public final IdentityArrayMap<Object, IdentityIntMap> observationsByScope;
    /**
     * For each recorded object, the observed values that recorded it; hasInvalidations uses this
     * for its lookups.
     */
    public final ObjectMultiMap scopesByObject;
    /**
     * Collects the observed values that hasInvalidations found affected.
     */
    public final ItemArray invalidated;
    /**
     * For each dependency, the ValueSource2 objects that depend on it.
     */
    public final ObjectMultiMap derivedStates;
    /**
     * The value each ValueSource2 had when recorded; used to tell whether it really changed.
     */
    public final HashMap derivedValues;
    public IdentityIntMap observations;
    public Object value;

    public ObserverScope(Function1<Object, UnitValue> onChanged) {
      this.onChanged = onChanged;
      observationId = -1;
      scopesByObject = new ObjectMultiMap();
      observationsByScope = new IdentityArrayMap<>();
      invalidated = new ItemArray();
      final class PauseIncrementer extends Lambda implements Function1 {
        public PauseIncrementer() {
          super(1);
        }

        @Override
        public final Object invoke(Object value) {
          FloatHolder holder = (FloatHolder) value;
          // The argument is only cast and not used; each pause pairs one increment with one
          // decrement.
          pauseDepth++;
          return UnitValue.INSTANCE;
        }
      }
      pauseIncrement = new PauseIncrementer();
      final class PauseDecrementer extends Lambda implements Function1 {
        public PauseDecrementer() {
          super(1);
        }

        @Override
        public final Object invoke(Object value) {
          FloatHolder holder = (FloatHolder) value;
          pauseDepth--;
          return UnitValue.INSTANCE;
        }
      }
      pauseDecrement = new PauseDecrementer();
      derivedStates = new ObjectMultiMap();
      derivedValues = new HashMap();
    }

    /**
     * Compacts scope.observations in place and keeps only entries recorded under the current
     * observationId. Example: with id 5 and entries a:5, b:3, c:5, b is dropped, a and c move to
     * slots 0 and 1, keys[2] is nulled and size becomes 2.
     */
    public static final void removeObservations(ObserverScope scope, Object value) {
      IdentityIntMap obs = scope.observations;
      if (obs != null) {
        int size = obs.size;
        int kept = 0;
        for (int i = 0; i < size; i++) {
          Object key = obs.keys[i];
          int observedId = obs.values[i];
          int remove;
          if (observedId != scope.observationId)
            remove = 1;
          else
            remove = 0;
          boolean isStale = remove != 0;
          if (isStale) {
            // A stale object no longer links to this value.
            scope.scopesByObject.remove(key, value);
            // Once no value records a derived source any more, its dependency links and cached
            // value are removed as well.
            if (key instanceof ValueSource2 && !scope.scopesByObject.contains(key)) {
              scope.derivedStates.removeKey(key);
              scope.derivedValues.remove(key);
            }
          }
          if (isStale == false) {
            if (kept != i) {
              obs.keys[kept] = key;
              obs.values[kept] = observedId;
            }
            kept++;
          }
        }
        int oldSize = obs.size;
        for (int i = kept; i < oldSize; i++) {
          obs.keys[i] = null;
        }
        obs.size = kept;
      }
    }

    /**
     * For each changed object, a derived source that depends on it and now differs from its cached
     * value under its own policy (or the default one) invalidates every value that recorded it.
     * Values that recorded the changed object directly are invalidated too. Returns true if
     * anything was added to invalidated.
     */
    public final boolean hasInvalidations(Set changes) {
      boolean anyInvalidated = false;
      for (Object change : changes) {
        if (derivedStates.contains(change)) {
          ObjectMultiMap derivedStateMap = derivedStates;
          int index = derivedStateMap.indexOf(change);
          if (index >= 0) {
            ItemArray derived = derivedStateMap.valuesAt(index);
            int count = derived.size;
            for (int i = 0; i < count; i++) {
              Object itemX = derived.elements[i];
              ValueSource2 source = (ValueSource2) itemX;
              Object oldValue = derivedValues.get(source);
              DiffCallback policy = source.getSource();
              // Sources without their own policy are compared with DefaultDiffCallback.
              if (policy == null)
                policy = DefaultDiffCallback.INSTANCE;
              boolean sameValue = policy.areItemsTheSame(source.getValue(), oldValue);
              if (sameValue == false) {
                ObjectMultiMap scopes = scopesByObject;
                int sourceIndex = scopes.indexOf(source);
                if (sourceIndex >= 0) {
                  ItemArray<Object> observers = scopes.valuesAt(sourceIndex);
                  int observerCount = observers.size;
                  for (int j = 0; j < observerCount; j++) {
                    Object observer = observers.elements[j];
                    invalidated.add(observer);
                    anyInvalidated = true;
                  }
                }
              }
            }
          }
        }
        ObjectMultiMap scopes = scopesByObject;
        int index = scopes.indexOf(change);
        if (index >= 0) {
          ItemArray<Object> observers = scopes.valuesAt(index);
          int observerCount = observers.size;
          for (int j = 0; j < observerCount; j++) {
            Object observer = observers.elements[j];
            invalidated.add(observer);
            anyInvalidated = true;
          }
        }
      }
      return anyInvalidated;
    }

    /**
     * Records one object for the current value under observationId. The map for the value is
     * created on first use and registered in observationsByScope.
     */
    public final void recordRead(Object read) {
      if (pauseDepth > 0)
        return;
      Object currentValue = value;
      IdentityIntMap obs = observations;
      if (obs == null) {
        obs = new IdentityIntMap();
        observations = obs;
        observationsByScope.put(currentValue, obs);
      }
      // The returned int is compared with observationId and with -1 below, to tell a repeat, an
      // object from an older observation, and a new object apart.
      int index = obs.put(observationId, read);
      // A derived source seen for the first time under this id has its dependencies linked and its
      // current value cached, for later comparison in hasInvalidations.
      if (read instanceof ValueSource2 && index != observationId) {
        ValueSource2 source = (ValueSource2) read;
        for (Object dep : source.toArray()) {
          // The dependency array may end in null slots, so the loop stops at the first null.
          if (dep == null)
            break;
          derivedStates.add(dep, read);
        }
        derivedValues.put(read, source.getValue());
      }
      // Only a new object (-1) is linked to the value in scopesByObject.
      if (index == -1)
        scopesByObject.add(read, currentValue);
    }

    /**
     * Drops every observed value whose isValid is false, together with its links and any derived
     * state that then has no value recording it. The map is compacted in place. Example: keys A
     * (valid), B (invalid), C (valid) become A and C, slot 2 is nulled and size becomes 2.
     */
    public final void removeInvalidScopes() {
      IdentityArrayMap map = observationsByScope;
      int count = map.size;
      int kept = 0;
      for (int i = 0; i < count; i++) {
        Object key = map.keys[i];
        IdentityIntMap obs = (IdentityIntMap) map.values[i];
        // Every key in observationsByScope must be an ObservedScope, or this cast throws.
        Boolean invalid = !((ObservedScope) key).isValid();
        if (invalid) {
          int size = obs.size;
          for (int j = 0; j < size; j++) {
            Object dep = obs.keys[j];
            int observedValue = obs.values[j];
            scopesByObject.remove(dep, key);
            if (dep instanceof ValueSource2 && !scopesByObject.contains(dep)) {
              derivedStates.removeKey(dep);
              derivedValues.remove(dep);
            }
          }
        }
        if (invalid == false) {
          if (kept != i) {
            map.keys[kept] = key;
            Object[] values = map.values;
            values[kept] = values[i];
          }
          kept++;
        }
      }
      int newCount = map.size;
      if (newCount > kept) {
        for (int i = kept; i < newCount; i++) {
          map.keys[i] = null;
          map.values[i] = null;
        }
        map.size = kept;
      }
    }
  }
}
