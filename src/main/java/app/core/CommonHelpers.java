/*
 * Static helpers: argument checks, default slider colours for Compose, reflective lookup and
 * calling of composable methods, a cached delete icon, cancellable coroutine resumption, and AVC
 * and HEVC codec strings. findMethod picks a method from the runtime classes of the arguments.
 * invokeComposableMethod then fills each parameter by its position: the given values, then the
 * Composer, then the changed-flag ints, then the default masks. The instance side implements
 * several small interfaces with stateless bodies, so either shared instance can be passed wherever
 * one of them is needed.
 */
package app.core;

import androidx.compose.runtime.Composer;
import eltatro.T2S.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.CancellationException;

/**
 * Shared helpers with no instance fields. The interface methods either return fresh objects or
 * delegate, so INSTANCE and INSTANCE_2 behave alike.
 */
public final class CommonHelpers implements EntryReleaser, MapFactory, TrackOutputHost, DelegateFactory {

   /**
    * Holds the delete icon after the first getFilledDeleteIcon call; later calls return this same
    * object.
    */
   public static ImageVector iconCache;
   public static CommonHelpers sharedInstance;
   public static final FillValue UNDEFINED_SENTINEL = new FillValue("UNDEFINED");
   public static final FillValue REUSABLE_CLAIMED_SENTINEL = new FillValue("REUSABLE_CLAIMED");
   /**
    * An attribute id array for reading styled fast-scroll attributes; the order fixes the index at
    * which each value is read back.
    */
   public static final int[] FAST_SCROLL_ATTRS = {R.attr.fastScrollAutoHide, R.attr.fastScrollAutoHideDelay,
         R.attr.fastScrollEnableThumbInactiveColor, R.attr.fastScrollPopupBackgroundSize,
         R.attr.fastScrollPopupBgColor, R.attr.fastScrollPopupPosition, R.attr.fastScrollPopupTextColor,
         R.attr.fastScrollPopupTextSize, R.attr.fastScrollPopupTextVerticalAlignmentMode,
         R.attr.fastScrollThumbColor, R.attr.fastScrollThumbEnabled, R.attr.fastScrollThumbInactiveColor,
         R.attr.fastScrollTrackColor};
   public static final CommonHelpers INSTANCE = new CommonHelpers();
   public static final byte[] SAMPLE_HEADER = {0, 0, 0, 1};
   /**
    * Indexed by profileSpace in hevcCodecString, so only 0 to 3 are valid there.
    */
   public static final String[] HEVC_PROFILE_PREFIXES = {"", "A", "B", "C"};
   public static final CommonHelpers INSTANCE_2 = new CommonHelpers();
   public static final Permits SINGLE_PERMIT = new Permits(1);


   /**
    * Throws IllegalArgumentException with no message when condition is false.
    */
   public static void checkArgument(boolean condition) {
      if(!condition) {
         throw new IllegalArgumentException();
      }
   }


   /**
    * Each set bit in defaults replaces one color with a theme-derived value. Bits 1, 4, 64 and 128
    * override arguments; the rest fill colors that are 0L when their bit is clear.
    */
   public static SliderColorSet createColors(long thumbColor, long activeTrackColor, long activeTickColor, long inactiveTickColor, Composer composer, int changed, int defaults) {
      // Must stay paired with endGroup below; a return or throw in between would leave the group
      // open.
      composer.startGroup(436017687);
      // Example: defaults 1 | 4 | 8 replaces the thumb and the active track with the scheme's
      // primary and makes the inactive track that primary at alpha 0.24. Bits 64 and 128 are
      // clear, so the passed tick colours stay, and every other disabled colour is 0L.
      if((defaults & 1) != 0) {
         thumbColor = ((MaterialColors)composer.consume(ColorSchemeKt.defaultScheme)).getPrimary();
      }

      long disabledThumbColor;
      if((defaults & 2) != 0) {
         // Blends onSurface, faded to the disabled content alpha, over the surface colour.
         disabledThumbColor = OffsetMath.compositeOver(ColorKt.copy(((MaterialColors)composer.consume(ColorSchemeKt.defaultScheme)).getOnSurface(), Checks.disabledContentAlpha(composer, 6), 0.0f, 0.0f, 0.0f, 14), ((MaterialColors)composer.consume(ColorSchemeKt.defaultScheme)).getSurface());
      } else {
         disabledThumbColor = 0L;
      }

      if((defaults & 4) != 0) {
         activeTrackColor = ((MaterialColors)composer.consume(ColorSchemeKt.defaultScheme)).getPrimary();
      }

      long inactiveTrackColor;
      if((defaults & 8) != 0) {
         // Reads activeTrackColor after bit 4 may have replaced it, so this step must stay after
         // that one.
         inactiveTrackColor = ColorKt.copy(activeTrackColor, 0.24f, 0.0f, 0.0f, 0.0f, 14);
      } else {
         inactiveTrackColor = 0L;
      }

      long disabledActiveTrackColor;
      if((defaults & 16) != 0) {
         disabledActiveTrackColor = ColorKt.copy(((MaterialColors)composer.consume(ColorSchemeKt.defaultScheme)).getOnSurface(), 0.32f, 0.0f, 0.0f, 0.0f, 14);
      } else {
         disabledActiveTrackColor = 0L;
      }

      long disabledInactiveTrackColor;
      if((defaults & 32) != 0) {
         // Built from disabledActiveTrackColor, which is 0L unless bit 16 is set too.
         disabledInactiveTrackColor = ColorKt.copy(disabledActiveTrackColor, 0.12f, 0.0f, 0.0f, 0.0f, 14);
      } else {
         disabledInactiveTrackColor = 0L;
      }

      if((defaults & 64) != 0) {
         activeTickColor = ColorKt.copy(ColorSchemeKt.colorOrDefault(activeTrackColor, composer), 0.54f, 0.0f, 0.0f, 0.0f, 14);
      }

      if((defaults & 128) != 0) {
         inactiveTickColor = ColorKt.copy(activeTrackColor, 0.54f, 0.0f, 0.0f, 0.0f, 14);
      }

      long disabledActiveTickColor;
      if((defaults & 256) != 0) {
         // Uses activeTickColor after bit 64 may have replaced it.
         disabledActiveTickColor = ColorKt.copy(activeTickColor, 0.12f, 0.0f, 0.0f, 0.0f, 14);
      } else {
         disabledActiveTickColor = 0L;
      }

      long disabledInactiveTickColor;
      if((defaults & 512) != 0) {
         // Built from disabledInactiveTrackColor, so it depends on bits 16 and 32 as well.
         disabledInactiveTickColor = ColorKt.copy(disabledInactiveTrackColor, 0.12f, 0.0f, 0.0f, 0.0f, 14);
      } else {
         disabledInactiveTickColor = 0L;
      }

      SliderColorSet colors = new SliderColorSet(thumbColor, disabledThumbColor, activeTrackColor, inactiveTrackColor, disabledActiveTrackColor, disabledInactiveTrackColor, activeTickColor, inactiveTickColor, disabledActiveTickColor, disabledInactiveTickColor);
      composer.endGroup();
      return colors;
   }


   /**
    * Looks for a composable method by the runtime classes of args. If no parameter list fits, the
    * first declared method with the same name is used instead, whatever its signature.
    */
   public static Method findMethod(Class owner, String name, Object ... args) throws NoSuchMethodException {
      Method method = null;
      int index = 0;
      try {
         // Composable signature: the arguments, the Composer, then one int of changed flags per ten arguments.
         int argCount = args.length;
         // Example: 12 arguments give ceil(12 / 10) = 2 trailing int parameters. No arguments
         // still give 1.
         int changedCount = argCount == 0 ? 1 : (int)Math.ceil((argCount + 0) / 10.0D);
         MimeTypes parameterTypes = new MimeTypes(3);
         ArrayList argTypes = new ArrayList();
         for(Object arg : args) {
            Class argType;
            // A null argument adds no type, so the type list can be shorter than args and then
            // match nothing.
            if(arg != null) {
               argType = arg.getClass();
            } else {
               argType = null;
            }

            if(argType != null) {
               argTypes.add(argType);
            }
         }

         // The list holds the argument classes, then Composer, then changedCount int types.
         // Example: a String and an Integer give (String, Integer, Composer, int).
         parameterTypes.addAll(argTypes.toArray(new Class[0]));
         ((ArrayList)parameterTypes.items).add(Composer.class);
         Class<Integer> intType = int.class;
         IntRange range = AppUtils3.createRangeUntil(0, changedCount);
         ArrayList changedTypes = new ArrayList(IterableUtils.collectionSizeOrDefault(range));
         Iterator iterator = ((Iterable)range).iterator();

         // Loops changedCount times; the iterated values are unused, and only the number of
         // int.class entries matters.
         while(((IntProgressionIterator)iterator).hasNext) {
            ((IntIterator)iterator).nextInt();
            changedTypes.add(intType);
         }

         parameterTypes.addAll(changedTypes.toArray(new Class[0]));
         Class[] typeArray = new Class[parameterTypes.size()];
         // A primitive parameter is never assignable from a boxed argument class. Such methods
         // therefore fail here and fall back to the name-only search.
         method = findExactMethod(owner, name, (Class[])((ArrayList)parameterTypes.items).toArray(typeArray));
      } catch (ReflectiveOperationException e) {
         // Runs after any reflective failure, including findExactMethod's NoSuchMethodException.
         // getDeclaredMethods returns methods in no particular order, so with overloads the chosen
         // method is not fixed.
         Method[] declaredMethods = owner.getDeclaredMethods();
         int count = declaredMethods.length;
         for(; index < count; ++index) {
            Method candidate = declaredMethods[index];
            if(ErrorUtils.equalsNullSafe(candidate.getName(), name)) {
               method = candidate;
               break;
            }
         }
      }

      // Null here means the name-only search found nothing either, because findExactMethod throws
      // rather than returning null.
      if(method == null) {
         throw new NoSuchMethodException(owner.getName() + "." + name);
      }
      return method;
   }


   /**
    * Returns the first declared method with this name whose parameters accept argTypes position by
    * position. Inherited methods are not searched.
    */
   public static Method findExactMethod(Class owner, String name, Class ... argTypes) throws NoSuchMethodException {
      Class[] types = Arrays.copyOf(argTypes, argTypes.length);
      Method[] declaredMethods = owner.getDeclaredMethods();
      int count = declaredMethods.length;
      int index = 0;
      Method method;

      while(true) {
         if(index >= count) {
            method = null;
            break;
         }

         method = declaredMethods[index];
         boolean matches;
         if(ErrorUtils.equalsNullSafe(name, method.getName())) {
            Class[] parameterTypes = method.getParameterTypes();
            // The counts must be equal first, so a method with one parameter more or fewer than
            // given never matches.
            if(parameterTypes.length == types.length) {
               ArrayList assignable = new ArrayList(parameterTypes.length);
               int position = 0;
               for(Class parameterType : parameterTypes) {
                  // Parameter classes must be supertypes of, or equal to, the given types.
                  assignable.add(Boolean.valueOf(parameterType.isAssignableFrom(types[position])));
                  ++position;
               }

               matches = true;
               Iterator iterator = assignable.iterator();
               while(iterator.hasNext()) {
                  if(!((Boolean)iterator.next()).booleanValue()) {
                     matches = false;
                     break;
                  }
               }
            } else {
               matches = false;
            }
         } else {
            matches = false;
         }

         if(matches) {
            break;
         }

         ++index;
      }

      if(method == null) {
         throw new NoSuchMethodException(Analytics.concat(name, " not found"));
      }
      return method;
   }


   /**
    * Builds the icon once and caches it in iconCache.
    */
   public static final ImageVector getFilledDeleteIcon() {
      ImageVector cached = CommonHelpers.iconCache;
      if(cached != null) {
         return cached;
      } else {
         ImageVector.Builder builder = new ImageVector.Builder("Filled.Delete");
         int defaultFlags = PathDataParser.DEFAULT_FLAGS;
         SolidBrush fill = new SolidBrush(ColorKt.defaultColor);
         PathBuilder2 path = new PathBuilder2();
         // First subpath: the can body, from x 6 to 18 and y 7 to 21, with rounded bottom corners
         // of radius 2.
         path.moveTo(6.0F, 19.0F);
         // Pen path: from (6,19) it curves to (8,21), runs to (16,21), curves to (18,19), climbs
         // to (18,7), crosses to (6,7) and drops 12 back to (6,19).
         path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
         path.horizontalLineToRelative(8.0F);
         path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
         PathSegment.VerticalTo firstVertical = new PathSegment.VerticalTo(7.0F);
         path.nodes.add(firstVertical);
         path.horizontalLineTo(6.0F);
         path.verticalLineToRelative(12.0F);
         path.close();
         // Second subpath: the lid, from y 4 to 6 and x 5 to 19, with a handle rising to y 3
         // between x 8.5 and 15.5.
         path.moveTo(19.0F, 4.0F);
         // Pen path: from (19,4) it goes left to (15.5,4), up-left to (14.5,3), left to (9.5,3),
         // down-left to (8.5,4), left to (5,4), down to (5,6), right to (19,6) and up to (19,4).
         path.horizontalLineToRelative(-3.5F);
         path.lineToRelative(-1.0F, -1.0F);
         path.horizontalLineToRelative(-5.0F);
         path.lineToRelative(-1.0F, 1.0F);
         path.horizontalLineTo(5.0F);
         path.verticalLineToRelative(2.0F);
         path.horizontalLineToRelative(14.0F);
         PathSegment.VerticalTo secondVertical = new PathSegment.VerticalTo(4.0F);
         path.nodes.add(secondVertical);
         path.close();
         // Both subpaths are in one node list, so one brush fills them together.
         ImageVector.Builder.addPath(builder, path.nodes, fill);
         CommonHelpers.iconCache = builder.build();
         return CommonHelpers.iconCache;
      }
   }


   /**
    * Returns null unless the parent data is a TaggedParentData.
    */
   public static final Object extractValue(Measurable measurable) {
      Object parentData = measurable.getValue();
      TaggedParentData tagged;
      // Example: parent data that is a plain String gives null, not the String.
      if(parentData instanceof TaggedParentData) {
         tagged = (TaggedParentData)parentData;
      } else {
         tagged = null;
      }

      Object value;
      if(tagged != null) {
         value = tagged.get();
      } else {
         value = null;
      }

      return value;
   }


   public static final void yieldFrame() {
      FrameWaiter.awaitFrame(0L);
   }


   /**
    * Reflective failures are wrapped in ClassNotFoundException. This includes
    * InvocationTargetException from the call itself. Everything is then rethrown unchecked.
    */
   public static void invokeComposable(String className, String methodName, Composer composer, Object ... args) {
      try {
         try {
            // Class.forName needs the fully qualified binary name and initialises the class when
            // it loads it.
            Class owner = Class.forName(className);
            Method method = findMethod(owner, methodName, Arrays.copyOf(args, args.length));
            // Lets private and package-level composables be called; any exception it throws
            // reaches the outer catch and is rethrown unchecked.
            method.setAccessible(true);
            if(Modifier.isStatic(method.getModifiers())) {
               invokeComposableMethod(method, null, composer, Arrays.copyOf(args, args.length));
            } else {
               // Instance methods need a public no-argument constructor on owner.
               invokeComposableMethod(method, owner.getConstructor().newInstance(), composer, Arrays.copyOf(args, args.length));
            }
            return;
         } catch (ReflectiveOperationException e) {
            throw new ClassNotFoundException("Composable Method '" + className + "." + methodName + "' not found", e);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }


   /**
    * Fills every parameter of a composable method: given arguments, then the Composer, then
    * changed flags, then default masks.
    */
   public static void invokeComposableMethod(Method method, Object receiver, Composer composer, Object ... args) throws IllegalAccessException, InvocationTargetException {
      Class[] parameterTypes = method.getParameterTypes();
      // Index of the last Composer parameter, or -1 when there is none.
      int composerIndex = parameterTypes.length - 1;
      while(composerIndex >= 0 && !ErrorUtils.equalsNullSafe(parameterTypes[composerIndex], Composer.class)) {
         --composerIndex;
      }

      // Layout: arguments, Composer, changed flags, default masks.
      int changedCount = composerIndex == 0 ? 1 : (int)Math.ceil(((receiver != null ? 1 : 0) + composerIndex) / 10.0D);
      // With no Composer, composerIndex -1 gives changedCount 0 and defaultsStart 0, so only a
      // method without parameters passes the check below.
      int changedStart = composerIndex + 1;
      int defaultsStart = changedCount + changedStart;
      int parameterCount = method.getParameterTypes().length;
      // Continuing the example: 6 parameters give ceil(3 / 31) = 1 mask, and 5 + 1 = 6 passes the
      // check.
      int defaultsCount = parameterCount != defaultsStart ? (int)Math.ceil(composerIndex / 31.0D) : 0;
      // Any other parameter count does not fit this layout and is rejected.
      if(defaultsCount + defaultsStart != parameterCount) {
         throw new IllegalStateException("Check failed.");
      }

      Object[] arguments = new Object[parameterCount];
      for(int position = 0; position < parameterCount; ++position) {
         Object argument;
         if(position >= 0 && position < composerIndex) {
            // Positions past the end of args get zero, false or null for their declared type.
            if(position >= 0 && position <= args.length - 1) {
               // Method.invoke unboxes values for primitive parameters, so a null given for a
               // primitive makes the call throw IllegalArgumentException.
               argument = args[position];
            } else {
               switch(method.getParameterTypes()[position].getName()) {
                  case "double":
                     argument = 0.0;
                     break;
                  case "int":
                     argument = 0;
                     break;
                  case "byte":
                     argument = (byte) 0;
                     break;
                  case "char":
                     argument = '\0';
                     break;
                  case "long":
                     argument = 0L;
                     break;
                  case "boolean":
                     argument = Boolean.FALSE;
                     break;
                  case "float":
                     argument = 0.0F;
                     break;
                  case "short":
                     argument = (short) 0;
                     break;
                  default:
                     argument = null;
                     break;
               }
            }
         } else if(position == composerIndex) {
            argument = composer;
         } else if(changedStart <= position && position < defaultsStart) {
            // Every changed-flags parameter is 0.
            argument = 0;
         } else if(defaultsStart <= position && position < parameterCount) {
            // 2097151 is 0x1FFFFF, the low 21 bits set.
            argument = 2097151;
         } else {
            throw new IllegalStateException("Unexpected index");
         }

         arguments[position] = argument;
      }

      // An exception thrown inside the composable arrives wrapped in InvocationTargetException,
      // which this method declares.
      method.invoke(receiver, Arrays.copyOf(arguments, parameterCount));
   }


   public static final UiModifier withTag(UiModifier modifier, String tag) {
      return modifier.then(new TagElement(tag));
   }


   /**
    * Resumes through the dispatcher when continuation is a DispatchedContinuation. Other
    * continuations are resumed directly, and onCancellation is ignored for them.
    */
   public static final void resumeCancellableWith(Continuation continuation, Object result, Function1 onCancellation) {
      if(continuation instanceof DispatchedContinuation) {
         DispatchedContinuation dispatched = (DispatchedContinuation)continuation;
         Throwable exception = ResultValue.exceptionOrNull(result);
         boolean cancelled = false;
         Object state;
         if(exception == null) {
            // Keeps the handler with a successful result so a cancelled resume can still reach it.
            if(onCancellation != null) {
               state = new CompletedWithCancellation(result, onCancellation);
            } else {
               state = result;
            }
         } else {
            state = new CompletedExceptionally(exception, false);
         }

         // The state is stored before dispatch because the continuation reads it when it later
         // runs itself.
         if(dispatched.dispatcher.isDispatchNeeded(dispatched.getContext())) {
            dispatched.state = state;
            dispatched.resumeMode = 1;
            dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
         } else {
            // No dispatch is needed, so the resume may run on this thread, through the thread's
            // event loop.
            EventLoop eventLoop = ThreadLocalEventLoop.getEventLoop();
            // Nested resumes are queued on the active loop instead of deepening the call stack.
            if(eventLoop.isUnconfinedLoopActive()) {
               dispatched.state = state;
               dispatched.resumeMode = 1;
               eventLoop.dispatchUnconfined(dispatched);
            } else {
               // Marks the loop busy so resumes made during this call are queued and drained
               // below.
               eventLoop.incrementUseCount(true);
               try {
                  // A context with no job skips the cancellation check.
                  Job job = dispatched.getContext().get(Job.Key.INSTANCE);
                  // A cancelled job wins over the result; the continuation is resumed with the
                  // job's CancellationException.
                  if(job != null && !job.isActive()) {
                     CancellationException cause = job.getCancellationException();
                     dispatched.cancelCompletedResult(state, cause);
                     // The stored state goes to cancelCompletedResult first, so a handler kept in
                     // CompletedWithCancellation is given the cause.
                     dispatched.resumeWith(new ResultValue.Failure(cause));
                     cancelled = true;
                  }

                  if(!cancelled) {
                     Continuation delegate = dispatched.continuation;
                     Object countOrElement = dispatched.countOrElement;
                     CoroutineContext context = delegate.getContext();
                     // Thread context elements are installed for the resume and restored in
                     // finally, even if resumeWith throws.
                     Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
                     UndispatchedCoroutine undispatched;
                     // updateUndispatchedCompletion is consulted only when thread context elements
                     // were actually installed.
                     if(oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                        undispatched = CoroutineContextKt.updateUndispatchedCompletion(delegate, context, oldValue);
                     } else {
                        undispatched = null;
                     }

                     try {
                        // The wrapped continuation gets the original result here, not the state
                        // built above.
                        dispatched.continuation.resumeWith(result);
                     } finally {
                        if(undispatched == null || undispatched.clearThreadContext()) {
                           ThreadContextKt.restoreThreadContext(context, oldValue);
                        }
                     }
                  }

                  // Drain the tasks queued on the unconfined event loop.
                  while(eventLoop.processUnconfinedEvent()) {
                  }
               } catch (Throwable e) {
                  // Errors from the resume or the drained tasks go to handleFatalException and are
                  // not rethrown.
                  dispatched.handleFatalException(e, null);
               } finally {
                  // Runs on every path, failures included, so the count raised by
                  // incrementUseCount is always brought back down.
                  eventLoop.decrementUseCount(true);
               }
            }
         }
      } else {
         continuation.resumeWith(result);
      }
   }


   /**
    * Each value is printed as at least two uppercase hex digits. Example: 100, 0, 40 give
    * "avc1.640028".
    */
   public static String avcCodecString(int p, int c, int l) {
      // %02X does not truncate: a value above 255 prints three or more digits, and a negative int
      // prints as eight hex digits, for example -1 as FFFFFFFF.
      return String.format("avc1.%02X%02X%02X", new Object[]{Integer.valueOf(p), Integer.valueOf(c), Integer.valueOf(l)});
   }


   /**
    * Builds an HEVC codec string. Example: profileSpace 0, profileIdc 1, flags 6, tier false,
    * level 93 and constraint bytes 0x90, 0, 0, 0, 0, 0 give "hvc1.1.6.L93.90". Locale.US keeps the
    * digits ASCII.
    */
   public static String hevcCodecString(int profileSpace, int profileIdc, int compatibilityFlags, int levelIdc, boolean tierFlag, int[] constraintBytes) {
      // profileSpace picks the letter prefix and tierFlag picks H or L. compatibilityFlags is
      // printed in hex by %X and the other numbers in decimal, so flags 96 print as 60.
      Object[] formatArgs = {HEVC_PROFILE_PREFIXES[profileSpace], profileIdc, compatibilityFlags, tierFlag ? 'H' : 'L', levelIdc};
      int sdkInt = AudioUtil.SDK_INT;
      String prefix = String.format(Locale.US, "hvc1.%s%d.%X.%c%d", formatArgs);
      StringBuilder builder = new StringBuilder(prefix);
      // Trailing zero constraint bytes are left out.
      int usedLength;
      int previous;
      // Reads indexes 5 down to 0, so constraintBytes needs at least 6 entries. All zeros append
      // nothing.
      for(usedLength = 6; usedLength > 0; usedLength = previous) {
         previous = usedLength - 1;
         if(constraintBytes[previous] != 0) {
            break;
         }
      }

      // Example: bytes 0x90, 0, 0x10, 0, 0, 0 stop the search at index 2, so usedLength is 3 and
      // ".90.00.10" is appended; a zero between non-zero bytes is kept.
      for(int index = 0; index < usedLength; ++index) {
         builder.append(String.format(".%02X", Integer.valueOf(constraintBytes[index])));
      }

      return builder.toString();
   }

   /**
    * Throws ClassCastException for anything but a ResourcePool.Entry.
    */
   @Override
   public void release(Object entry) {
      ((ResourcePool.Entry)entry).release();
   }

   /**
    * Each call makes a new map, so callers never share one; the Object return type means callers
    * cast it.
    */
   @Override
   public Object createMap() {
      // Iteration follows insertion order.
      return new LinkedHashMap();
   }

   /**
    * This callback and onReset do nothing, so the instance can be handed to code that reports seek
    * maps and resets without anything being recorded.
    */
   @Override
   public void onSemanticsUpdate(SeekMap seekMap) {}

   @Override
   public void onReset() {}

   @Override
   public SampleOutput createLayoutState(int id, int type) {
      // Returns a fresh no-op output for every call; id and type are ignored.
      return new NoOpSampleOutput();
   }

   @Override
   public Object getTimelineProvider() {
      ColorKey defaultKey = ColorConstants.DEFAULT;
      // Returns whatever the create call of ProtoHolder.INSTANCE's delegate gives, on every call.
      return ProtoHolder.INSTANCE.getDelegate().create();
   }

   /**
    * Rethrows any Throwable, checked ones included, without declaring it. It never returns; the
    * return type only lets callers write "throw sneakyThrow(e)".
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so it raises no ClassCastException and the original
      // throwable propagates unchanged.
      throw (T) thrown;
   }
}
