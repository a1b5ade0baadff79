/*
 * Groups unrelated helpers in one class. The instance side is a stateless object that answers
 * several single-method interfaces, and the companion holds constant tables and static functions.
 * Those functions measure text bounds across metric-affecting spans, do overflow-checked long math
 * and push interpolated floats into view setters by reflection. They also pack a float with a type
 * tag into a Long and build remembered Compose text state. The helpers share no mutable state;
 * awaitClose must run in its producer coroutine and rememberTextState during composition.
 */
package app.core

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import eltatro.T2S.R
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.LinkedHashSet
import java.util.TreeMap
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * get reads the current FlagStore value, and create returns a new TreeMap on each call, so keys
 * without a natural order fail on insertion. accept casts its argument to Releasable and releases
 * it, so any other type or null throws.
 */
open class CoreUtils() : Action, SettingsProvider, MapFactory, Callback10 {
	constructor(context: Context) : this() {
		context.applicationContext
	}

	override fun run() {}
	//--- SettingsProvider
	override fun get(): Any? = FlagStore.INSTANCE.current().value()
	//--- MapFactory
	override fun create(): Any = TreeMap<Any, Any>()
	//--- Callback10
	override fun accept(item: Any?) {
		(item as Releasable).release()
	}

	companion object {
		/**
		 * When this array is passed to obtainStyledAttributes, entry i of the returned TypedArray
		 * belongs to entry i here, so reordering shifts every index a reader uses.
		 */
		@JvmField val ROUNDED_IMAGE_VIEW_ATTRS = intArrayOf(android.R.attr.scaleType, R.attr.riv_border_color, R.attr.riv_border_width, R.attr.riv_corner_radius, R.attr.riv_corner_radius_bottom_left, R.attr.riv_corner_radius_bottom_right, R.attr.riv_corner_radius_top_left, R.attr.riv_corner_radius_top_right, R.attr.riv_mutate_background, R.attr.riv_oval, R.attr.riv_tile_mode, R.attr.riv_tile_mode_x, R.attr.riv_tile_mode_y)
		@JvmField val DEFAULT = CoreUtils()
		@JvmField val SHARED = CoreUtils()
		@JvmField val INDEXED_CALLBACK = IndexedCallback(1)
		@JvmField val INDEXED_FACTORY = IndexedFactory(0)
		@JvmField val CHANNEL_COUNTS = intArrayOf(1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8)
		/**
		 * Sixteen entries; -1 marks an index that has no sample rate, so a lookup has to check for
		 * it.
		 */
		@JvmField val SAMPLE_RATES = intArrayOf(-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1)
		@JvmField val BITRATES_KBPS = intArrayOf(64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680)

		/** Suspends until [scope] is closed, then runs [block], also when cancelled. */
		@JvmStatic
		suspend fun awaitClose(scope: ProducerScope<*>, block: UnregisterAction) {
			// The producer coroutine's Job is the ProducerScope object itself, so this identity
			// check fails in any child or other coroutine.
			check(coroutineContext[Job] === scope) { "awaitClose() can only be invoked from the producer context" }
			try {
				// Only one invokeOnClose handler is allowed per channel, so a second registration
				// throws; because that happens inside try, block still runs.
				suspendCancellableCoroutine<Unit> { continuation ->
					scope.invokeOnClose { continuation.resume(Unit) }
				}
			} finally {
				block()
			}
		}
		@JvmStatic
		fun clampToByte(value: Int): Int = value.coerceIn(0, 255)
		@JvmStatic
		fun objectsEqual(first: Any?, second: Any?): Boolean = if (first === second) true else if (first == null || second == null) false else first == second
		@JvmStatic
		fun getTextBounds(paint: TextPaint, sequence: CharSequence, start: Int, end: Int): Rect {
			// Searching from start - 1 finds the first metric-affecting boundary at or after
			// start. Only a boundary before end forces per-segment measuring; otherwise paint
			// measures the whole range once.
			if (sequence is Spanned && sequence.nextSpanTransition(start - 1, end, MetricAffectingSpan::class.java) != end) {
				val rect = Rect()
				val spanBounds = Rect()
				val spanPaint: TextPaint = TextPaint()
				var endTransition: Int
				// Each segment between span boundaries is measured with a fresh copy of paint
				// updated by its non-empty spans, and the widths add up: segments of 10 and 15 px
				// give right = 25.
				var inclusive: Int = start
				while (inclusive < end) {
					endTransition  = sequence.nextSpanTransition(inclusive, end, MetricAffectingSpan::class.java)
					val metricAffectingSpans:  Array<out MetricAffectingSpan> = sequence.getSpans(inclusive, endTransition, MetricAffectingSpan::class.java)
					spanPaint.set(paint)
					for (metricAffectingSpan in metricAffectingSpans) {
						if (sequence.getSpanStart(metricAffectingSpan) == sequence.getSpanEnd(metricAffectingSpan)) continue
						metricAffectingSpan.updateMeasureState(spanPaint)
					}
					if (Build.VERSION.SDK_INT >= 29) {
						TextBoundsUtil.measureText(spanPaint, sequence, inclusive, endTransition, spanBounds)
					} else {
						spanPaint.getTextBounds(sequence.toString(), inclusive, endTransition, spanBounds)
					}
					rect.right += spanBounds.width()
					// rect starts at all zeros, so top stays at or above 0 being exceeded never,
					// bottom never below 0, and left stays 0.
					rect.top = min(rect.top, spanBounds.top)
					rect.bottom = max(rect.bottom, spanBounds.bottom)
					inclusive = endTransition
				}
				return rect

			}

			val rect = Rect()
			if (Build.VERSION.SDK_INT >= 29) {
				TextBoundsUtil.measureText(paint, sequence, start, end, rect)
			} else {
				paint.getTextBounds(sequence.toString(), start, end, rect)
			}
			return rect
		}
		@JvmStatic
		fun packDoubleValue(value: Double): Long = packFloatWithType(value.toFloat(), 4294967296L)
		/**
		 * Ints are converted to Float first, so values beyond 2^24 round: 16777217 is stored as
		 * 16777216. The type 4294967296 is 1 shl 32, which lies inside the bits hasNoUnitType
		 * tests, so it returns false for both packers.
		 */
		@JvmStatic
		fun packIntValue(value: Int): Long = packFloatWithType(value.toFloat(), 4294967296L)
		/** True when the type bits (32..39) of [packed] are all zero. */
		@JvmStatic
		fun hasNoUnitType(packed: Long): Boolean = (packed and 1095216660480L) == 0L
		/** Stores the bits of [value] in the low 32 bits and ORs in [type]. */
		@JvmStatic
		fun packFloatWithType(value: Float, type: Long): Long = value.toBits().toLong() and 4294967295L or type
		@JvmStatic
		fun rememberTextState(composer: Composer): TextState {
			composer.startReplaceableGroup(-1464256199)
			val inputs = arrayOfNulls<Any>(0)
			val saver = TextState.SAVER
			val initial: Int? = 0
			composer.startReplaceableGroup(1157296644)
			// initial is always 0, so changed is false after the first composition and the cached
			// TextStateFactory is reused.
			val changed = composer.changed(initial)
			var factory = composer.rememberedValue()
			if (changed || factory == Composer.Empty) {
				factory = TextStateFactory(0)
				composer.updateRememberedValue(factory)
			}
			composer.endReplaceableGroup()
			@Suppress("UNCHECKED_CAST")
			val state = SaveableStates.rememberSaveable(inputs, saver, factory as () -> Any?, composer, 4) as TextState
			composer.endReplaceableGroup()
			return state
		}

		/**
		 * Overflow needs both operands to share a sign that the sum lacks; then both xors are
		 * negative and so is their AND. Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE and throws,
		 * while 5 + (-3) = 2 passes.
		 */
		@JvmStatic
		fun checkedAdd(first: Long, second: Long): Long {
			val sum = first.plus(second)
			if (first.xor(sum).and(second.xor(sum)) < 0L) {
				throw ArithmeticException("The calculation caused an overflow: $first + $second")
			}
			else return sum
		}
		@JvmStatic
		fun checkedToInt(value: Long): Int {
			if (Integer.MIN_VALUE <= value && Integer.MAX_VALUE >= value) {
				return value.toInt()
			} else {
				throw ArithmeticException("Value cannot fit in an int: $value")
			}
		}
		/** Calls the view's "set" + name setter through reflection with the interpolated [values]. */
		@JvmStatic
		fun setInterpolatedValue(attribute: ViewAttribute, view: View, values: FloatArray) {
			val c: Class<*> = view.javaClass
			try {
				val s = "set" + attribute.name
				try {
					// Ordinals without a branch set nothing. The RuntimeException from branch 4 is
					// not caught below, so it reaches the caller.
					when (EnumOrdinals.ordinal(attribute.type)) {
						0 ->
							c.getMethod(s, Int::class.javaPrimitiveType).invoke(view, values[0].toInt())
						1 ->
							c.getMethod(s, Float::class.javaPrimitiveType).invoke(view, values[0])
						// values needs at least four entries. Red, green and blue are raised to
						// 1/2.2 before scaling, and alpha is only scaled. For example, 0.5 gives
						// 186 for a colour channel and 127 for alpha, packed as alpha<<24 |
						// red<<16 | green<<8 | blue.
						2 -> {
							val method = c.getMethod(s, Int::class.javaPrimitiveType)
							val i = 255
							val r = clampToByte((values[0].toDouble().pow(1.0 / 2.2).toFloat() * i).toInt())
							val g = clampToByte((values[1].toDouble().pow(1.0 / 2.2).toFloat() * i).toInt())
							val b = clampToByte((values[2].toDouble().pow(1.0 / 2.2).toFloat() * i).toInt())
							val a = i.times(values[3]).toInt().toDouble().coerceIn(0.0, 255.0).toInt()
							method.invoke(view, a shl 24 or (r shl 16) or (g shl 8) or b)
						}
						3 ->
							c.getMethod(s, Drawable::class.java).invoke(view,
									ColorDrawable().apply {
										val i = 255
										val r = clampToByte((values[0].toDouble().pow(1.0 / 2.2).toFloat() * i).toInt())
										val g = clampToByte((values[1].toDouble().pow(1.0 / 2.2).toFloat() * i).toInt())
										val b = clampToByte((values[2].toDouble().pow(1.0 / 2.2).toFloat() * i).toInt())
										val a = i.times(values[3]).toInt().toDouble().coerceIn(0.0, 255.0).toInt()
										setColor(a shl 24 or (r shl 16) or (g shl 8) or b)
									}
							)
						4 ->
							throw RuntimeException("unable to interpolate strings " + attribute.name)
						// The threshold is strict: 0.5 gives false and 0.51 gives true.
						5 -> {
							c.getMethod(s, Boolean::class.javaPrimitiveType).invoke(view, values[0] > .5f)
						}
						6 ->
							c.getMethod(s, Float::class.javaPrimitiveType).invoke(view, values[0])
					}
				} catch (e: InvocationTargetException) {
					// An exception thrown by the setter itself is printed and swallowed.
					e.printStackTrace()
				}
			} catch (e: NoSuchMethodException) {
				ViewLogger.logMissingSetter(view)
				e.printStackTrace()
			} catch (e: IllegalAccessException) {
				ViewLogger.logMissingSetter(view)
				e.printStackTrace()
			}
		}
		/**
		 * With more than one element, duplicates are dropped while first-seen order is kept: (a,
		 * b, a) gives [a, b]. One element yields an immutable singleton.
		 */
		@JvmStatic
		fun orderedSetOf(vararg elements: Any?): Set<Any?> = if (elements.isNotEmpty()) if (elements.size != 1) elements.toCollection(LinkedHashSet<Any?>(MapSizing.capacityFor(elements.size))) else Collections.singleton(elements[0]) else EmptyValueSet.INSTANCE
		/** Throws when [value] lies outside [min]..[max]. */
		@JvmStatic
		fun checkFieldRange(field: DateTimeField, value: Int, min: Int, max: Int) {
			if (value < min || value > max) throw FieldValueException(field.getFieldType(), value, min, max)
		}
		@JvmStatic
		fun checkTypeRange(type: FieldTypes.FieldType, value: Int, min: Int, max: Int) {
			if (value < min || value > max) throw FieldValueException(type, value, min, max)
		}
		@JvmStatic
		fun textStateModifier(modifier: Modifier, state: TextState): Modifier = ComposedModifiers.composed(modifier, EmptyInspectorInfo.INSTANCE, TextStateModifierFactory(state, null, true, false, true))
	}
}
