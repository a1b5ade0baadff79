/*
 * Gathers many small helpers in a companion object, next to a stateless class whose instance
 * methods meet several small interfaces by passing values through, casting them or delegating.
 * Most helper groups work on their own: a cached color-state-list lookup, Compose alpha and state
 * helpers, word-range searches built on TextScanner, an MP4 header check against mp4Brands, packed
 * text ranges, and flow operators. Some helpers call others: coerceRange reuses packRange,
 * contrastTextColor reuses isContrastSufficient, the three emphasis helpers use
 * selectAlphaForTheme, and collectLatest uses buffer and collect. getColorStateList reads and
 * writes a cache in ResourceColorCache under its cacheLock.
 */
package app.core

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.SparseArray
import android.util.TypedValue
import android.view.MenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eltatro.T2S.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.math.max
import kotlin.math.min
import org.json.JSONObject

/**
 * Has no fields, and the three constructors ignore their arguments, so every instance behaves the
 * same and differs only by identity.
 */
class KeyData2 : JsonCodec, Action, ValueConsumer, ValueSupplier, Component, TypefaceProvider {

    constructor()

    constructor(i: Int)

    constructor(o: Any?)

    /**
     * Returns the given object itself, so decoding is an identity step.
     */
    override fun fromJson(json: JSONObject): Any? {
        return json
    }

    /**
     * Casts the value back, so any value that is not a JSONObject makes the cast fail with an
     * exception.
     */
    override fun toJson(value: Any?): JSONObject {
        return value as JSONObject
    }

    override fun run() {
    }

    /**
     * Passing a null family lets createTypeface return Typeface.DEFAULT in the plain case.
     */
    override fun createFromStyle(weight: FontWeightValue, style: Int): Typeface {
        return createTypeface(null, weight, style)
    }

    /**
     * Every accepted value must be a Releasable, and it is released at once.
     */
    override fun accept(value: Any?) {
        (value as Releasable).release()
    }

    /**
     * Follows the same path as createFromStyle, but uses the family's name to build the base
     * typeface.
     */
    override fun createFromFont(font: NamedFontFamily, weight: FontWeightValue, style: Int): Typeface {
        return createTypeface(font.name, weight, style)
    }

    override fun get(): Any {
        FlagRegistry.defaultFlag
        // Supplies the limit read from the shared flags provider, converted to Int.
        return FlagsProvider.INSTANCE.getFlags().readLimit().toInt()
    }

    companion object {
        /**
         * defaultInstance and the three instances below are separate objects with identical
         * behavior.
         */
        @JvmField
        val defaultInstance = KeyData2()

        @JvmField
        val elevationAttrs: IntArray = intArrayOf(R.attr.elevation)

        /**
         * A shared zero-length array, so callers need not allocate one.
         */
        @JvmField
        val emptyIntArray: IntArray = IntArray(0)

        // ftyp brands taken as MP4: isom, iso2-iso6, iso9, avc1, hvc1, hev1, av01, mp41, mp42, 3g2a, 3g2b,
        // 3gr6, 3gs6, 3ge6, 3gg6, "M4V ", "M4A ", "f4v ", kddi, M4VP, "qt  ", MSNV, dby1, isml, piff
        @JvmField
        val mp4Brands: IntArray = intArrayOf(
            1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593,
            1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462,
            862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600,
            1903435808, 1297305174, 1684175153, 1769172332, 1885955686,
        )

        @JvmField
        val emptyInstance = KeyData2()

        @JvmField
        val nullInstance = KeyData2()

        @JvmField
        val zeroInstance = KeyData2()

        // Weighted RGB brightness above the midpoint counts as light
        @JvmStatic
        fun isColorLight(color: Int): Boolean {
            // Weights blue by 0.114, green by 0.587 and red by 0.299. For example, pure green
            // gives 255 * 0.587 ≈ 149.7, which is above 128 and so counts as light, while pure red
            // gives about 76.2 and does not.
            return (color and 0xff) * 0.114 + ((color shr 8 and 0xff) * 0.587 + (color shr 16 and 0xff) * 0.299) > 128.0
        }

        @JvmStatic
        fun getColorStateList(context: Context, resId: Int): ColorStateList? {
            ContextCompatHolder.lock
            val resources = context.resources
            val theme = context.theme
            // Caches are kept per resources-and-theme pair, and each one holds a SparseArray from
            // resource id to entry.
            val key = ResourceColorCache.CacheKey(resources, theme)
            var result: ColorStateList? = null
            synchronized(ResourceColorCache.cacheLock) {
                val entries = ResourceColorCache.colorStateCaches[key]
                if (entries != null && entries.size() > 0) {
                    val entry = entries.get(resId)
                    if (entry != null) {
                        // An entry is reused only if it was made under the current configuration
                        // and the same theme, with hash 0 recorded when there was no theme.
                        // Otherwise the entry is removed so the slot is filled again below.
                        if (entry.configuration.equals(resources.configuration)
                            && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())
                        ) {
                            result = entry.value
                        } else {
                            entries.remove(resId)
                        }
                    }
                }
            }
            // The lock is not held during resolution and inflation, so two threads may inflate the
            // same id. The later append then replaces the earlier entry.
            if (result == null) {
                val holder = ResourceColorCache.typedValueHolder
                // Reuses one TypedValue from the holder instead of allocating a new one on every
                // call.
                var value = holder.get()
                if (value == null) {
                    value = TypedValue()
                    holder.set(value)
                }
                // Passing resolveRefs as true follows references to the final value before its
                // type is checked.
                resources.getValue(resId, value, true)
                val type = value.type
                var inflated: ColorStateList? = null
                // Plain color values are left to the platform lookup; anything else is parsed as XML
                if (type < 28 || type > 31) {
                    val parser = resources.getXml(resId)
                    try {
                        // A parse failure leaves inflated as null, which sends the lookup to the
                        // platform instead of throwing.
                        inflated = ColorStateListParser.inflate(resources, parser, theme)
                    } catch (e: Exception) {
                        // falls back to the platform lookup below
                    }
                }
                if (inflated != null) {
                    synchronized(ResourceColorCache.cacheLock) {
                        val caches = ResourceColorCache.colorStateCaches
                        var entries = caches[key]
                        if (entries == null) {
                            entries = SparseArray()
                            caches[key] = entries
                        }
                        // Stores the configuration in effect at insertion time, which the check
                        // above compares against on later lookups.
                        entries.append(resId, ResourceColorCache.CacheEntry(inflated, key.resources.configuration, theme))
                        result = inflated
                    }
                } else {
                    // Platform results are returned but not cached here.
                    result = ResourceColorCache.Api23.getColorStateList(resources, resId, theme)
                }
            }
            return result
        }

        @Composable
        @JvmStatic
        fun disabledContentAlpha(): Float {
            // Both arguments are the same, so the theme and luminance choice in
            // selectAlphaForTheme makes no difference here.
            return selectAlphaForTheme(0.38f, 0.38f)
        }

        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? {
            return DrawableManager.getInstance().getDrawable(context, resId)
        }

        @Composable
        @JvmStatic
        fun highEmphasisAlpha(): Float {
            // Chooses between 1.0 and 0.87; selectAlphaForTheme decides which one applies.
            return selectAlphaForTheme(1.0f, 0.87f)
        }

        @JvmStatic
        fun createSavedStateFlow(store: SavedStateStore, key: String, initial: Any?): ObservableValue<Any?> {
            // A non-null stored value wins over initial, and a stored null falls back to initial.
            val stored = store.get(key)
            val state = ObservableValue<Any?>(stored ?: initial)
            // The writer gets the store and key, so later changes to the state can be written back
            // under that key.
            state.setOnChange(SavedStateWriter(state, state, store, key))
            return state
        }

        @Composable
        @JvmStatic
        fun mediumEmphasisAlpha(): Float {
            // Chooses between 0.74 and 0.6, depending on the theme and the content luminance.
            return selectAlphaForTheme(0.74f, 0.6f)
        }

        @JvmStatic
        fun findNextWordRange(charSequence: CharSequence, charMatcher: TextScanner.CharMatcher, start: Int, end: Int, stopAtBoundary: Boolean): TextSpan? {
            // Requires 0 <= start <= end <= length. Any violation throws IllegalArgumentException
            // with no message.
            if (end < 0 || end > charSequence.length) {
                throw IllegalArgumentException()
            }
            if (start < 0 || start > end) {
                throw IllegalArgumentException()
            }
            val wordChars = TextScanner.CharMatcher.wordCharMatcher
            // If no word character is found in the span, there is no next word, and null is
            // returned.
            val wordStart = TextScanner.indexOfMatch(charSequence, start, end, wordChars)
            if (wordStart == -1) {
                return null
            }
            val boundary = TextScanner.indexOfMatch(charSequence, wordStart, end, charMatcher)
            // With stopAtBoundary, the span ends just past the first boundary match found from the
            // word start, so that boundary character is included.
            if (boundary != -1 && stopAtBoundary) {
                return TextSpan(wordStart, boundary + 1)
            }
            // Otherwise the span ends after the last word character found by scanning back from
            // the boundary, or from end, to the word start. The AssertionError marks a case that
            // the earlier match at wordStart should rule out.
            val wordEnd = TextScanner.lastIndexOfMatch(charSequence, if (boundary != -1) boundary else end, wordStart, wordChars)
            if (wordEnd == -1) {
                throw AssertionError()
            }
            return TextSpan(wordStart, wordEnd + 1)
        }

        @JvmStatic
        fun findPrecedingWordRange(charSequence: CharSequence, charMatcher: TextScanner.CharMatcher, start: Int, end: Int, stopAtBoundary: Boolean): TextSpan? {
            if (end < 0 || end > charSequence.length) {
                throw IllegalArgumentException()
            }
            if (start < 0 || start > end) {
                throw IllegalArgumentException()
            }
            // Unlike findNextWordRange, a boundary match must come first. The word is then
            // searched from that boundary, and null is returned if no boundary exists.
            val firstBoundary = TextScanner.indexOfMatch(charSequence, start, end, charMatcher)
            if (firstBoundary == -1) {
                return null
            }
            val wordChars = TextScanner.CharMatcher.wordCharMatcher
            val wordStart = TextScanner.indexOfMatch(charSequence, firstBoundary, end, wordChars)
            if (wordStart == -1) {
                return null
            }
            // From here on the steps match findNextWordRange: the span either stops past the next
            // boundary or ends after the last word character.
            val boundary = TextScanner.indexOfMatch(charSequence, wordStart, end, charMatcher)
            if (boundary != -1 && stopAtBoundary) {
                return TextSpan(wordStart, boundary + 1)
            }
            val wordEnd = TextScanner.lastIndexOfMatch(charSequence, if (boundary != -1) boundary else end, wordStart, wordChars)
            if (wordEnd == -1) {
                throw AssertionError()
            }
            return TextSpan(wordStart, wordEnd + 1)
        }

        // Resolves a relative path against the directory of the base path; ".." parts drop parent segments
        @JvmStatic
        fun normalizePath(path: String, curDir: String?): String {
            // The result stays empty when curDir is null or empty, so "" is returned in that case.
            var result = ""
            if (curDir != null && curDir.length != 0) {
                val relativeParts = ArrayList<String>()
                // Empty segments, from leading, trailing or doubled slashes, are dropped.
                for (part in TextUtil.split(curDir, charArrayOf('/'))) {
                    if (part.length > 0) {
                        relativeParts.add(part)
                    }
                }
                val baseParts = ArrayList<String>()
                for (part in TextUtil.split(path, charArrayOf('/'))) {
                    if (part.length > 0) {
                        baseParts.add(part)
                    }
                }
                // Drops the last base segment, so relative parts resolve against the base's
                // directory.
                var remaining = ListUtil.dropLastElement(baseParts)
                val parentRefs = ArrayList<String>()
                // Every ".." counts, wherever it appears. For example, "x/../y" removes one base
                // segment and still appends both x and y.
                for (part in relativeParts) {
                    if (part == "..") {
                        parentRefs.add(part)
                    }
                }
                val parentCount = parentRefs.size
                val childParts = ArrayList<String>()
                for (part in relativeParts) {
                    if (part != "..") {
                        childParts.add(part)
                    }
                }
                for (index in 0 until parentCount) {
                    remaining = ListUtil.dropLastElement(remaining)
                }
                // Example: path "/a/b/c.txt" with curDir "../d/e" gives base [a, b]. One ".."
                // leaves [a], and appending [d, e] yields "/a/d/e".
                for (part in ListUtil.concat(remaining, childParts)) {
                    // Each kept segment gets a leading slash, so a non-empty result always starts
                    // with "/" and never ends with one.
                    result = result + "/" + part
                }
            }
            return result
        }

        @Composable
        @JvmStatic
        fun rememberObservedState(source: StateSource): MutableValueState {
            // The owner is read from a composition local and is one of the effect's keys, so the
            // effect restarts if the owner changes.
            val owner = AndroidLocals.localScopeOwner.current
            // Created once at the first composition from the source's current value. Later values
            // come through the effect below, which is keyed on the source and the owner.
            val state = remember { StateFactory.createState(source.currentValue) }
            EffectUtil.disposableEffect(source, owner, SourceStateEffect(source, owner, state))
            return state
        }

        @JvmStatic
        fun findWordBoundaryForward(charSequence: CharSequence, charMatcher: TextScanner.CharMatcher, from: Int, limit: Int, stopAtBoundary: Boolean): TextSpan? {
            if (from < 0 || from > charSequence.length) {
                throw IllegalArgumentException()
            }
            if (from < limit) {
                throw IllegalArgumentException()
            }
            val wordChars = TextScanner.CharMatcher.wordCharMatcher
            var wordEnd = TextScanner.lastIndexOfMatch(charSequence, from, limit, wordChars)
            if (wordEnd == -1) {
                return null
            }
            var rangeEnd = wordEnd
            if (stopAtBoundary) {
                val boundary = TextScanner.indexOfMatch(charSequence, wordEnd, from, charMatcher)
                if (boundary != -1) {
                    rangeEnd = boundary
                }
            }
            val previousBoundary = TextScanner.lastIndexOfMatch(charSequence, wordEnd, limit, charMatcher)
            wordEnd++
            val wordStart = TextScanner.indexOfMatch(charSequence, if (previousBoundary != -1) previousBoundary + 1 else limit, wordEnd, wordChars)
            if (wordStart == -1) {
                throw AssertionError()
            }
            return TextSpan(wordStart, rangeEnd + 1)
        }

        @JvmStatic
        fun findWordBoundaryBackward(charSequence: CharSequence, charMatcher: TextScanner.CharMatcher, from: Int, limit: Int, stopAtBoundary: Boolean): TextSpan? {
            if (from < 0 || from > charSequence.length) {
                throw IllegalArgumentException()
            }
            if (limit < 0 || from < limit) {
                throw IllegalArgumentException()
            }
            var boundary = TextScanner.lastIndexOfMatch(charSequence, from, limit, charMatcher)
            if (boundary == -1) {
                return null
            }
            val wordChars = TextScanner.CharMatcher.wordCharMatcher
            val wordEnd = TextScanner.lastIndexOfMatch(charSequence, boundary, limit, wordChars)
            if (wordEnd == -1) {
                return null
            }
            if (!stopAtBoundary) {
                boundary = wordEnd
            }
            val previousBoundary = TextScanner.lastIndexOfMatch(charSequence, wordEnd, limit, charMatcher)
            boundary++
            val wordStart = TextScanner.indexOfMatch(charSequence, if (previousBoundary != -1) previousBoundary else limit, boundary, wordChars)
            if (wordStart == -1) {
                throw AssertionError()
            }
            return TextSpan(wordStart, boundary)
        }

        @Composable
        @JvmStatic
        fun rememberScrollState(initial: Int = 0): ScrollPosition {
            val inputs = arrayOf<Any?>()
            val saver = ScrollPosition.saver
            // The initializer is remembered per initial value, but rememberSaveable gets an empty
            // inputs array.
            val initializer = remember(initial) { ScrollPositionInitializer(initial) }
            return SaveableUtil.rememberSaveable(inputs, saver, initializer) as ScrollPosition
        }

        // Calls the block with the milliseconds elapsed between consecutive frames
        @JvmStatic
        suspend fun forEachFrameDelta(block: suspend (Float) -> Unit): Nothing {
            // A value of 0 means there is no previous frame, so the first frame only records its
            // time.
            var lastFrameNanos = 0L
            // Loops without end, so the function returns only if awaitFrame or the block throws,
            // for example on cancellation.
            while (true) {
                val frameNanos = (FrameClockUtil.awaitFrame(FrameTimeMapper.INSTANCE) as Number).toLong()
                if (lastFrameNanos != 0L) {
                    // Converts nanoseconds to milliseconds. For example, frames 16,666,667 ns
                    // apart give about 16.67.
                    block((frameNanos - lastFrameNanos) / 1E06f)
                }
                lastFrameNanos = frameNanos
            }
        }

        @JvmStatic
        fun setMenuItemEnabled(item: MenuItem, enabled: Boolean) {
            item.isEnabled = enabled
            val icon = item.icon
            if (icon != null) {
                // Disabled icons are drawn at alpha 153 of 255, about 60% opacity.
                icon.alpha = if (enabled) 255 else 153
            }
        }

        @JvmStatic
        fun keyboardTypeToString(type: Int): String {
            // Codes outside 1..9, including 0, map to "Invalid".
            return when (type) {
                1 -> "Text"
                2 -> "Ascii"
                3 -> "Number"
                4 -> "Phone"
                5 -> "Uri"
                6 -> "Email"
                7 -> "Password"
                8 -> "NumberPassword"
                9 -> "Decimal"
                else -> "Invalid"
            }
        }

        // Converts the value read as unsigned 64 bits
        @JvmStatic
        fun unsignedToDouble(value: Long): Double {
            return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
        }

        @JvmStatic
        fun invokeInContext(
            context: ThreadContext,
            value: Any?,
            countOrElement: Any?,
            block: (Any?, Any?) -> Any?,
            continuation: Continuation<Any?>,
        ): Any? {
            // Saves the previous thread-context value before the block runs.
            val oldValue = ThreadContextUtil.update(context, countOrElement)
            try {
                // The block receives a continuation wrapper tied to the context rather than the
                // raw continuation.
                val frame = ContextFrameContinuation<Any?>(continuation, context)
                return block(value, frame)
            } finally {
                // Restores the saved value even if the block throws.
                ThreadContextUtil.restore(context, oldValue)
            }
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // Returns true only on the main Looper's thread. A thread with no Looper gets null
            // from myLooper, which compares false.
            return Looper.myLooper() == Looper.getMainLooper()
        }

        @JvmStatic
        fun checkNotNullFromProvides(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun checkBuilderRequirement(value: Any?, type: Class<*>) {
            if (value == null) {
                // The message uses the canonical name, which is null for anonymous or local
                // classes.
                throw IllegalStateException("${type.canonicalName} must be set")
            }
        }

        // Walks the leading MP4 atoms looking for a compatible "ftyp" brand and for fragment atoms
        @JvmStatic
        fun isSupportedMp4(input: ExtractorInputSource, fragmented: Boolean): Boolean {
            val inputLength = input.getLength()
            // Limits the scan to the first 4096 bytes, or to the whole input when its length is
            // known and smaller. For example, a 2000-byte input gives 2000, and an unknown length
            // (-1) gives 4096.
            var bytesToSearch = (if (inputLength != -1L && inputLength <= 4096L) inputLength else 4096L).toInt()
            val buffer = ParsableBuffer(64)
            var isFragmented = false
            var bytesSearched = 0
            var foundGoodFileType = false
            while (bytesSearched < bytesToSearch) {
                buffer.reset(8)
                // A false result, meaning fewer than 8 bytes could be peeked, ends the scan.
                if (!input.peekFully(buffer.data, 0, 8, true)) {
                    break
                }
                var atomSize = buffer.readUnsignedInt()
                val atomType = buffer.readInt()
                val headerSize: Int
                // A size of 1 means a 64-bit size follows in the next 8 bytes, which makes a
                // 16-byte header.
                if (atomSize == 1L) {
                    input.peekBytes(buffer.data, 8, 8)
                    headerSize = 16
                    buffer.setLimit(16)
                    atomSize = buffer.readUnsignedLongToLong()
                } else {
                    // A size of 0 means the atom runs to the end of input. The peek position is
                    // already past the 8 header bytes, so 8 is added back. If the length is
                    // unknown, the size stays 0 and fails the check below.
                    if (atomSize == 0L) {
                        val endPosition = input.getLength()
                        if (endPosition != -1L) {
                            atomSize = endPosition - input.getPeekPosition() + 8L
                        }
                    }
                    headerSize = 8
                }
                val header = headerSize.toLong()
                // A size smaller than its own header is malformed, so the input is rejected.
                if (atomSize < header) {
                    return false
                }
                bytesSearched += headerSize
                // For this atom type, the budget grows by the atom's size, capped at the input
                // length. The scan then continues into the atom's payload instead of skipping it.
                if (atomType == 1836019574) {
                    bytesToSearch += atomSize.toInt()
                    if (inputLength != -1L && bytesToSearch > inputLength) {
                        bytesToSearch = inputLength.toInt()
                    }
                    continue
                }
                // Either of these two types marks the input as fragmented and ends the scan.
                if (atomType == 1836019558 || atomType == 1836475768) {
                    isFragmented = true
                    break
                }
                // An atom that would run past the budget ends the scan without being read.
                if (bytesSearched + atomSize - header >= bytesToSearch) {
                    isFragmented = false
                    break
                }
                val atomDataSize = (atomSize - header).toInt()
                bytesSearched += atomDataSize
                // This atom's payload is read as 4-byte brands. Fewer than 8 bytes rejects the
                // input.
                if (atomType == 1718909296) {
                    if (atomDataSize < 8) {
                        return false
                    }
                    buffer.reset(atomDataSize)
                    input.peekBytes(buffer.data, 0, atomDataSize)
                    // Word 0 is the major brand, word 1 is skipped, and the rest are compatible
                    // brands. For example, 24 data bytes give 6 words, of which 5 are checked,
                    // stopping at the first accepted one.
                    val brandCount = atomDataSize shr 2
                    var brandIndex = 0
                    while (brandIndex < brandCount) {
                        if (brandIndex != 1) {
                            var brand = buffer.readInt()
                            // This family of brands is accepted by its top three bytes alone,
                            // whatever the last byte is.
                            if (brand ushr 8 == 3368816) {
                                foundGoodFileType = true
                                break
                            }
                            if (brand == 1751476579) {
                                brand = 1751476579
                            }
                            // Linear scan of mp4Brands for an exact match.
                            val compatibleBrands = mp4Brands
                            var compatible = false
                            var index = 0
                            while (index < compatibleBrands.size) {
                                if (compatibleBrands[index] == brand) {
                                    compatible = true
                                    break
                                }
                                index++
                            }
                            if (compatible) {
                                foundGoodFileType = true
                                break
                            }
                        } else {
                            // the minor version field is skipped
                            buffer.skipBytes(4)
                        }
                        brandIndex++
                    }
                    // A brand atom with no accepted brand rejects the input outright.
                    if (!foundGoodFileType) {
                        return false
                    }
                } else if (atomDataSize != 0) {
                    // Other atoms are skipped by moving the peek position past their data.
                    input.advancePeekPosition(atomDataSize)
                }
                // Reset after each atom that is fully passed, so only the fragment-marker exit
                // leaves this flag true.
                isFragmented = false
            }
            // Requires both an accepted brand and fragmentation matching the caller's flag. For
            // example, a fragmented input checked with fragmented = false returns false.
            return foundGoodFileType && fragmented == isFragmented
        }

        @JvmStatic
        fun newValueHolder(): ValueHolder {
            return ValueHolder(0)
        }

        @JvmStatic
        fun packRange(start: Int, end: Int): Long {
            if (start < 0) {
                throw IllegalArgumentException("start cannot be negative. [start: $start, end: $end]")
            }
            if (end < 0) {
                throw IllegalArgumentException("end cannot be negative. [start: $start, end: $end]")
            }
            TextRanges.initial
            // Puts start in the high 32 bits and end in the low 32 bits. For example, start 3 and
            // end 7 give 0x0000000300000007.
            return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
        }

        // Binary search for the interval that contains the given index
        @JvmStatic
        fun findIndexForOffset(offset: Int, intervals: ItemVector): Int {
            // For an empty vector, high is -1, the loop is skipped, and 0 is returned. Offsets
            // before the first interval also resolve to 0.
            var high = intervals.size - 1
            var low = 0
            while (low < high) {
                // Computing the midpoint this way keeps high + low from overflowing.
                val mid = (high - low) / 2 + low
                val items = intervals.content
                val startIndex = (items[mid] as IntervalIndex.Interval).startIndex
                if (startIndex == offset) {
                    return mid
                }
                if (startIndex >= offset) {
                    high = mid - 1
                    continue
                }
                low = mid + 1
                // If the next interval starts past offset, the offset lies in mid's interval. For
                // example, with starts [0, 5, 10] and offset 7, mid 1 starts at 5, low becomes 2,
                // and 10 > 7 returns 1.
                if (offset < (items[low] as IntervalIndex.Interval).startIndex) {
                    return mid
                }
            }
            return low
        }

        @JvmStatic
        fun <T> buffer(flow: FlowSource<T>, size: Int): FlowSource<T> {
            var capacity = size
            var overflow = OverflowStrategy.SUSPEND
            // Accepts non-negative sizes plus the two special values -2 and -1.
            require(size >= 0 || size == -2 || size == -1) { "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $size" }
            // -1 becomes capacity 0 with DROP_OLDEST. Other sizes, including -2, pass through
            // unchanged with SUSPEND.
            if (size == -1) {
                overflow = OverflowStrategy.DROP_OLDEST
                capacity = 0
            }
            // Fusible flows absorb the settings directly. Any other flow is wrapped in a
            // ChannelFlowAdapter.
            return if (flow is FusibleFlowSource<T>) {
                flow.fuse(capacity = capacity, overflow = overflow)
            } else {
                ChannelFlowAdapter(flow, capacity = capacity, overflow = overflow)
            }
        }

        // Returns the upstream failure unless it came from downstream or from cancellation
        @JvmStatic
        suspend fun <T> collectUnlessCancelled(flow: FlowSource<T>, collector: FlowSink<T>): Throwable? {
            val downstreamError = ValueRef<Throwable?>()
            try {
                // The collector gets downstreamError. The catch block compares that ref with the
                // thrown error to tell failures recorded there apart from others.
                flow.collect(CatchingCollector(collector, downstreamError))
                return null
            } catch (e: Throwable) {
                val fromDownstream = downstreamError.element
                // A throwable identical to the recorded one is rethrown below unchanged.
                if (!(fromDownstream != null && fromDownstream == e)) {
                    var cancelled = false
                    val job = coroutineContext[ActiveJob.Key]
                    if (job != null && job.isCancelled) {
                        val cause = job.getCancellationException()
                        // A throwable that equals the cause the cancelled job reports is also
                        // rethrown instead of being returned.
                        cancelled = cause != null && cause == e
                    }
                    if (!cancelled) {
                        // With nothing recorded, the failure is returned to the caller rather than
                        // thrown.
                        if (fromDownstream == null) {
                            return e
                        }
                        // When both exist and the thrown one is a cancellation, the recorded error
                        // is thrown with the cancellation attached as suppressed.
                        if (e is CancellationException) {
                            fromDownstream.addSuppressed(e)
                            throw fromDownstream
                        }
                        // Otherwise the thrown error wins and carries the recorded one as
                        // suppressed.
                        e.addSuppressed(fromDownstream)
                        throw e
                    }
                }
                throw e
            }
        }

        @JvmStatic
        suspend fun <T> collect(flow: FlowSource<T>) {
            // Runs the flow only for its side effects and ignores every value.
            flow.collect(NoOpCollector.INSTANCE)
        }

        @JvmStatic
        suspend fun <T> collectLatest(flow: FlowSource<T>, action: suspend (T) -> Unit) {
            FlowDefaults.concurrency
            val mapper = LatestValueMapper(action, null)
            // Builds the transform with -2 and SUSPEND, then buffer(..., 0) sets capacity 0 on it
            // before it is collected.
            collect(buffer(LatestTransformFlow(mapper, flow, EmptyCoroutineContext, -2, OverflowStrategy.SUSPEND), 0))
        }

        @JvmStatic
        fun withAlpha(color: Int, alpha: Float): Int {
            // Keeps the RGB bits and replaces the alpha byte. For example, alpha 0.5 gives 127,
            // and values outside 0..1 clamp to 0 or 255.
            return (color and 0xffffff) or (MathUtil.clamp((alpha * 255).toInt(), 0, 255) shl 24)
        }

        @JvmStatic
        fun isContrastSufficient(color: Int, preferWhite: Boolean, minContrast: Double): Boolean {
            // Each ratio divides the larger value by the smaller, so it is always at least 1
            // whichever side is brighter.
            val luminance = ColorLuminance.calculate(color) + 0.05
            val contrastWithWhite = max(1.0059733532492863, luminance) / min(1.0059733532492863, luminance)
            val contrastWithBlack = max(0.06520851442291271, luminance) / min(0.06520851442291271, luminance)
            // With preferWhite, enough contrast with white returns true. Without it, enough
            // contrast with black returns false. Every other case returns whether white contrasts
            // at least as much as black.
            if (preferWhite) {
                if (contrastWithWhite >= minContrast) {
                    return true
                }
            } else if (contrastWithBlack >= minContrast) {
                return false
            }
            return contrastWithWhite >= contrastWithBlack
        }

        @JvmStatic
        fun coerceRange(range: Long, maxValue: Int): Long {
            TextRanges.initial
            // Start is read from the high 32 bits, where packRange stores it.
            val start = (range shr 32).toInt()
            val coercedStart = MathUtil.clamp(start, 0, maxValue)
            val coercedEnd = MathUtil.clamp(TextRanges.end(range), 0, maxValue)
            // Returns the original value when clamping changed nothing. For example, start 2 and
            // end 12 with maxValue 10 become packRange(2, 10).
            if (coercedStart == start && coercedEnd == TextRanges.end(range)) {
                return range
            }
            return packRange(coercedStart, coercedEnd)
        }

        @JvmStatic
        fun <T> consumeAsFlow(queue: ReceiveQueue<T>): QueueFlow<T> {
            return QueueFlow(queue, true)
        }

        @Composable
        @JvmStatic
        fun selectAlphaForTheme(light: Float, dark: Float): Float {
            val contentColor = ContentColorLocals.localContentColor.current.value
            val isLight = ThemeColorLocals.localColors.current.isLight()
            val luminance = PackedColorMath.luminance(contentColor)
            // On a light theme, content luminance at or below 0.5 picks dark, and above 0.5 picks
            // light. On a dark theme, luminance at or above 0.5 picks dark, and below 0.5 picks
            // light.
            return if (if (isLight) !(luminance > 0.5) else !(luminance < 0.5)) dark else light
        }

        @JvmStatic
        fun createTypeface(familyName: String?, weight: FontWeightValue, style: Int): Typeface {
            // The plain case returns Typeface.DEFAULT directly, and an empty family name counts as
            // no family.
            if (style == 0 && weight == FontWeightValue.normalWeight && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            // Uses the weight-and-italic overload. Style 1 means italic, and any other style is
            // treated as non-italic.
            return Typeface.create(
                if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0),
                weight.weight,
                style == 1,
            )
        }

        @JvmStatic
        fun <T> distinctUntilChanged(flow: FlowSource<T>): FlowSource<T> {
            var result = flow
            // State flows are returned as they are.
            if (flow !is StateFlowSource<*>) {
                val keySelector = DefaultKeySelector.INSTANCE
                val areEquivalent = DefaultEquivalence.INSTANCE
                // A DistinctFlow that already uses the default selector and equivalence is
                // returned unchanged instead of being wrapped twice.
                if (flow is DistinctFlow<*>) {
                    if (flow.keySelector === keySelector && flow.areEquivalent === areEquivalent) {
                        return flow
                    }
                }
                result = DistinctFlow(flow)
            }
            return result
        }

        @JvmStatic
        fun <T> drop(flow: FlowSource<T>, count: Int): DropFlow<T> {
            // A negative count throws IllegalArgumentException, and 0 is allowed.
            require(count >= 0) { "Drop count should be non-negative, but had $count" }
            return DropFlow(flow, count)
        }

        @JvmStatic
        fun findWordRangeWithin(
            charSequence: CharSequence,
            charMatcher: TextScanner.CharMatcher,
            rangeStart: Int,
            rangeEnd: Int,
            lowerBound: Int,
            upperBound: Int,
            stopAtBoundary: Boolean,
        ): TextSpan? {
            // Together these checks require 0 <= lowerBound <= rangeStart <= rangeEnd <=
            // upperBound <= length.
            if (rangeStart > rangeEnd) {
                throw IllegalArgumentException()
            }
            if (lowerBound < 0) {
                throw IllegalArgumentException()
            }
            if (lowerBound > upperBound) {
                throw IllegalArgumentException()
            }
            if (rangeStart < lowerBound) {
                throw IllegalArgumentException()
            }
            if (upperBound > charSequence.length) {
                throw IllegalArgumentException()
            }
            if (upperBound < rangeEnd) {
                throw IllegalArgumentException()
            }
            // The word start is searched from just after the last boundary match before
            // rangeStart, or from lowerBound if there is none.
            val previousBoundary = TextScanner.lastIndexOfMatch(charSequence, rangeStart, lowerBound, charMatcher)
            val searchFrom = if (previousBoundary != -1) previousBoundary + 1 else lowerBound
            val wordChars = TextScanner.CharMatcher.wordCharMatcher
            val wordStart = TextScanner.indexOfMatch(charSequence, searchFrom, upperBound, wordChars)
            if (wordStart == -1) {
                return null
            }
            // The end search begins at rangeEnd or the word start, whichever comes later, so the
            // span covers the whole given range.
            val boundary = TextScanner.indexOfMatch(charSequence, max(wordStart, rangeEnd), upperBound, charMatcher)
            if (boundary != -1 && stopAtBoundary) {
                return TextSpan(wordStart, boundary + 1)
            }
            var searchEnd = upperBound
            if (boundary != -1) {
                searchEnd = boundary
            }
            var lastMatch = -1
            // Scans backward from searchEnd - 1 down to wordStart. The first character that
            // matches either the boundary matcher or the word matcher becomes the last character
            // of the span.
            if (charSequence.length != 0) {
                val end = min(searchEnd, charSequence.length)
                val start = max(wordStart, 0)
                if (start < end) {
                    var index = end - 1
                    while (index >= start) {
                        val ch = charSequence[index]
                        if (charMatcher.matches(ch, index, charSequence) || wordChars.matches(ch, index, charSequence)) {
                            lastMatch = index
                            break
                        }
                        index--
                    }
                }
            }
            if (lastMatch == -1) {
                throw AssertionError()
            }
            return TextSpan(wordStart, lastMatch + 1)
        }

        @JvmStatic
        suspend fun <T> first(flow: FlowSource<T>, predicate: suspend (T) -> Boolean): Any? {
            // FlowMarkers.NULL means nothing was found, so a matching null element can still be
            // told apart from no match.
            val result = ValueRef<Any?>()
            result.element = FlowMarkers.NULL
            val collector = PredicateCollector(predicate, result)
            try {
                flow.collect(collector)
            } catch (e: AbortFlowException) {
                // Only the abort raised by this collector is swallowed, and any other abort is
                // rethrown.
                if (e.owner !== collector) {
                    throw e
                }
            }
            if (result.element === FlowMarkers.NULL) {
                throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
            }
            return result.element
        }

        @JvmStatic
        suspend fun firstOrNull(source: CollectableSource, filter: ElementFilter): Any? {
            val result = ValueRef<Any?>()
            // There is no sentinel here, so a null result cannot tell no match apart from a
            // matching null.
            val collector = FirstMatchCollector(filter, result)
            try {
                source.collect(collector)
            } catch (e: AbortFlowException) {
                if (e.owner !== collector) {
                    throw e
                }
            }
            return result.element
        }

        @JvmStatic
        fun <T> flowWith(flow: FlowSource<T>, context: CoroutineContext): FlowSource<T> {
            // A context containing a job throws IllegalArgumentException.
            require(context[ActiveJob.Key] == null) { "Flow context cannot contain job in it. Had $context" }
            var result = flow
            // An empty context returns the flow unchanged.
            if (context != EmptyCoroutineContext) {
                result = if (flow is FusibleFlowSource<T>) {
                    flow.fuse(context = context)
                } else {
                    ChannelFlowAdapter(flow, context)
                }
            }
            return result
        }

        @JvmStatic
        fun contrastTextColor(color: Int): Int {
            // Returns the first fixed color when white reaches a contrast of 3.0 against the
            // color, and the second one otherwise.
            return if (isContrastSufficient(color, true, 3.0)) -328966 else -14606047
        }
    }
}
