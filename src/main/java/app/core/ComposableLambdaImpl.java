/*
 * Backs a composable lambda whose body can be swapped without replacing the object that call sites
 * hold. updateBlock installs a new body and invalidates the restart scopes recorded as readers.
 * Each invoke overload, chosen by parameter count, opens a restart group, records the current
 * scope through recordScope, adds this lambda's change flags, casts the block to the matching
 * FunctionN and runs it. When the group ends with a live scope, a recompose block is attached that
 * calls the same method again with the same arguments.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds a composable lambda, calls it inside a restart group and records the scopes that read it,
 * so that they are invalidated when the lambda is replaced.
 */
public final class ComposableLambdaImpl implements Function2, Function3, Function4, Function5, Function6, Function7, Function8, Function9, Function10, Function11, Function12, Function13, Function14, Function15, Function16, Function17, Function18, Function19, Function20 {
   /**
    * Passed to startRestartGroup by every invoke path.
    */
   public final int key;
   /**
    * When false, recordScope records nothing, and updateBlock replaces the body without
    * invalidating any scope.
    */
   public final boolean isTracking;
   /**
    * The current body. It is null until the first updateBlock, and each invoke path casts it to a
    * FunctionN of its own arity after checkArity.
    */
   public Object composable;
   /**
    * Holds one recorded reader scope. updateBlock invalidates it and then resets it to null.
    */
   public Invalidatable scope;
   /**
    * Created on demand for further readers. It is cleared once updateBlock has invalidated its
    * entries, so each recorded scope is invalidated once per replacement.
    */
   public ArrayList invalidations;

   public ComposableLambdaImpl(int key, boolean isTracking) {
      super();
      this.key = key;
      this.isTracking = isTracking;
   }

   /**
    * Replacing the block invalidates every recorded scope, so they read the new block. The first
    * assignment, or an equal block, invalidates nothing, and nothing is invalidated unless
    * tracking is on.
    */
   public final void updateBlock(Lambda block) {
      // Example: with scope A held and invalidations [B, C], installing a different block
      // invalidates A, B and C, leaves scope null and empties the list. Passing the same block
      // again does nothing.
      if (!ErrorUtils.equalsNullSafe(composable, block)) {
         Object previous = composable;
         // On the first install no scope can have read a body yet, so there is nothing to
         // invalidate.
         boolean wasEmpty = previous == null;

         composable = block;
         if (!wasEmpty && isTracking) {
            Invalidatable current = scope;
            if (current != null) {
               current.invalidate();
               scope = null;
            }

            ArrayList invalidations = this.invalidations;
            if (invalidations != null) {
               int size = invalidations.size();

               for (int i = 0; i < size; ++i) {
                  ((Invalidatable)invalidations.get(i)).invalidate();
               }

               // The list is emptied rather than dropped, so later recordScope calls reuse it.
               invalidations.clear();
            }
         }

      }
   }

   /**
    * Records the current restart scope as a reader of this lambda. The first scope is held in
    * scope, and others in invalidations.
    */
   public final void recordScope(Composer composer) {
      RecomposeScope scope;
      // Scopes are recorded only while a restart group is running. With no current scope, nothing
      // is kept.
      if (isTracking && (scope = composer.currentRecomposeScope()) != null) {
         composer.recordUsed(scope);
         // When the held scope can be replaced by the current one, the current one takes that
         // single slot. Otherwise it goes to the list.
         if (!ComposableLambdas.canReplace(this.scope, scope)) {
            ArrayList invalidations = this.invalidations;
            if (invalidations == null) {
               invalidations = new ArrayList();
               this.invalidations = invalidations;
            } else {
               int size = invalidations.size();

               int i;
               for(i = 0; i < size; ++i) {
                  // A scope that can replace a recorded one takes its slot, which keeps the list
                  // from growing with stale scopes.
                  if (ComposableLambdas.canReplace((Invalidatable)invalidations.get(i), scope)) {
                     invalidations.set(i, scope);
                     return;
                  }
               }
            }

            // Reached when the list was just created or no entry could be replaced, so the new
            // reader is appended.
            invalidations.add(scope);
         } else {
            this.scope = scope;
         }
      }
   }


   @Override
   public Object invoke(Object p, Object composer, Object changed) {
      // Entry for one parameter. The composer and the boxed flags arrive as the second and third
      // arguments.
      return composeWithOne(p, (Composer)composer, ((Number)changed).intValue());
   }

    /**
     * Runs the block in a restart group keyed by key. The flag bits tell the block whether this
     * lambda changed since the last composition.
     */
    public final Object composeWithOne(Object p, Composer composer, int changed) {
        // The group starts before recordScope, so currentRecomposeScope is the scope of this
        // group.
        ComposerImpl composerImpl = (ComposerImpl) composer.startRestartGroup(key);
        this.recordScope(composerImpl);
        // Slot 1 follows the single parameter; bitsForSlot(2, 1) marks a change and bitsForSlot(1,
        // 1) marks none.
        int flags = changed | (composerImpl.changed(this) ? ComposableLambdas.bitsForSlot(2, 1) : ComposableLambdas.bitsForSlot(1, 1));
        Object block = this.composable;
        // The block takes one parameter plus the composer and flags, three in all.
        FunctionTypes.checkArity(3, block);
        // The block composes inside this group, using the composer that startRestartGroup
        // returned.
        Object result = ((Function3)block).invoke(p, composerImpl, flags);
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        // When endRestartGroup gives no scope, nothing is attached and the result is returned as
        // is.
        if (recomposeScope != null) {
            final class RecomposeAction2 extends Lambda implements Function2 {
                public RecomposeAction2() {
                    // Arity 2 matches the composer and flags that a recompose block receives.
                    super(2);
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    Composer composer = (Composer)o;
                    ((Number) o1).intValue();
                    // A recompose reruns with the same arguments. Setting bit 0 of changed forces
                    // the call rather than skipping it.
                    ComposableLambdaImpl.this.composeWithOne(p, composer, changed | 1);
                    return UnitValue.INSTANCE;
                }
            }
            // Each call overwrites the block, so a rerun uses the arguments captured on the latest
            // call.
            recomposeScope.block = new RecomposeAction2();
        }

        return result;
    }

   @Override
   public Object invoke(Object p0, Object p1, Object composer, Object changed) {
      return this.composeWithTwo(p0, p1, (Composer)composer, ((Number)changed).intValue());
   }



    /**
     * Two-parameter form. The block has arity 4, and the rerun captures p and p1 along with
     * changed.
     */
    public final Object composeWithTwo(Object p, Object p1, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer.startRestartGroup(key);
        this.recordScope(composerImpl);
        // Same as the one parameter case, with the flag bits in slot 2 after both parameters.
        int flags = changed | (composerImpl.changed(this) ? ComposableLambdas.bitsForSlot(2, 2) : ComposableLambdas.bitsForSlot(1, 2));
        Object block = this.composable;
        FunctionTypes.checkArity(4, block);
        Object result = ((Function4)block).invoke(p, p1, composerImpl, flags);
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            final class RecomposeAction3 extends Lambda implements Function2 {
                public RecomposeAction3() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    Composer composer = (Composer)o;
                    ((Number) o1).intValue();
                    ComposableLambdaImpl.this.composeWithTwo(p, p1, composer, changed | 1);
                    return UnitValue.INSTANCE;
                }
            }
            recomposeScope.block = new RecomposeAction3();
        }

        return result;
    }

    /**
     * Three-parameter entry. The flags arrive as a boxed Number in the last argument.
     */
    @Override
    public Object invoke(Object p0, Object p1, Object p2, Object composer, Serializable changed) {
      return this.composeWithThree(p0, p1, p2, (Composer)composer, ((Number)changed).intValue());
   }

    public final Object composeWithThree(Object p, Object p1, Object p2, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer.startRestartGroup(key);
        this.recordScope(composerImpl);
        // The flag bits sit in slot 3, after three parameters; the block's arity is 5.
        int flags = changed | (composerImpl.changed(this) ? ComposableLambdas.bitsForSlot(2, 3) : ComposableLambdas.bitsForSlot(1, 3));
        Object block = this.composable;
        FunctionTypes.checkArity(5, block);
        Object result = ((Function5)block).invoke(p, p1, p2, composerImpl, flags);
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            final class RecomposeAction4 extends Lambda implements Function2 {
                public RecomposeAction4() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    Composer composer = (Composer)o;
                    ((Number) o1).intValue();
                    ComposableLambdaImpl.this.composeWithThree(p, p1, p2, composer, changed | 1);
                    return UnitValue.INSTANCE;
                }
            }
            recomposeScope.block = new RecomposeAction4();
        }

        return result;
    }

   /**
    * Four-parameter entry. The signature already types the composer and the Integer flags, so only
    * unboxing is needed.
    */
   @Override
   public Object invoke(Object p0, Object p1, Object p2, Object p3, Composer composer, Integer changed) {
      return this.composeWithFour(p0, p1, p2, p3, composer, changed.intValue());
   }

    public final Object composeWithFour(Object p, Object p1, Object p2, Object p3, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer.startRestartGroup(key);
        this.recordScope(composerImpl);
        // The flag bits sit in slot 4, after four parameters; the block's arity is 6.
        int flags = changed | (composerImpl.changed(this) ? ComposableLambdas.bitsForSlot(2, 4) : ComposableLambdas.bitsForSlot(1, 4));
        Object block = this.composable;
        FunctionTypes.checkArity(6, block);
        Object result = ((Function6)block).invoke(p, p1, p2, p3, composerImpl, flags);
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            final class RecomposeAction6 extends Lambda implements Function2 {
                public RecomposeAction6() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o, Object o1) {

                    Composer composer = (Composer)o;
                    ((Number) o1).intValue();
                    ComposableLambdaImpl.this.composeWithFour(p, p1, p2, p3, composer, changed | 1);
                    return UnitValue.INSTANCE;
                }
            }
            recomposeScope.block = new RecomposeAction6();
        }

        return result;
    }

   /**
    * Zero-parameter form. p0 is the composer and p1 the boxed flags, and the body is written
    * inline rather than in a separate composeWith method.
    */
   @Override
   public Object invoke(Object p0, Object p1) {
      Composer composer = (Composer)p0;
      int changed = ((Number)p1).intValue();
      ComposerImpl composerImpl = (ComposerImpl) composer.startRestartGroup(key);
      this.recordScope(composerImpl);
      // With no parameters the flag bits use slot 0.
      int flags = changed | (composerImpl.changed(this) ? ComposableLambdas.bitsForSlot(2, 0) : ComposableLambdas.bitsForSlot(1, 0));
      Object block = this.composable;
      FunctionTypes.checkArity(2, block);
      Object result = ((Function2)block).invoke(composerImpl, flags);
      RecomposeScope recomposeScope = composerImpl.endRestartGroup();
      if (recomposeScope != null) {
         // This lambda can serve as its own recompose block only because it takes a composer and
         // flags, two arguments.
         FunctionTypes.checkArity(2, this);
         // Unlike the other forms, a rerun calls this same invoke with the composer and flags of
         // the recompose, not with captured arguments.
         recomposeScope.block = this;
      }

      return result;
   }
}
