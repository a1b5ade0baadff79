/*
 * Shared static helpers for coroutine scopes, shared-flow construction with argument checks,
 * draw-modifier wrappers, character comparison, progression bounds and saturating rounding. The
 * class also holds shared singleton instances and named marker values. An instance implements
 * several one-method interfaces: wheel-scroll distance, key-agreement lookup, a pause callback and
 * an extractor list. The static helpers keep no state of their own; each works only on its
 * arguments and the constants above.
 */
package app.core;


import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import javax.crypto.KeyAgreement;

public class FlowUtils implements WheelScrollConfig, Continuation2, ExtractorSource, Callback10, EngineFactory {

   public FlowUtils() {
   }

   public FlowUtils(int index) {
   }


   public static final FlowUtils defaultInstance = new FlowUtils();
   public static final CounterState zeroCounter = new CounterState(0);
   public static final FillValue doneSentinel = new FillValue("DONE");
   public static final FlowUtils emptyInstance = new FlowUtils();
   public static final EmptyContainer emptyHolder = new EmptyContainer();
   public static final byte[] emptyBytes = new byte[0];
   public static final FillValue nullSentinel = new FillValue("NULL");
   public static final FlowUtils unitInstance = new FlowUtils();
   public static final FillValue noValueSentinel = new FillValue("NO_VALUE");

   // Adds a job to the context when it has none.
   public static final ContextBoundScope createScope(ScopeContext context) {
      // When the context already holds a job it is passed through unchanged, so that job keeps
      // control of the scope's cancellation.
      return new ContextBoundScope(context.get(JobHandle.Key.INSTANCE) == null ? context.plus(CoroutineHelpers.newJob()) : context);
   }

   /**
    * Both sizes must be non-negative, and a buffer of zero total size accepts only SUSPEND. For
    * example, replay 1 and extra 2 give a capacity of 3.
    */
   public static final BufferedFlow createSharedFlow(int replay, int extraBufferCapacity, OverflowStrategy onBufferOverflow) {
      if (replay < 0) {
         throw new IllegalArgumentException(Strings.concat("replay cannot be negative, but was ", replay));
      }
      if (extraBufferCapacity < 0) {
         throw new IllegalArgumentException(Strings.concat("extraBufferCapacity cannot be negative, but was ", extraBufferCapacity));
      }
      if (replay <= 0 && extraBufferCapacity <= 0 && onBufferOverflow != OverflowStrategy.SUSPEND) {
         throw new IllegalArgumentException("replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy " + onBufferOverflow);
      }
      int total = extraBufferCapacity + replay;
      // If the sum overflows int it turns negative and is clamped. For example, replay
      // Integer.MAX_VALUE with extra 1 wraps below zero and becomes Integer.MAX_VALUE.
      int bufferCapacity = total < 0 ? Integer.MAX_VALUE : total;
      return new BufferedFlow<>(replay, bufferCapacity, onBufferOverflow);
   }

   /**
    * Bits in mask select defaults: bit 1 zeroes replay, bit 2 zeroes the extra capacity, and bit 4
    * chooses SUSPEND instead of DROP_OLDEST. For example, mask 5 gives replay 0, the given extra
    * capacity and SUSPEND.
    */
   public static BufferedFlow createSharedFlowDefault(int replay, int extraBufferCapacity, int mask) {
      OverflowStrategy strategy = OverflowStrategy.DROP_OLDEST;
      return createSharedFlow((mask & 1) != 0 ? 0 : replay, (mask & 2) != 0 ? 0 : extraBufferCapacity, (mask & 4) != 0 ? OverflowStrategy.SUSPEND : strategy);
   }

   /**
    * Throws IllegalStateException when the scope's context has no job; otherwise it cancels that
    * job with a null cause.
    */
   public static void cancelScope(ScopeOwner scope) {
      JobHandle job = scope.getScopeContext().get(JobHandle.Key.INSTANCE);
      if (job == null) {
         throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope);
      }
      job.cancel(null);
   }

   public static final void checkRadix(int radix) {
      // The same IntSpan(2, 36) is appended to the error text, so the message shows the accepted
      // range.
      if (!new IntSpan(2, 36).contains(radix)) {
         throw new IllegalArgumentException(StringBuilders.of("radix ", radix, " was not in valid range ").append(new IntSpan(2, 36))
                 .toString());
      }
   }

   /**
    * The scope coroutine takes its context from the caller's continuation, and the block starts in
    * it without dispatch; the return value of startUndispatched is passed straight back.
    */
   public static final Object runScoped(SuspendBlock block, SuspendContinuation continuation) {
      ScopeCoroutine scope = new ScopeCoroutine<>(continuation, continuation.getContext());
      return CoroutineHelpers.startUndispatched(scope, scope, block);
   }

   public static final UiModifier withBehindDraw(UiModifier modifier, Function1 onDraw) {
      return modifier.then(new BehindDrawElement(onDraw));
   }

   /**
    * Unlike the two sibling helpers, this one takes no base modifier and returns a standalone
    * composed modifier with no inspector info.
    */
   public static final UiModifier withCachedDraw(Function1 onBuildDrawCache) {
      NoInspectorInfo inspectorInfo = NoInspectorInfo.INSTANCE;
      CachedDrawModifier drawModifier = new CachedDrawModifier(onBuildDrawCache);
      return new ComposedModifier(inspectorInfo, drawModifier);
   }

   public static final UiModifier withContentDraw(UiModifier modifier, Function1 onDraw) {
      return modifier.then(new ContentDrawElement(onDraw));
   }

   /**
    * Equal chars match at once, and without ignoreCase nothing else matches. With ignoreCase both
    * chars are uppercased, then the lowercase forms of those are also compared, so 'a' and 'A'
    * both become 'A' and match.
    */
   public static final boolean charEquals(char first, char second, boolean ignoreCase) {
      if (first == second) {
         return true;
      }
      if (!ignoreCase) {
         return false;
      }
      char upperFirst = Character.toUpperCase(first);
      char upperSecond = Character.toUpperCase(second);
      return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond);
   }

   // Last element of the progression start..end with the given step.
   public static final int progressionLastElement(int start, int end, int step) {
      // An empty range (start not before end for a positive step) returns end unchanged. Otherwise
      // end moves toward start by the gap between their residues. For example, start 0, end 10,
      // step 3 gives residues 0 and 1, so the result is 9.
      if (step > 0) {
         if (start < end) {
            int endRemainder = end % step;
            // Java's % can be negative for negative operands; adding the step maps every remainder
            // into 0..step-1.
            int endMod = endRemainder < 0 ? endRemainder + step : endRemainder;
            int startRemainder = start % step;
            int difference = (endMod - (startRemainder < 0 ? startRemainder + step : startRemainder)) % step;
            end -= difference < 0 ? difference + step : difference;
         }
      } else {
         if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
         }
         if (start > end) {
            // For a negative step the roles flip and end moves up. For example, start 10, end 0,
            // step -3 gives residues 1 and 0, so the result is 1 (10, 7, 4, 1).
            int negatedStep = -step;
            int startRemainder = start % negatedStep;
            int startMod = startRemainder < 0 ? startRemainder + negatedStep : startRemainder;
            int endRemainder = end % negatedStep;
            int difference = (startMod - (endRemainder < 0 ? endRemainder + negatedStep : endRemainder)) % negatedStep;
            end += difference < 0 ? difference + negatedStep : difference;
         }
      }
      return end;
   }

   /**
    * A scope whose context holds no job is reported as active.
    */
   public static final boolean isScopeActive(ScopeOwner scope) {
      JobHandle job = scope.getScopeContext().get(JobHandle.Key.INSTANCE);
      return job != null ? job.isActive() : true;
   }

   /**
    * Also accepts Unicode space separators such as the non-breaking space, which
    * Character.isWhitespace alone rejects.
    */
   public static final boolean isWhitespace(char ch) {
      return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
   }

   /**
    * Any Throwable from emit is captured as an Outcome.Failure instead of propagating; a normal
    * return yields UnitValue.INSTANCE.
    */
   public static Object tryEmit(Emitter emitter, ProgressEvents.Event event) {
      Object result;
      try {
         emitter.emit(event, null);
         result = UnitValue.INSTANCE;
      } catch (Throwable e) {
         result = new Outcome.Failure(e);
      }
      return result;
   }

   /**
    * Values beyond the int range are clamped before Math.round, whose long result would otherwise
    * be truncated by the cast. For example, 3e9 gives Integer.MAX_VALUE and 2.5 gives 3.
    */
   public static final int roundToInt(double value) {
      if (Double.isNaN(value)) {
         throw new IllegalArgumentException("Cannot round NaN value.");
      }
      return value > 2.147483647E09 ? Integer.MAX_VALUE : value < -2.147483648E09 ? Integer.MIN_VALUE : (int) Math.round(value);
   }

   /**
    * Math.round(float) already returns an int and saturates at the int bounds, so no explicit
    * clamp is needed.
    */
   public static final int roundToInt(float value) {
      if (Float.isNaN(value)) {
         throw new IllegalArgumentException("Cannot round NaN value.");
      }
      return Math.round(value);
   }

   /**
    * Sums the scrollDelta of each pointer change, then scales the total by minus density.toPx(64),
    * so the result points against the deltas. For example, if toPx(64) is 128, a single delta of
    * (0, 1) becomes (0, -128).
    */
   @Override
   public long calculateScroll(CoroutineScopeImpl density, DefaultValue event) {
      List<PointerChange> changes = event.changes;
      PackedOffset total = new PackedOffset(PackedOffset.ZERO);
      int size = changes.size();
      for (int i = 0; i < size; i++) {
         PointerChange change = changes.get(i);
         total = new PackedOffset(PackedOffset.plus(total.packedValue, change.scrollDelta));
      }
      return PackedOffset.times(-density.toPx(64), total.packedValue);
   }

   @Override
   public Object then(Task task) {
      return null;
   }

   /**
    * A null provider selects the default provider lookup.
    */
   @Override
   public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
      return provider == null ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
   }

   /**
    * The argument must be a FragmentCallbacks, or the cast throws ClassCastException.
    */
   @Override
   public void accept(Object callback) {
      ((FragmentCallbacks)callback).onPause();
   }

   /**
    * A new one-element array is built on every call.
    */
   @Override
   public MediaExtractor[] createExtractors() {
      return new MediaExtractor[]{new ContainerExtractor()};
   }
}
