/*
 * Bundles unrelated static helpers with a few shared constants. Layout constraint math validates
 * every result through constraintsOf, and the coerceIn helpers clamp values, sizes and constraint
 * bounds into ranges. Future helpers register a listener on an input future that drives a derived
 * future. The remaining helpers cover file, XML, ASCII text, Bundle and matrix work, Compose
 * composables for an input card and a settings row, and a byte parser whose loop hands qualifying
 * payloads to parseSeiPayload. Instances serve as disposer and value provider, and the three
 * shared instances are plain stateless objects.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import eltatro.T2S.R;
import eltatro.T2S.copy2speak.ReadClipboardActivity;
import eltatro.T2S.copy2speak.ReadClipboardActivityCompatibility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Instances hold no fields, so every instance behaves the same. onDispose releases its target, and
 * provideValue reads the current flag values.
 */
public class AppUtils3 implements MapFactory, Callback10, DisposableProvider {
   /**
    * Attribute ids collected in one fixed order, so each attribute's position in this array is the
    * index it is read back at.
    */
   public static final int[] SLIDING_LAYOUT_ATTRS = new int[]{
      R.attr.layout,
      R.attr.layout_width_max,
      R.attr.layout_width_min,
      R.attr.layout_width_proportion,
      R.attr.scrollable,
      R.attr.use_min_drawer_margin
   };
   public static final int[] SWIPE_ATTRS = new int[]{
      R.attr.swipe_down,
      R.attr.swipe_left,
      R.attr.swipe_revert_duration,
      R.attr.swipe_right,
      R.attr.swipe_self,
      R.attr.swipe_up
   };
   /**
    * Named marker objects; each is one shared instance, so code holding a reference compares
    * against these exact objects.
    */
   public static final StateSymbol EMPTY_STATE = new StateSymbol("EMPTY");
   public static final StateSymbol OFFER_SUCCESS_STATE = new StateSymbol("OFFER_SUCCESS");
   public static final StateSymbol OFFER_FAILED_STATE = new StateSymbol("OFFER_FAILED");
   public static final StateSymbol POLL_FAILED_STATE = new StateSymbol("POLL_FAILED");
   public static final StateSymbol ENQUEUE_FAILED_STATE = new StateSymbol("ENQUEUE_FAILED");
   public static final StateSymbol ON_CLOSE_HANDLER_INVOKED_STATE = new StateSymbol("ON_CLOSE_HANDLER_INVOKED");
   /**
    * Static fields initialize in declaration order, so these helpers and indexed objects are built
    * one after another when the class loads.
    */
   public static final AppUtils3 SHARED_HELPER = new AppUtils3();
   public static final IndexedCallback INDEXED_CALLBACK = new IndexedCallback(0);
   public static final AppUtils3 SECOND_HELPER = new AppUtils3();
   public static final IndexedAction INDEXED_ACTION = new IndexedAction(1);
   public static final AppUtils3 THIRD_HELPER = new AppUtils3();

   public AppUtils3() {}

   /**
    * The variant argument is ignored; this builds the same stateless object as the no-argument
    * constructor.
    */
   public AppUtils3(int variant) {}

   /**
    * Returns the horizontal pixel position of a selection handle at offset. The handle is
    * positioned with the paragraph's primary direction only when the bidi run at the inspected
    * character has the same direction as the paragraph.
    */
   public static final float resolveCursorX(TextLayout layout, int offset, boolean isStart, boolean handlesCrossed) {
      // the bidi run is checked on the character before the offset unless this is the leading handle
      boolean usePrimaryDirection = layout.getBidiRunDirection(isStart && !handlesCrossed || !isStart && handlesCrossed ? offset : Math.max(offset - 1, 0)) == layout.getParagraphDirection(offset);
      // The offset is first checked against the whole text. It is then mapped to the paragraph
      // that owns it and converted to that paragraph's local index.
      MultiParagraph paragraphs = layout.multiParagraph;
      paragraphs.requireIndexInRange(offset);
      // An offset equal to the text length is past every paragraph's range, so it goes to the last
      // paragraph. For example, offset 12 in a 12-character text maps to the final paragraph
      // rather than failing the search.
      int index = offset == paragraphs.intrinsics.text.length() ? AppUtils.lastIndex(paragraphs.paragraphInfos) : Assertions2.findParagraphByIndex(offset, paragraphs.paragraphInfos);
      LineInfo info = (LineInfo) paragraphs.paragraphInfos.get(index);
      return info.paragraph.getHorizontalPosition(info.toLocalIndex(offset), usePrimaryDirection);
   }

   /**
    * Returns the lifecycle's single coroutine scope, creating it on first use. Concurrent callers
    * race with compareAndSet, and only the winner's scope is stored and registered. A loser drops
    * its candidate and loops to read the stored scope.
    */
   public static final LifecycleCoroutineScopeImpl lifecycleScopeOf(Lifecycle lifecycle) {
      while (true) {
         LifecycleCoroutineScopeImpl existing = (LifecycleCoroutineScopeImpl) lifecycle.mInternalScopeRef.get();
         if (existing != null) {
            return existing;
         }

         // The scope's context is a supervisor job plus the immediate main dispatcher, so one
         // failing child does not cancel the others.
         CompletableJob job = JobFactory.supervisorJob();
         Default defaultDispatcher = DefaultInterpolators.DEFAULT;
         CoroutineContext2 context = CoroutineContext2.DefaultImpls.plus(job, MainDispatcherHolder.MAIN.getImmediate());
         LifecycleCoroutineScopeImpl created = new LifecycleCoroutineScopeImpl(lifecycle, context);
         AtomicReference<Object> scopeRef = lifecycle.mInternalScopeRef;

         while (true) {
            boolean stored;
            // compareAndSet only succeeds while the reference is still null. If it fails but the
            // value reads back as null, the attempt is retried.
            if (scopeRef.compareAndSet(null, created)) {
               stored = true;
            } else {
               if (scopeRef.get() == null) {
                  continue;
               }

               // Another caller stored a scope first. Breaking out of this loop sends control back
               // to the outer loop, which returns that stored scope.
               stored = false;
            }

            if (stored) {
               Default launchDispatcher = DefaultInterpolators.DEFAULT;
               // Only the caller whose scope was stored launches the registration block, so
               // registration happens once per lifecycle.
               Helpers.launch(created, MainDispatcherHolder.MAIN.getImmediate(), 0, new RegisterScopeBlock(created, null), 2);
               return created;
            }
            break;
         }
      }
   }

   /**
    * Builds a new state with the same converter, velocity, frame times and running flag, but with
    * the value reset to 0. The velocity is copied into a fresh vector, so the two states do not
    * share a mutable vector.
    */
   public static AnimationState withZeroValue(AnimationState state) {
      float velocity = ((AnimationVector1D) state.velocityVector).value;
      long lastFrameTimeNanos = state.lastFrameTimeNanos;
      long finishedTimeNanos = state.finishedTimeNanos;
      boolean running = state.isRunning;
      return new AnimationState<>(state.typeConverter, Float.valueOf(0.0F), new AnimationVector1D(velocity), lastFrameTimeNanos, finishedTimeNanos, running);
   }

   /**
    * For example, high = 3 yields 0x0000000300000000. The local read of UNSPECIFIED does not
    * affect the result.
    */
   public static final long packToLong(int high) {
      int unspecified = ScopeKey.UNSPECIFIED;
      // the value goes into the upper 32 bits, the lower half stays zero
      return (long) high << 32 | 0 & 0xffffffffL;
   }

   /**
    * True when at least one of the three slots is non-null, and false only when all three are
    * null.
    */
   public static final boolean hasAnySet(TextSelection selection) {
      return selection.third != null || selection.second != null || selection.first != null;
   }

   /**
    * The loop length is taken from the new instance, so source must hold at least that many
    * entries or get fails.
    */
   public static final SampleTime copyList(SampleTime source) {
      SampleTime copy = source.newInstance();
      int size = copy.getSize();

      for (int index = 0; index < size; index++) {
         copy.set(index, source.get(index));
      }

      return copy;
   }

   public static void addListenerTo(AdRequest future, Handler2 callback, Executor executor) {
      // getClass() serves as a null check, so a null callback fails immediately instead of when
      // the future completes.
      callback.getClass();
      future.addListener(new QueuedTask(future, callback, 4), executor);
   }

   public static void requireNonNegative(int value, String name) {
      if (value < 0) {
         throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
      }
   }

   /**
    * An empty or null name returns null without touching the disk. The mkdirs result is not
    * checked, so the returned File may point to a directory that could not be created.
    */
   public static File ensureChildDirectory(File parent, String name) {
      if (TextUtils.isEmpty(name)) {
         return null;
      }

      File child = new File(parent, name);
      ensureDirectory(child, false);
      return child;
   }

   /**
    * With replaceFile set, a plain file sitting at the path is deleted first so the directory can
    * be created in its place. Without it, mkdirs simply does nothing while the file remains.
    */
   public static void ensureDirectory(File directory, boolean replaceFile) {
      if (replaceFile && directory.exists() && !directory.isDirectory()) {
         directory.delete();
      }

      if (!directory.exists()) {
         directory.mkdirs();
      }
   }

   /**
    * Flags are checked in priority order. The preferred flag wins over the fallback flag, and
    * STANDARD is returned when neither is set.
    */
   public static Key getTextProcessingMode() {
      FlagKey preferredFlag = FlagKeys.PREFERRED_MODE_FLAG;
      SharedServices services = SharedServices.DEFAULT;
      if ((Boolean) services.flags.get(preferredFlag)) {
         return Tags.PRIMARY;
      }

      FlagKey fallbackFlag = FlagKeys.FALLBACK_MODE_FLAG;
      if ((Boolean) services.flags.get(fallbackFlag)) {
         return Tags.FALLBACK;
      }

      return Tags.STANDARD;
   }

   public static boolean getDoneResultCheck(XmlPullParser parser, String name) throws XmlPullParserException {
      // Event type 2 is XmlPullParser.START_TAG, so this is true only when the parser sits on an
      // opening tag with exactly this name.
      return parser.getEventType() == 2 && parser.getName().equals(name);
   }

   /**
    * Matches on the attribute name alone, ignoring namespaces. It returns the first match, or null
    * when the current element has no such attribute.
    */
   public static String getAttributeValueByName(XmlPullParser parser, String name) {
      int count = parser.getAttributeCount();

      for (int index = 0; index < count; index++) {
         if (parser.getAttributeName(index).equals(name)) {
            return parser.getAttributeValue(index);
         }
      }

      return null;
   }

   public static ListFutureCollector toImmutableList(List list) {
      EmptyListMarker emptyMarker = ImmutableList2.EMPTY;
      // getClass() rejects a null list before the copy is made. The copy detaches the result from
      // later changes to the caller's list.
      list.getClass();
      ImmutableList2 copy = ImmutableList2.copyOf(list);
      return new ListFutureCollector(true, copy);
   }

   public static String getGoogleAppId(Context context, String packageName) {
      Preconditions2.checkNotNull(context);
      Resources resources = context.getResources();
      // Without an explicit package, the package is resolved from the context. getIdentifier
      // returns 0 when no string resource named google_app_id exists, and that case falls through
      // to null.
      int identifier = resources.getIdentifier("google_app_id", "string", TextUtils.isEmpty(packageName) ? ResourcePackageResolver.resolve(context) : packageName);
      if (identifier != 0) {
         try {
            return resources.getString(identifier);
         } catch (Resources.NotFoundException ignored) {
         }
      }

      return null;
   }

   public static void checkArgument(String message, boolean condition) {
      if (!condition) {
         throw new IllegalArgumentException(message);
      }
   }

   /**
    * Returns at once; the task runs whenever the executor schedules it, and callers wait on the
    * returned task for the value.
    */
   public static FutureTaskImpl executeAsync(FutureCallable callable, Executor executor) {
      FutureTaskImpl task = new FutureTaskImpl(callable);
      executor.execute(task);
      return task;
   }

   public static void checkNonNegative(int value) {
      if (value < 0) {
         throw new IllegalArgumentException();
      }
   }

   public static void requireNonNull(Object value, String message) {
      if (value == null) {
         throw new NullPointerException(message);
      }
   }

   /**
    * The returned future completes after the input completes and spec runs on its result. The
    * listener is dispatched through a wrapper that also receives the chained future.
    */
   public static ChainFuture chainWithExecutor(AdRequest future, AsyncSpec spec, Executor executor) {
      int token = Groups.TOKEN;
      spec.getClass();
      ChainFuture chained = new ChainFuture(future, spec);
      future.addListener(chained, SharedFactories.rejectionPropagating(executor, chained));
      return chained;
   }

   public static TransformFuture transformWithExecutor(AdRequest future, TransformFunction function, Executor executor) {
      int token = Groups.TOKEN;
      // Here the executor, not the function, is null-checked up front.
      executor.getClass();
      TransformFuture transformed = new TransformFuture(future, function);
      future.addListener(transformed, SharedFactories.rejectionPropagating(executor, transformed));
      return transformed;
   }

   /**
    * Compares two character sequences ignoring case for ASCII letters only. Non-letters must match
    * exactly.
    */
   public static boolean equalsIgnoreAsciiCase(String text, CharSequence other) {
      int length = text.length();
      if (text == other) {
         return true;
      }

      if (length == other.length()) {
         for (int index = 0; index < length; index++) {
            char current = text.charAt(index);
            char otherChar = other.charAt(index);
            if (current != otherChar) {
               // letters differ only in the 0x20 bit between cases
               char letterIndex = (char) ((current | 0x20) - 97);
               if (letterIndex >= '\u001a' || letterIndex != (char) ((otherChar | 0x20) - 97)) {
                  return false;
               }
            }
         }

         return true;
      }

      return false;
   }

   /**
    * An already finished input is returned unchanged. Otherwise the same runnable is both
    * scheduled after the delay and added as a listener on the input, so it runs on whichever event
    * happens first.
    */
   public static AdRequest scheduleTimeout(AdRequest future, long delay, TimeUnit unit, ScheduledExecutorService service) {
      if (future.isDone()) {
         return future;
      }

      DelayedFuture delayed = new DelayedFuture(future);
      DelayedRunnable task = new DelayedRunnable(4, delayed);
      // The timer handle is kept on the delayed future so the pending scheduled task stays
      // reachable from it.
      delayed.timer = service.schedule(task, delay, unit);
      // The direct executor runs the listener on the thread that completes the input, with no
      // extra hop.
      future.addListener(task, DirectExecutor.INSTANCE);
      return delayed;
   }

   public static boolean isTrueResult(Object target) {
      Object[] noArgs = new Object[0];
      Object result = null;

      try {
         result = ReflectionHelper.findMethod(ReflectionTypes.RESULT_OWNER.value(), ReflectionTypes.RESULT_METHOD.value()).invoke(target, noArgs);
      } catch (Exception ignored) {
      }

      return result.equals(ReflectionTypes.EXPECTED_RESULT.value());
   }

   /**
    * Hit-tests by combining the path with a 0.01-wide square centred on the point. A non-empty
    * combined path means the point touches the path. Both temporary paths are reset before
    * returning.
    */
   public static final boolean isPointInPath(PathBuilder path, float x, float y) {
      FloatRect2 touchRect = new FloatRect2(x - 0.005F, y - 0.005F, x + 0.005F, y + 0.005F);
      PathHolder rectPath = KeyData2.createPath();
      rectPath.addRect(touchRect);
      PathHolder intersection = KeyData2.createPath();
      intersection.op(path, rectPath, 1);
      boolean empty = intersection.isEmpty();
      intersection.reset();
      rectPath.reset();
      return !empty;
   }

   public static boolean isFragmentLogLoggable(int level) {
      // Logging is governed by the "FragmentManager" tag, so it follows the log level set for that
      // tag.
      return Log.isLoggable("FragmentManager", level);
   }

   public static boolean invokeBooleanCheck(Object target, ValueSupplier supplier) {
      String className = target.getClass().getName();
      Object[] args = {supplier.get()};
      Object result = null;

      try {
         result = ReflectionHelper.findMethod(ReflectionTypes.CHECK_OWNER.value(), ReflectionTypes.CHECK_METHOD.value(), String.class).invoke(className, args);
      } catch (Exception ignored) {
      }

      return isTrueResult(result);
   }

   public static void logIfDebug(String message) {
      if (DebugConfig.enabled) {
         TextUtils.isEmpty(message);
      }
   }

   /**
    * Converts the 3x3 row-major values of an android Matrix into a 4x4 matrix in column-major
    * order, written into the same array. values needs at least 16 slots even though getValues only
    * fills 9.
    */
   public static final void toMatrix4x4(Matrix matrix, float[] values) {
      matrix.getValues(values);
      float scaleX = values[0];
      float skewX = values[1];
      float translateX = values[2];
      float skewY = values[3];
      float scaleY = values[4];
      float translateY = values[5];
      float persp0 = values[6];
      float persp1 = values[7];
      float persp2 = values[8];
      // Column 0 holds scaleX, skewY, 0 and persp0. Column 1 holds skewX, scaleY, 0 and persp1.
      // Column 2 is the untouched z axis (0, 0, 1, 0). Column 3 holds translateX, translateY, 0
      // and persp2. All nine inputs are read into locals first because the writes overwrite them.
      values[0] = scaleX;
      values[1] = skewY;
      values[2] = 0.0F;
      values[3] = persp0;
      values[4] = skewX;
      values[5] = scaleY;
      values[6] = 0.0F;
      values[7] = persp1;
      values[8] = 0.0F;
      values[9] = 0.0F;
      values[10] = 1.0F;
      values[11] = 0.0F;
      values[12] = translateX;
      values[13] = translateY;
      values[14] = 0.0F;
      values[15] = persp2;
   }

   /**
    * Deep equality for Bundles. Nested Bundles are compared recursively and arrays element by
    * element, while other values use equals. Two nulls are equal, but one null against a Bundle is
    * not.
    */
   public static boolean bundlesEqual(Bundle first, Bundle second) {
      if (first != null && second != null) {
         // Equal sizes plus every key of first being present in second means both hold exactly the
         // same key set.
         if (first.size() != second.size()) {
            return false;
         }

         for (String key : first.keySet()) {
            if (!second.containsKey(key)) {
               return false;
            }

            Object value = first.get(key);
            Object otherValue = second.get(key);
            if (value != null && otherValue != null) {
               if (value instanceof Bundle) {
                  if (otherValue instanceof Bundle && bundlesEqual((Bundle) value, (Bundle) otherValue)) {
                     continue;
                  }

                  return false;
               }

               // Array access goes through reflection, so primitive arrays are compared too. For
               // example, int[]{1,2} and int[]{1,2} are equal, while int[]{1,2} and int[]{1} fail
               // the length check.
               if (value.getClass().isArray()) {
                  int length = Array.getLength(value);
                  if (otherValue.getClass().isArray() && length == Array.getLength(otherValue)) {
                     for (int index = 0; index < length; index++) {
                        if (!ObjectHelper.equal(Array.get(value, index), Array.get(otherValue, index))) {
                           return false;
                        }
                     }
                     continue;
                  }

                  return false;
               }

               if (!value.equals(otherValue)) {
                  return false;
               }
               continue;
            }

            // Reached when at least one side is null, so only a key mapped to null in both Bundles
            // passes.
            if (value != null || otherValue != null) {
               return false;
            }
         }

         return true;
      }

      return first == null && second == null;
   }

   public static ImmediateFuture wrapNullableValue(Object value) {
      // Every null value shares one prebuilt future instead of allocating a new one.
      if (value == null) {
         return ImmediateFuture.NULL_RESULT;
      }

      return new ImmediateFuture(value);
   }

   public static final void launchReadClipboard(int repeat, Context context, boolean compatibility) {
      Intent intent = new Intent(context, compatibility ? ReadClipboardActivityCompatibility.class : ReadClipboardActivity.class);
      intent.putExtra("REPEAT", repeat);
      // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the activity start from a context
      // that is not an activity.
      intent.addFlags(268435456);
      context.startActivity(intent);
   }

   /**
    * Keeps the range's direction but replaces its step size. For example, 10 down to 1 with step
    * -1, called with step 3, becomes 10 down to 1 with step -3. The step passed in must be
    * positive.
    */
   public static final IntProgression withStep(IntRange range, int step) {
      boolean positive = step > 0;
      Integer boxedStep = step;
      if (!positive) {
         throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + ".");
      }

      int first = range.first;
      int last = range.last;
      int newStep = range.step <= 0 ? -step : step;
      return new IntProgression(first, last, newStep);
   }

   /**
    * An exclusive end of Integer.MIN_VALUE cannot be reduced by one without overflow, so the empty
    * range is returned instead. For example, (0, 5) gives 0..4.
    */
   public static final IntRange createRangeUntil(int start, int endExclusive) {
      if (endExclusive <= Integer.MIN_VALUE) {
         return IntRange.EMPTY;
      }

      return new IntRange(start, endExclusive - 1);
   }

   /**
    * Maps ordinal 0, 1 or 2 to value 1, 2 or 3. Any other ordinal falls back to 1.
    */
   public static int findMatchingValue(int ordinal) {
      int[] values = new int[]{1, 2, 3};

      for (int index = 0; index < 3; index++) {
         int value = values[index];
         int valueOrdinal = value - 1;
         if (value == 0) {
            throw null;
         }

         if (valueOrdinal == ordinal) {
            return value;
         }
      }

      return 1;
   }

   /**
    * The minimums are 0. Mask bit 2 makes the width unbounded and bit 8 makes the height
    * unbounded, replacing the given maximum with Integer.MAX_VALUE.
    */
   public static long constraintsWithMax(int maxWidth, int maxHeight, int mask) {
      return constraintsOf(0, (mask & 2) != 0 ? Integer.MAX_VALUE : maxWidth, 0, (mask & 8) != 0 ? Integer.MAX_VALUE : maxHeight);
   }

   /**
    * Grows the bounds, or shrinks them with negative amounts, by adding horizontal to the width
    * bounds and vertical to the height bounds. Every result is floored at 0, and unbounded
    * maximums stay unbounded. For example, width 10..100 with horizontal -20 becomes 0..80.
    */
   public static final long insetConstraints(long constraints, int horizontal, int vertical) {
      int minWidth = Constraints.getMinWidth(constraints) + horizontal;
      // maxHeight starts at 0, so a finite maximum height that drops below zero ends as 0.
      int maxHeight = 0;
      if (minWidth < 0) {
         minWidth = 0;
      }

      int maxWidth = Constraints.getMaxWidth(constraints);
      if (maxWidth != Integer.MAX_VALUE) {
         maxWidth += horizontal;
         if (maxWidth < 0) {
            maxWidth = 0;
         }
      }

      int minHeight = Constraints.getMinHeight(constraints) + vertical;
      if (minHeight < 0) {
         minHeight = 0;
      }

      int currentMaxHeight = Constraints.getMaxHeight(constraints);
      if (currentMaxHeight != Integer.MAX_VALUE) {
         currentMaxHeight += vertical;
         if (currentMaxHeight >= 0) {
            maxHeight = currentMaxHeight;
         }
      } else {
         maxHeight = currentMaxHeight;
      }

      return constraintsOf(minWidth, maxWidth, minHeight, maxHeight);
   }

   /**
    * Returns the same String instance when it has no uppercase ASCII letter. Otherwise it copies
    * once, starting at the first uppercase letter, and flips bit 0x20 on each A to Z. For example,
    * "abC" becomes "abc", and non-ASCII characters stay as they are.
    */
   public static String toLowerCaseAscii(String text) {
      int length = text.length();

      for (int index = 0; index < length; index++) {
         char current = text.charAt(index);
         if (current >= 'A' && current <= 'Z') {
            char[] chars = text.toCharArray();

            for (; index < length; index++) {
               char letter = chars[index];
               if (letter >= 'A' && letter <= 'Z') {
                  chars[index] = (char) (letter ^ 0x20);
               }
            }

            return String.valueOf(chars);
         }
      }

      return text;
   }

   /**
    * Mirror of toLowerCaseAscii: only a to z are flipped, and the input instance comes back when
    * nothing changes.
    */
   public static String toUpperCaseAscii(String text) {
      int length = text.length();

      for (int index = 0; index < length; index++) {
         char current = text.charAt(index);
         if (current >= 'a' && current <= 'z') {
            char[] chars = text.toCharArray();

            for (; index < length; index++) {
               char letter = chars[index];
               if (letter >= 'a' && letter <= 'z') {
                  chars[index] = (char) (letter ^ 0x20);
               }
            }

            return String.valueOf(chars);
         }
      }

      return text;
   }

   /**
    * A missing file already counts as deleted. Children are deleted depth first before the
    * directory itself, and a failing child does not stop its siblings from being tried.
    */
   public static boolean deleteRecursively(File file) {
      if (!file.exists()) {
         return true;
      }

      // listFiles returns null for a plain file, so the plain-file case skips straight to deleting
      // the file itself.
      File[] children = file.listFiles();
      boolean allDeleted;
      if (children != null) {
         allDeleted = true;

         for (File child : children) {
            // A null entry or a failed child delete makes the overall result false, but the loop
            // keeps going.
            if (child != null && deleteRecursively(child) && allDeleted) {
               allDeleted = true;
            } else {
               allDeleted = false;
            }
         }
      } else {
         allDeleted = true;
      }

      return file.delete() && allDeleted;
   }

   /**
    * Creates the directory under root as a side effect. Only the file path is returned; the file
    * itself is not created. Either name being empty gives null.
    */
   public static File resolveChildFile(String directoryName, String fileName, File root) {
      if (!TextUtils.isEmpty(directoryName) && !TextUtils.isEmpty(fileName)) {
         return new File(ensureChildDirectory(root, directoryName), fileName);
      }

      return null;
   }

   /**
    * Walks a sequence of payloads in the buffer, each holding a type, a size and a body. It sends
    * qualifying payloads to parseSeiPayload and then jumps to the end of the payload, whatever was
    * read. It stops when at most one byte remains.
    */
   public static void parseSeiNalUnits(long presentationTimeUs, ParsableByteArray data, TrackOutput[] outputs) {
      while (true) {
         int remaining = data.limit - data.position;
         int identifierMatches = 1;
         if (remaining <= 1) {
            return;
         }

         // payload type and size are each coded as a run of 0xFF bytes plus a final byte
         int payloadType = 0;
         // For example, the bytes FF 05 give 255 + 5 = 260. If the buffer runs out in the middle,
         // the field becomes -1.
         int typeByte;
         do {
            if (data.limit - data.position == 0) {
               payloadType = -1;
               break;
            }

            typeByte = data.readUnsignedByte();
            payloadType += typeByte;
         } while (typeByte == 255);

         int payloadSize = 0;
         int sizeByte;
         do {
            if (data.limit - data.position == 0) {
               payloadSize = -1;
               break;
            }

            sizeByte = data.readUnsignedByte();
            payloadSize += sizeByte;
         } while (sizeByte == 255);

         int payloadStart = data.position;
         int nextPosition = payloadStart + payloadSize;
         // A missing size, or a size larger than what remains, makes the rest of the buffer
         // unusable, so it is logged and skipped by moving to the limit.
         if (payloadSize != -1 && payloadSize <= data.limit - payloadStart) {
            if (payloadType == 4 && payloadSize >= 8) {
               int countryCode = data.readUnsignedByte();
               int providerCode = data.readUnsignedShort();
               int userIdentifier;
               // The 4-byte identifier is present only for provider 49. For provider 47, one extra
               // byte is skipped after the type code instead, so field offsets differ between
               // providers.
               if (providerCode == 49) {
                  userIdentifier = data.readInt();
                  providerCode = 49;
               } else {
                  userIdentifier = 0;
               }

               int userDataTypeCode = data.readUnsignedByte();
               if (providerCode == 47) {
                  data.skipBytes(1);
                  providerCode = 47;
               }

               int consume;
               // The payload is only handed on when the country code, provider and user data type
               // all have the expected values. For provider 49, the identifier must also match.
               if (countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3) {
                  consume = 1;
               } else {
                  consume = 0;
               }

               if (providerCode == 49) {
                  if (userIdentifier != 1195456820) {
                     identifierMatches = 0;
                  }

                  consume &= identifierMatches;
               }

               if (consume != 0) {
                  parseSeiPayload(presentationTimeUs, data, outputs);
               }
            }
         } else {
            MediaLog.logSkippedData();
            nextPosition = data.limit;
         }

         // The position is always reset to the payload's computed end, so partial reads inside a
         // payload cannot misalign the next header.
         data.setPosition(nextPosition);
      }
   }

   /**
    * Composable column padded with symmetric insets that lays out content. It skips itself when
    * nothing it depends on has changed.
    */
   public static final void SettingsRow(ColumnContent content, Composer composer, int changed) {
      ComposerImpl restartComposer = composer.startRestartGroup(-798883403);
      int dirty;
      // When the low bits of changed carry no state for content, the composer is asked directly,
      // and 4 (changed) or 2 (unchanged) is merged into dirty.
      if ((changed & 0xe) == 0) {
         dirty = (restartComposer.changed(content) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      // Skipping is allowed only when content is known to be unchanged and the composer is
      // currently skipping.
      if ((dirty & 0xb) == 2 && restartComposer.getSkipping()) {
         restartComposer.skipToGroupEnd();
      } else {
         Insets insets = ((Insets.Companion) null).current(restartComposer);
         ModifierChain modifier = AppUtils2.paddingSymmetric(TextStyles.NONE, insets.horizontal, insets.vertical);
         restartComposer.startReplaceableGroup(-483455358);
         MeasurePolicy measurePolicy = BoxHelper.columnMeasurePolicy(Arrangement.top, Alignment.Companion.start, restartComposer);
         restartComposer.startReplaceableGroup(-1323940314);
         TextFieldWrapper wrapper = (TextFieldWrapper) restartComposer.consume(CompositionLocals.LOCAL_WRAPPER);
         Density density = (Density) restartComposer.consume(CompositionLocals.LOCAL_DENSITY);
         ViewConfiguration2 viewConfiguration = (ViewConfiguration2) restartComposer.consume(CompositionLocals.LOCAL_VIEW_CONFIGURATION);
         ComposeUiNode.COMPANION.getClass();
         LayoutNode.Constructor constructor = ComposeUiNode.Setters.CONSTRUCTOR;
         ComposableLambda materialized = ComposableLambdas.materializerOf(modifier);
         if (!(restartComposer.applier instanceof Applier)) {
            ComposableLambdas.invalidApplier();
            throw null;
         }

         restartComposer.startReusableNode();
         // A new layout node is created while inserting. On recomposition the existing node is
         // reused, and the update calls below only apply changed values.
         if (restartComposer.inserting) {
            restartComposer.createNode(constructor);
         } else {
            restartComposer.useNode();
         }

         restartComposer.reusing = false;
         Helpers.update(restartComposer, measurePolicy, ComposeUiNode.Setters.SET_MEASURE_POLICY);
         Helpers.update(restartComposer, wrapper, ComposeUiNode.Setters.SET_WRAPPER);
         Helpers.update(restartComposer, density, ComposeUiNode.Setters.SET_DENSITY);
         MaterializerCalls.invokeWithGroups(0, materialized, UpdaterHelper.skippableUpdater(restartComposer, viewConfiguration, ComposeUiNode.Setters.SET_VIEW_CONFIGURATION, restartComposer), restartComposer, 2058660585, -1163856341);
         content.invoke(ContentScope.INSTANCE, restartComposer, dirty << 3 & 0x70 | 6);
         // The two end calls close the replaceable groups opened above in reverse order, and
         // endNodeGroups then closes the node groups.
         restartComposer.end(false);
         restartComposer.end(false);
         GroupEnds.endNodeGroups(restartComposer, true, false, false);
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         // The restart lambda captures content and the original changed bits, so a recomposition
         // of this scope alone calls the function again with the same arguments.
         scope.updateBlock = new SettingsRowLambda(content, changed);
      }
   }

   /**
    * Checks are made in order: widths, then heights, then non-negative minimums. For example, (0,
    * 50, 10, 5) fails on height with the message that maxHeight(5) must be >= minHeight(10).
    */
   public static final long constraintsOf(int minWidth, int maxWidth, int minHeight, int maxHeight) {
      if (maxWidth < minWidth) {
         String message = "maxWidth(" + maxWidth + ") must be >= than minWidth(" + minWidth + ")";
         throw new IllegalArgumentException(message);
      }

      if (maxHeight < minHeight) {
         String message = "maxHeight(" + maxHeight + ") must be >= than minHeight(" + minHeight + ")";
         throw new IllegalArgumentException(message);
      }

      if (minWidth < 0 || minHeight < 0) {
         String message = "minWidth(" + minWidth + ") and minHeight(" + minHeight + ") must be >= 0";
         throw new IllegalArgumentException(message);
      }

      return Constraints.Companion.createConstraints(minWidth, maxWidth, minHeight, maxHeight);
   }

   /**
    * AnimatorSet ends when its children end. The spacer lasts as long as the longest child's
    * duration plus start delay, so the set's overall length always covers that child. For example,
    * child A with delay 100 ms and 300 ms, and child B with 350 ms, give 400 ms.
    */
   public static void playAllTogether(AnimatorSet set, ArrayList animators) {
      int count = animators.size();
      long totalDuration = 0L;

      for (int index = 0; index < count; index++) {
         Animator animator = (Animator) animators.get(index);
         long startDelay = animator.getStartDelay();
         totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
      }

      // a no-op animator keeps the set running for the longest child
      Animator spacer = ValueAnimator.ofInt(0, 0);
      spacer.setDuration(totalDuration);
      // The caller's list is changed: the spacer is inserted at index 0 before the set takes the
      // list.
      animators.add(0, spacer);
      set.playTogether(animators);
   }

   /**
    * Fails with IllegalStateException instead of blocking when the future has not finished. A
    * finished future is read without reacting to interrupts.
    */
   public static Object getDoneResult(Future future) throws ExecutionException {
      if (!future.isDone()) {
         throw new IllegalStateException(Preconditions.format("Future was expected to be done: %s", future));
      }

      return LifecycleUtils.getUninterruptibly(future);
   }

   /**
    * Blocks until done. A failure's cause is rethrown unchecked: an Error inside WrappedError and
    * anything else inside WrappedException.
    */
   public static Object getUncheckedResult(AdRequest future) {
      try {
         return LifecycleUtils.getUninterruptibly(future);
      } catch (ExecutionException exception) {
         Throwable cause = exception.getCause();
         if (cause instanceof Error) {
            throw new WrappedError((Error) cause);
         }

         throw new WrappedException(cause);
      }
   }

   /**
    * Uses the range's own comparison. A value strictly before the start becomes the start, a value
    * strictly after the end becomes the end, and values equal to a bound are returned unchanged.
    */
   public static final Comparable coerceInRange(Comparable value, ComparableRange range) {
      if (range.isEmpty()) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + ".");
      }

      if (range.lessThanOrEquals(value, range.getStart()) && !range.lessThanOrEquals(range.getStart(), value)) {
         value = range.getStart();
      } else if (range.lessThanOrEquals(range.getEndInclusive(), value) && !range.lessThanOrEquals(value, range.getEndInclusive())) {
         value = range.getEndInclusive();
      }

      return value;
   }

   /**
    * For example, (15, 0, 10) gives 10, and (-3, 0, 10) gives 0. min equal to max is allowed and
    * pins the result.
    */
   public static final int coerceInInt(int value, int min, int max) {
      if (min > max) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
      }

      if (value < min) {
         return min;
      }

      if (value > max) {
         return max;
      }

      return value;
   }

   /**
    * NaN fails both comparisons, so it passes through unchanged instead of being clamped.
    */
   public static final double coerceInDouble(double value, double min, double max) {
      if (min > max) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
      }

      if (value < min) {
         return min;
      }

      if (value > max) {
         return max;
      }

      return value;
   }

   /**
    * size packs width in its upper 32 bits and height in its lower 32. Each is clamped to the
    * matching bounds of constraints and packed again.
    */
   public static final long coerceInSize(long constraints, long size) {
      return CommonUtils.packSize(coerceInInt((int) (size >> 32), Constraints.getMinWidth(constraints), Constraints.getMaxWidth(constraints)), coerceInInt(Integers.lowInt(size), Constraints.getMinHeight(constraints), Constraints.getMaxHeight(constraints)));
   }

   /**
    * Each bound of other is clamped into constraints. Clamping never reverses order, so other's
    * min <= max still holds and constraintsOf accepts the result.
    */
   public static final long coerceInConstraints(long constraints, long other) {
      return constraintsOf(coerceInInt(Constraints.getMinWidth(other), Constraints.getMinWidth(constraints), Constraints.getMaxWidth(constraints)), coerceInInt(Constraints.getMaxWidth(other), Constraints.getMinWidth(constraints), Constraints.getMaxWidth(constraints)), coerceInInt(Constraints.getMinHeight(other), Constraints.getMinHeight(constraints), Constraints.getMaxHeight(constraints)), coerceInInt(Constraints.getMaxHeight(other), Constraints.getMinHeight(constraints), Constraints.getMaxHeight(constraints)));
   }

   public static final int coerceInHeight(long constraints, int height) {
      return coerceInInt(height, Constraints.getMinHeight(constraints), Constraints.getMaxHeight(constraints));
   }

   public static final int coerceInWidth(long constraints, int width) {
      return coerceInInt(width, Constraints.getMinWidth(constraints), Constraints.getMaxWidth(constraints));
   }

   /**
    * As with doubles, a NaN value is returned as it is.
    */
   public static final float coerceInFloat(float value, float min, float max) {
      if (min > max) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
      }

      if (value < min) {
         return min;
      }

      if (value > max) {
         return max;
      }

      return value;
   }

   /**
    * The lower bound is fixed at 0, so any negative value becomes 0 and max must not be negative.
    */
   public static final long coerceInLong(long value, long max) {
      if (0L > max) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum 0.");
      }

      if (value < 0L) {
         return 0L;
      }

      if (value > max) {
         return max;
      }

      return value;
   }

   /**
    * A range that also implements ComparableRange goes through the generic path. Otherwise it is
    * compared as ints, and an in-range value returns without touching the bounds.
    */
   public static final int coerceInIntRange(int value, IntRange range) {
      if ((Object) range instanceof ComparableRange) {
         return ((Number) coerceInRange(value, (ComparableRange) (Object) range)).intValue();
      }

      if (range.isEmpty()) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + ".");
      }

      Comparable bound;
      if (value < ((Number) range.getStart()).intValue()) {
         bound = range.getStart();
      } else {
         if (value <= ((Number) range.getEndInclusive()).intValue()) {
            return value;
         }

         bound = range.getEndInclusive();
      }

      value = ((Number) bound).intValue();
      return value;
   }

   /**
    * The mask chooses defaults: bit 2 forces a velocity of 0, and bits 4 and 8 set the frame and
    * finish times to Long.MIN_VALUE instead of 0. The state always starts out not running.
    */
   public static AnimationState createFloatAnimationState(float value, float velocity, int mask) {
      float initialVelocity = (mask & 2) != 0 ? 0.0F : velocity;
      long lastFrameTimeNanos = (mask & 4) != 0 ? Long.MIN_VALUE : 0L;
      long finishedTimeNanos = (mask & 8) != 0 ? Long.MIN_VALUE : 0L;
      return new AnimationState<>(VectorConverters.FLOAT_CONVERTER, Float.valueOf(value), new AnimationVector1D(initialVelocity), lastFrameTimeNanos, finishedTimeNanos, false);
   }

   /**
    * Tests (dx/rx)^2 + (dy/ry)^2 <= 1. For example, radii 10 and 5 with offset (6, 3) give 0.36 +
    * 0.36 = 0.72, so the point is inside. A zero radius divides to infinity or NaN, so the test
    * returns false.
    */
   public static final boolean isInsideEllipse(float x, float y, float centerX, float centerY, long radius) {
      float dx = x - centerX;
      float dy = y - centerY;
      float radiusX = CornerRadius.getX(radius);
      float radiusY = CornerRadius.getY(radius);
      return dy * dy / (radiusY * radiusY) + dx * dx / (radiusX * radiusX) <= 1.0F;
   }

   /**
    * Looks up key in two parallel arrays, and the first match wins. A null key matches a null
    * entry. Entries beyond the shorter array are ignored, and a key that is not found returns
    * null.
    */
   public static String findMappedValue(String key, String[] keys, String[] values) {
      int count = Math.min(keys.length, values.length);

      for (int index = 0; index < count; index++) {
         String candidate = keys[index];
         if (key == null && candidate == null || key != null && key.equals(candidate)) {
            return values[index];
         }
      }

      return null;
   }

   /**
    * Acts only when bit 0x40 of the first byte is set. Its low 5 bits count entries of 3 bytes
    * each, so 0x45 means 5 * 3 = 15 bytes.
    */
   public static void parseSeiPayload(long presentationTimeUs, ParsableByteArray data, TrackOutput[] outputs) {
      int flags = data.readUnsignedByte();
      if ((flags & 0x40) != 0) {
         data.skipBytes(1);
         int sampleLength = (flags & 0x1f) * 3;
         int start = data.position;

         for (TrackOutput output : outputs) {
            // Each output rewinds to the same start, so every track receives identical bytes.
            data.setPosition(start);
            output.sampleData(sampleLength, data);
            // Metadata is skipped when the time equals Long.MIN_VALUE + 1, which marks a time as
            // unset.
            if (presentationTimeUs != -9223372036854775807L) {
               output.sampleMetadata(presentationTimeUs, 1, sampleLength, 0, null);
            }
         }
      }
   }

   /**
    * Renders a card whose content lambda holds both text states. The restart lambda recomposes
    * this card alone with the same states.
    */
   public static final void InputFieldsCard(EditableTextState matchState, EditableTextState secondState, Composer composer, int changed) {
      ComposerImpl restartComposer = composer.startRestartGroup(227065596);
      CardLayout.Card(null, null, null, 16, null, 0.0F, null, ComposableLambdas.composableLambda(restartComposer, 2078066678, new InputFieldsCardContent(matchState, secondState)), restartComposer, 12585984, 119);
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateBlock = new InputFieldsCardRestart(matchState, secondState, changed);
      }
   }

   /**
    * Renders the match text field and then a message below it chosen from the validation status. A
    * non-null status puts the field in its error look.
    */
   public static final void MatchInputField(FieldScope fieldScope, EditableTextState state, ValidationState validation, Composer composer, int changed) {
      ComposerImpl restartComposer = composer.startRestartGroup(-1306693422);
      TextProcessEditor.MatchStatus status = (TextProcessEditor.MatchStatus) validation.getValue();
      ModifierCompanion modifier = TextStyles.NONE;
      String text = (String) collectObservableText(state, restartComposer).getValue();
      boolean hasStatus = status != null;
      TextInputField.render(text, new MatchValueChange(state), modifier, false, false, null, ComposableLabels.matchLabel, null, null, null, hasStatus, null, null, null, true, 0,
              null, null, null, restartComposer, 1572864, 24576, 506808);
      TextProcessEditor.MatchStatus.Empty empty = TextProcessEditor.MatchStatus.Empty.INSTANCE;
      String message;
      // Each branch opens its own keyed group, so the composer keeps a separate slot layout for
      // each kind of message. A status subtype other than the three handled ones throws.
      if (Equality.areEqual(status, empty)) {
         restartComposer.startReplaceableGroup(1535389411);
         message = ComposeHelpers.stringResource(R.string.tts_settings_text_process_custom_edit_match_empty, restartComposer);
         restartComposer.end(false);
      } else if (!Equality.areEqual(status, TextProcessEditor.MatchStatus.MatchesAll.INSTANCE)) {
         if (status instanceof TextProcessEditor.MatchStatus.Message) {
            restartComposer.startReplaceableGroup(1535389722);
            restartComposer.end(false);
            message = ((TextProcessEditor.MatchStatus.Message) status).text;
         } else {
            if (status != null) {
               restartComposer.startReplaceableGroup(1535371227);
               restartComposer.end(false);
               throw new UnmatchedBranchException();
            }

            restartComposer.startReplaceableGroup(352441871);
            restartComposer.end(false);
            message = null;
         }
      } else {
         restartComposer.startReplaceableGroup(1535389562);
         message = ComposeHelpers.stringResource(R.string.tts_settings_text_process_custom_edit_match_all, restartComposer);
         restartComposer.end(false);
      }

      // Only the fieldScope bits of changed are passed on to the message renderer.
      FieldMessage.render(fieldScope, message, restartComposer, changed & 0xe);
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateBlock = new MatchInputFieldRestart(fieldScope, state, validation, changed);
      }
   }

   /**
    * Text field bound to the state's collected text, with its own label and placeholder. It never
    * shows an error look.
    */
   public static final void SecondaryInputField(EditableTextState state, Composer composer, int changed) {
      ComposerImpl restartComposer = composer.startRestartGroup(-330948360);
      ModifierCompanion modifier = TextStyles.NONE;
      TextInputField.render((String) collectObservableText(state, restartComposer).getValue(), new SecondaryValueChange(state), modifier, false, false, null, ComposableLabels.secondaryLabel, ComposableLabels.secondaryPlaceholder, null, null, false,
              null, null, null, true, 0, null, null, null, restartComposer, 14155776, 24576, 507704);
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateBlock = new SecondaryInputFieldRestart(changed, state);
      }
   }

   /**
    * Positions the view at the node's root coordinates, rounded to whole pixels. It uses the
    * measured size, so the view must already be measured.
    */
   public static final void layoutAtNodePosition(AndroidViewHolder view, LayoutNode node) {
      long position = ComposeHelpers.positionInRoot(node.nodes.innerCoordinator);
      int left = MathHelpers.roundToInt(Offsets.getX(position));
      int top = MathHelpers.roundToInt(Offsets.getY(position));
      view.layout(left, top, view.getMeasuredWidth() + left, view.getMeasuredHeight() + top);
   }

   /**
    * Returns false on any IOException, including failure to open the file, in which case the file
    * may be left partly written. The stream is closed in every case.
    */
   public static boolean writeBytes(File file, byte[] data) {
      FileOutputStream stream = null;
      try {
         stream = new FileOutputStream(file);
         stream.write(data);
         stream.flush();
      } catch (IOException exception) {
         return false;
      } finally {
         IoUtils.closeQuietly(stream);
      }

      return true;
   }

   /**
    * Remembers one mutable state per call site, seeded with the source's value at first
    * composition. Later compositions reuse that state, and the launched collector keeps it updated
    * from the source.
    */
   public static final MutableValueState collectObservableValue(ObservableValue source, Composer composer) {
      composer.startReplaceableGroup(-2017668673);
      Object value = source.getValue();
      ScopeOwner owner = (ScopeOwner) composer.consume(LocalContexts.LOCAL_SCOPE_OWNER);
      composer.startReplaceableGroup(-492369756);
      Object remembered = composer.rememberedValue();
      // EMPTY marks a slot with nothing remembered yet, so the state is created only once.
      if (remembered == Composer.Companion.EMPTY) {
         remembered = SharedFactories.mutableStateOf(value);
         composer.updateRememberedValue(remembered);
      }

      composer.endReplaceableGroup();
      MutableValueState state = (MutableValueState) remembered;
      Effects.launchCollect(source, owner, new CollectValueEffect(source, owner, state), composer);
      composer.endReplaceableGroup();
      return state;
   }

   /**
    * Like catching, but the fallback returns a future instead of a plain value.
    */
   public static WrappedCatchingAsyncFuture catchingAsync(AdRequest input, Class exceptionType, AsyncSpec fallback, Executor executor) {
      WrappedCatchingAsyncFuture future = new WrappedCatchingAsyncFuture(input, exceptionType, fallback);
      input.addListener(future, SharedFactories.rejectionPropagating(executor, future));
      return future;
   }

   /**
    * Same pattern as collectObservableValue, but the source's value is only read when the state is
    * first created.
    */
   public static final MutableValueState collectObservableText(ObservableText source, Composer composer) {
      composer.startReplaceableGroup(-560508971);
      ScopeOwner owner = (ScopeOwner) composer.consume(LocalContexts.LOCAL_SCOPE_OWNER);
      composer.startReplaceableGroup(-492369756);
      Object remembered = composer.rememberedValue();
      if (remembered == Composer.Companion.EMPTY) {
         remembered = SharedFactories.mutableStateOf(source.getValue());
         composer.updateRememberedValue(remembered);
      }

      composer.endReplaceableGroup();
      MutableValueState state = (MutableValueState) remembered;
      Effects.launchCollect(source, owner, new CollectTextEffect(source, owner, state), composer);
      composer.endReplaceableGroup();
      return state;
   }

   /**
    * The returned future takes the input's result, or uses fallback when the input fails with
    * exceptionType. The listener runs through the wrapped executor.
    */
   public static WrappedCatchingFuture catching(AdRequest input, Class exceptionType, TransformFunction fallback, Executor executor) {
      WrappedCatchingFuture future = new WrappedCatchingFuture(input, exceptionType, fallback);
      input.addListener(future, SharedFactories.rejectionPropagating(executor, future));
      return future;
   }

   /**
    * Same remember-and-collect pattern as collectObservableValue, for an observable state source.
    */
   public static final MutableValueState collectObservableState(ObservableState source, Composer composer) {
      composer.startReplaceableGroup(-332660268);
      Object value = source.getValue();
      ScopeOwner owner = (ScopeOwner) composer.consume(LocalContexts.LOCAL_SCOPE_OWNER);
      composer.startReplaceableGroup(-492369756);
      Object remembered = composer.rememberedValue();
      if (remembered == Composer.Companion.EMPTY) {
         remembered = SharedFactories.mutableStateOf(value);
         composer.updateRememberedValue(remembered);
      }

      composer.endReplaceableGroup();
      MutableValueState state = (MutableValueState) remembered;
      Effects.launchCollect(source, owner, new CollectStateEffect(source, owner, state), composer);
      composer.endReplaceableGroup();
      return state;
   }

   /**
    * Casts to Releasable, so disposing any other kind of object throws ClassCastException.
    */
   @Override
   public void onDispose(Object target) {
      ((Releasable) target).release();
   }

   /**
    * Reads the current values from the registry's supplier on every call; nothing is cached here.
    */
   @Override
   public Object provideValue() {
      ColorKey key = ColorConstants.DEFAULT_KEY;
      return ((FlagValues) FlagRegistry.INSTANCE.supplier.get()).read();
   }
}
