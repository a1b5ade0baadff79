/*
 * Collects unrelated helpers on the companion object, with a small instance side that implements
 * decoding, font, callback and supplier interfaces by delegating to them. The helpers cover
 * pointer hit tests, a walk of the semantics tree that assigns screen regions to nodes,
 * white-point adaptation of RGB color spaces with 3x3 column-major matrices, X25519 key agreement,
 * binary searches over sorted lists, little-endian integer reads, byte escaping, and accessors for
 * five-int slot groups. Almost every helper is a pure function of its arguments. The only mutable
 * shared state is cachedSettingsIcon. Callers must pair beginTraceSection with endTraceSection.
 */
package app.core

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Region
import android.graphics.Typeface
import android.os.Trace
import eltatro.T2S.R
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.security.InvalidKeyException
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Each instance method is a thin adapter over the companion helpers, so INSTANCE_A and INSTANCE_B
 * behave the same and hold no state of their own.
 */
class Assertions2 : StreamDecoder, JsonCodec, MapFactory, Callback10 {
    companion object {
        val INSTANCE_A = Assertions2()
        val INSTANCE_B = Assertions2()
        /**
         * Stays null until the first getSettingsIcon call; after that the same ImageVector is
         * returned.
         */
        var cachedSettingsIcon: ImageVector? = null
        val EMPTY_HOLDER = LongKeyedEntries(0, longArrayOf(), arrayOfNulls<Any>(0))
        val ATTRS_NAME_TAG = intArrayOf(android.R.attr.name, android.R.attr.tag)
        val ATTRS_ID_NAME_TAG = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)

        /**
         * Builds the vector on first use and caches it, so the long list of path commands runs
         * only once. The first subpath starts and ends at (19.14, 12.94) and is closed explicitly.
         * The second starts at (12, 15.6) and uses curves of 3.6 units, so it traces a loop around
         * (12, 12).
         */
        fun getSettingsIcon(): ImageVector {
            val image = cachedSettingsIcon
            if (image != null) return image
            val builder = ImageVector.Builder("Filled.Settings")
            val fillType = VectorDefaults.DEFAULT_FILL_TYPE
            val fill = SolidColor(ColorValues.BLACK)
            val pathBuilder = PathBuilder()
            pathBuilder.relativeMoveTo(19.14f, 12.94f)
            pathBuilder.relativeCurveTo(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f)
            pathBuilder.relativeCurveTo(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f)
            pathBuilder.relativeLineTo(2.03f, -1.58f)
            pathBuilder.relativeCurveTo(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f)
            pathBuilder.relativeLineTo(-1.92f, -3.32f)
            pathBuilder.relativeCurveTo(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f)
            pathBuilder.relativeLineTo(-2.39f, 0.96f)
            pathBuilder.relativeCurveTo(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f)
            pathBuilder.lineTo(14.4f, 2.81f)
            pathBuilder.relativeCurveTo(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f)
            pathBuilder.relativeHorizontalLineTo(-3.84f)
            pathBuilder.relativeCurveTo(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f)
            pathBuilder.lineTo(9.25f, 5.35f)
            pathBuilder.curveTo(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f)
            pathBuilder.lineTo(5.24f, 5.33f)
            pathBuilder.relativeCurveTo(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f)
            pathBuilder.lineTo(2.74f, 8.87f)
            pathBuilder.curveTo(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f)
            pathBuilder.relativeLineTo(2.03f, 1.58f)
            pathBuilder.curveTo(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f)
            pathBuilder.relativeQuadTo(0.02f, 0.64f, 0.07f, 0.94f)
            pathBuilder.relativeLineTo(-2.03f, 1.58f)
            pathBuilder.relativeCurveTo(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f)
            pathBuilder.relativeLineTo(1.92f, 3.32f)
            pathBuilder.relativeCurveTo(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f)
            pathBuilder.relativeLineTo(2.39f, -0.96f)
            pathBuilder.relativeCurveTo(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f)
            pathBuilder.relativeLineTo(0.36f, 2.54f)
            pathBuilder.relativeCurveTo(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f)
            pathBuilder.relativeHorizontalLineTo(3.84f)
            pathBuilder.relativeCurveTo(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f)
            pathBuilder.relativeLineTo(0.36f, -2.54f)
            pathBuilder.relativeCurveTo(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f)
            pathBuilder.relativeLineTo(2.39f, 0.96f)
            pathBuilder.relativeCurveTo(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f)
            pathBuilder.relativeLineTo(1.92f, -3.32f)
            pathBuilder.relativeCurveTo(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f)
            pathBuilder.lineTo(19.14f, 12.94f)
            pathBuilder.close()
            pathBuilder.moveTo(12.0f, 15.6f)
            pathBuilder.relativeCurveTo(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f)
            pathBuilder.relativeQuadTo(1.62f, -3.6f, 3.6f, -3.6f)
            pathBuilder.relativeQuadTo(3.6f, 1.62f, 3.6f, 3.6f)
            pathBuilder.quadTo(13.98f, 15.6f, 12.0f, 15.6f)
            pathBuilder.close()
            // Both closed subpaths are added as one path with a solid black fill before the
            // builder produces the immutable vector.
            ImageVector.Builder.addEmptyPath(builder, pathBuilder.commands, fill)
            return builder.build().also { cachedSettingsIcon = it }
        }

        // Number of set bits in a 3-bit value.
        fun toGravityIndex(i: Int): Int = when (i) {
            // Example: 5 (binary 101) has two set bits and matches the 3, 5, 6 branch. Any value
            // outside 0..6, including a negative one, falls to the else branch and yields 3.
            0 -> 0
            1, 2, 4 -> 1
            3, 5, 6 -> 2
            else -> 3
        }

        /**
         * Halves both dimensions of a packed size and packs the result as an offset, for example
         * 100 x 40 gives (50, 20), which is the center of a box anchored at the origin.
         */
        fun halfSize(l: Long): Long {
            return PlatformUtils.packOffset(Size.width(l) / 2.0f, Size.height(l) / 2.0f)
        }

        /**
         * Despite its name, this returns true exactly when the node's configuration has no entry
         * for ActionKey.DISABLED.
         */
        fun isUnmergedLeaf(nv: SemanticsNode): Boolean {
            return PlatformUtils.getOrNull(nv.config(), ActionKey.DISABLED) == null
        }

        /**
         * Standard halving search over values that must be sorted ascending after the negative
         * adjustment below. It returns the index of a match, or -(insertionPoint + 1) when there
         * is none, so any non-negative result means an exact hit.
         */
        fun binarySearchVersion(list: ArrayList<IntValue>, version: Int, packageMask: Int): Int {
            var low = 0
            var high = list.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                var midVal = list[mid].value
                // A negative stored value is moved up by packageMask before comparing, so such
                // entries sort after the non-negative ones. For example, with a mask of 256, -1
                // compares as 255.
                if (midVal < 0) midVal += packageMask
                val cmp = Intrinsics.compare(midVal, version)
                when {
                    cmp < 0 -> low = mid + 1
                    cmp > 0 -> high = mid - 1
                    else -> return mid
                }
            }
            // Example: values [2, 5, 9] and version 6 end with low = 2, so the method returns -3.
            // findInsertionIndex turns that back into 2.
            return -(low + 1)
        }

        /**
         * Chromatic adaptation. Both white points are mapped into the cone space of the adaptation
         * matrix fs0, and the second and third arguments are overwritten in place. The result is
         * inverse(fs0) * diag(ratio) * fs0, where ratio holds the per-component quotients of
         * destination over source.
         */
        fun computeTransform(fs0: FloatArray, fs1: FloatArray, fs2: FloatArray): FloatArray {
            transformVector3(fs0, fs1)
            transformVector3(fs0, fs2)
            // A zero component in the transformed source white point yields an infinite or NaN
            // ratio, which then spreads through the whole matrix.
            val fs4 = floatArrayOf(fs2[0] / fs1[0], fs2[1] / fs1[1], fs2[2] / fs1[2])
            // scaleMatrix(fs4, fs0) multiplies each row of fs0 by the matching ratio, so this is
            // left-multiplication by a diagonal matrix and needs no full matrix product.
            return multiplyMatrix3x3(invertMatrix3x3(fs0), scaleMatrix(fs4, fs0))
        }

        /**
         * If the coroutine context holds an element under the factory key, that element's value is
         * returned directly. Otherwise the work goes through AppUtils2.withFrameClock with the
         * same continuation and block.
         */
        fun resumeWithContext(nt: ContinuationImpl2, q: FrameBlock): Any? {
            val wj = nt.context.get(ComputedItem.Factory.INSTANCE)
            return if (wj == null) AppUtils2.withFrameClock(nt, q) else wj.value
        }

        /**
         * True only on the frame where the pointer goes from pressed to not pressed.
         */
        fun isReleased(g: SnapshotHandle): Boolean = !g.pressed && g.previousPressed

        /**
         * True only on the frame where the pointer goes from not pressed to pressed, whatever the
         * name suggests.
         */
        fun isVisibleDirty(g: SnapshotHandle): Boolean = g.pressed && !g.previousPressed

        /**
         * The message is formatted only when the check fails, so passing checks pay no
         * String.format cost.
         */
        fun checkState(z: Boolean, s: String, vararg os: Any?) {
            if (!z) throw IllegalStateException(String.format(s, *os))
        }

        /**
         * The packed size l carries the width in its upper 32 bits as an integer. A position
         * exactly on the right or bottom edge counts as inside. Example: with a 100 x 50 size,
         * (100, 50) is inside and (100.5, 10) is outside.
         */
        fun isOutsideBounds(g: SnapshotHandle, l: Long): Boolean {
            val position = g.position
            val x = Offset.getX(position)
            val y = Offset.getY(position)
            val height = Integers.height(l)
            return x < 0.0f || x > (l shr 32).toInt() || y < 0.0f || y > height
        }

        /**
         * Same test, but for pointers of type 1 the box grows on every side by the width and
         * height packed in l1. With a 100 x 50 box and a 10 x 5 margin, x may range over -10..110
         * and y over -5..55.
         */
        fun isOutsideBoundsWithMargin(g: SnapshotHandle, l: Long, l1: Long): Boolean {
            // Any other pointer type gets the plain bounds check with no margin.
            if (g.type != 1) return isOutsideBounds(g, l)
            val position = g.position
            val x = Offset.getX(position)
            val y = Offset.getY(position)
            val minX = -Size.width(l1)
            val maxX = Size.width(l1) + (l shr 32).toInt()
            val minY = -Size.height(l1)
            val height = Integers.height(l).toFloat()
            val maxY = Size.height(l1) + height
            return x < minX || x > maxX || y < minY || y > maxY
        }

        /**
         * Fills map with the on-screen area each semantics node owns. region is the
         * still-unclaimed area and shrinks as the walk goes on. The root node nv is stored under
         * id -1. The method recurses through children, so deep trees use one stack frame per
         * level.
         */
        fun collectHitRegions(region: Region, nv: SemanticsNode, map: LinkedHashMap<Int, NodeBounds>, nv1: SemanticsNode) {
            val layoutNode = nv1.layoutNode
            val isAttached = layoutNode.isAttached
            val notAttachedOrPlaced = !(isAttached && layoutNode.isPlaced())
            // Skips a non-root node once nothing is left to claim, and skips any real node that is
            // not both attached and placed. Fake nodes bypass the placement test.
            if (region.isEmpty && nv1.id != nv.id || notAttachedOrPlaced && !nv1.isFake) {
                return
            }
            // A node that merges its descendants takes its bounds from the outermost merging
            // semantics modifier of its layout node. Otherwise the node's own outer semantics node
            // is used.
            val kv = if (nv1.unmergedConfig.isMergingSemanticsOfDescendants) AppUtils2.outerMergingSemantics(nv1.layoutNode) else null
            val tagAwareKv = kv ?: nv1.outerSemanticsNode
            val fr4 = if (tagAwareKv.getNode().isAttached) {
                // Clickable nodes get bounds enlarged to the minimum touch target. Other nodes use
                // their clipped bounding box relative to the root.
                val isTest = PlatformUtils.getOrNull(tagAwareKv.getSemanticsConfiguration(), SemanticsKeys.ON_CLICK) != null
                val layoutCoordinate = Preconditions.requireCoordinator(tagAwareKv, 8)
                if (!isTest) {
                    CoordinatesUtils.findRootCoordinates(layoutCoordinate).localBoundingBoxOf(layoutCoordinate, true)
                } else if (layoutCoordinate.isAttached()) {
                    val rootCoordinate = CoordinatesUtils.findRootCoordinates(layoutCoordinate)
                    var mutable = layoutCoordinate.rectCache
                    if (mutable == null) {
                        mutable = MutableRect()
                        layoutCoordinate.rectCache = mutable
                    }
                    // Expand the bounds by the minimum touch target padding.
                    val size = layoutCoordinate.minimumTouchTargetPadding(layoutCoordinate.minimumTouchTargetSize())
                    mutable.left = -Size.width(size)
                    mutable.top = -Size.height(size)
                    val measuredWidth = layoutCoordinate.measuredWidth()
                    mutable.right = Size.width(size) + measuredWidth
                    val measuredHeight = layoutCoordinate.measuredHeight()
                    mutable.bottom = Size.height(size) + measuredHeight
                    // Maps the padded rectangle up one coordinator at a time, clipping at each
                    // step, until it reaches the root.
                    var child = layoutCoordinate
                    var result: FloatRect2 = FloatRect2.ZERO
                    while (true) {
                        if (child === rootCoordinate) {
                            result = FloatRect2(mutable.left, mutable.top, mutable.right, mutable.bottom)
                            break
                        }
                        child.rectInParent(mutable, false, true)
                        // Once clipping leaves nothing, the loop stops and the node keeps
                        // FloatRect2.ZERO instead of a partial rectangle.
                        if (mutable.isEmpty()) break
                        child = child.wrappedBy!!
                    }
                    result
                } else {
                    FloatRect2.ZERO
                }
            } else {
                FloatRect2.ZERO
            }
            val bounds: Rect = AdsUtils.toAndroidRect(fr4)
            val child1 = Region()
            child1.set(bounds)
            var nodeId = nv1.id
            // The root is keyed as -1 no matter what its real id is.
            if (nodeId == nv.id) nodeId = -1
            // child1 becomes the intersection of the node's bounds with the unclaimed region. op
            // returns false when that intersection is empty.
            if (child1.op(region, child1, Region.Op.INTERSECT)) {
                map[nodeId] = NodeBounds(nv1, child1.bounds)
                val children = nv1.children(false)
                // Children are visited last to first, so a later child claims any overlap before
                // its earlier siblings and before the parent gives up its area.
                for (i in children.size - 1 downTo 0) {
                    collectHitRegions(region, nv, map, children[i] as SemanticsNode)
                }
                // REVERSE_DIFFERENCE with these operands sets region to region minus bounds, so
                // ancestors and earlier siblings cannot claim this node's area again.
                region.op(bounds, region, Region.Op.REVERSE_DIFFERENCE)
            } else if (nv1.isFake) {
                val parent = nv1.parent()
                val hasAttachedParent = parent != null && parent.layoutNode?.isAttached == true
                // With no attached parent, a fixed 10 x 10 rectangle at the origin is used
                // instead.
                val parentBounds = if (hasAttachedParent) parent!!.boundsInRoot() else FloatRect2(0.0f, 0.0f, 10.0f, 10.0f)
                map[nodeId] = NodeBounds(nv1, AdsUtils.toAndroidRect(parentBounds))
            } else if (nodeId == -1) {
                map[nodeId] = NodeBounds(nv1, child1.bounds)
            }
        }

        /**
         * Finds the line whose vertical span contains position, with top inclusive and bottom
         * exclusive. Lines must be sorted and must not overlap. Example: spans [0,20) and [20,40)
         * with position 20 return index 1. A position outside every span returns -(insertionPoint
         * + 1).
         */
        fun binarySearchFloatRange(list: ArrayList<LineInfo>, position: Float): Int {
            var low = 0
            var high = list.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val range = list[mid]
                val compareFloat = when {
                    range.top > position -> 1
                    range.bottom <= position -> -1
                    else -> 0
                }
                when {
                    compareFloat < 0 -> low = mid + 1
                    compareFloat > 0 -> high = mid - 1
                    else -> return mid
                }
            }
            return -(low + 1)
        }

        /**
         * Linear scan that returns the first item with a matching id, or null. The loop variable
         * i1 is separate from the searched id i.
         */
        fun findById(i: Int, list: ArrayList<IdentifiedItem>): IdentifiedItem? {
            val size = list.size
            for (i1 in 0 until size) {
                if (list[i1].id == i) return list[i1]
            }
            return null
        }

        /**
         * Inverts by the adjugate over the determinant. Storage is column-major, so a..i are read
         * as rows from indices 0, 3, 6 and so on. A singular matrix does not throw: dividing by a
         * zero determinant fills the result with infinities or NaN.
         */
        fun invertMatrix3x3(fs: FloatArray): FloatArray {
            val a = fs[0]
            val b = fs[3]
            val c = fs[6]
            val d = fs[1]
            val e = fs[4]
            val f = fs[7]
            val g = fs[2]
            val h = fs[5]
            val i = fs[8]
            val cofactor0 = e * i - f * h
            val cofactor1 = f * g - d * i
            val cofactor2 = d * h - e * g
            // Cofactor expansion along the first row. It reuses the three cofactors that also
            // become the first column of the inverse.
            val det = c * cofactor2 + (b * cofactor1 + a * cofactor0)
            val inverse = FloatArray(fs.size)
            inverse[0] = cofactor0 / det
            inverse[1] = cofactor1 / det
            inverse[2] = cofactor2 / det
            inverse[3] = (c * h - b * i) / det
            inverse[4] = (i * a - c * g) / det
            inverse[5] = (g * b - h * a) / det
            inverse[6] = (b * f - c * e) / det
            inverse[7] = (c * d - f * a) / det
            inverse[8] = (a * e - b * d) / det
            return inverse
        }

        /**
         * Returns the RGB space adapted to a D50 white point with the Bradford matrix. Non-RGB
         * spaces and spaces already at D50 come back as the same object.
         */
        fun convertColorSpace(kh: ColorSpace): ColorSpace {
            val ko = Illuminant.D50
            val b1 = Adaptation.BRADFORD
            if (!ColorModel.isSame(kh.model, ColorModel.RGB)) return kh
            val ymKh = kh as Rgb
            // Uses the 0.001 chromaticity tolerance, so white points that are almost D50 are not
            // adapted.
            if (isNearlyEqualSize(ymKh.whitePoint, ko)) return kh
            val fs = ko.toXyz()
            val fs1 = computeTransform(b1.transform, ymKh.whitePoint.toXyz(), fs)
            val fs2 = multiplyMatrix3x3(fs1, ymKh.transform)
            // The copy keeps primaries, transfer functions and range but swaps in D50 and the
            // adapted transform. Its id is -1, so it is not tied to any registered id.
            return Rgb(ymKh.name, ymKh.primaries, ko, fs2, ymKh.oetf, ymKh.eotf, ymKh.min, ymKh.max, ymKh.transferParameters, -1)
        }

        /**
         * Same search contract as binarySearchFloatRange, applied to character offsets: a line
         * matches when startIndex <= i < endIndex.
         */
        fun binarySearchRangeX(i: Int, list: ArrayList<LineInfo>): Int {
            var low = 0
            var high = list.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val range = list[mid]
                val compareInt = when {
                    range.startIndex > i -> 1
                    range.endIndex <= i -> -1
                    else -> 0
                }
                when {
                    compareInt < 0 -> low = mid + 1
                    compareInt > 0 -> high = mid - 1
                    else -> return mid
                }
            }
            return -(low + 1)
        }

        /**
         * Same contract again, matching when startLineIndex <= i < endLineIndex.
         */
        fun binarySearchRangeY(i: Int, list: ArrayList<LineInfo>): Int {
            var low = 0
            var high = list.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val range = list[mid]
                val compareInt = when {
                    range.startLineIndex > i -> 1
                    range.endLineIndex <= i -> -1
                    else -> 0
                }
                when {
                    compareInt < 0 -> low = mid + 1
                    compareInt > 0 -> high = mid - 1
                    else -> return mid
                }
            }
            return -(low + 1)
        }

        /**
         * Column-major product fs * fs1. Entry r + 3c is row r of fs dotted with column c of fs1.
         * Order matters: swapping the arguments gives a different matrix.
         */
        fun multiplyMatrix3x3(fs: FloatArray, fs1: FloatArray): FloatArray {
            val fs2 = FloatArray(9)
            fs2[0] = (fs[0] * fs1[0] + fs[3] * fs1[1] + fs[6] * fs1[2]).toFloat()
            fs2[1] = (fs[1] * fs1[0] + fs[4] * fs1[1] + fs[7] * fs1[2]).toFloat()
            fs2[2] = (fs[2] * fs1[0] + fs[5] * fs1[1] + fs[8] * fs1[2]).toFloat()
            fs2[3] = (fs[0] * fs1[3] + fs[3] * fs1[4] + fs[6] * fs1[5]).toFloat()
            fs2[4] = (fs[1] * fs1[3] + fs[4] * fs1[4] + fs[7] * fs1[5]).toFloat()
            fs2[5] = (fs[2] * fs1[3] + fs[5] * fs1[4] + fs[8] * fs1[5]).toFloat()
            fs2[6] = (fs[0] * fs1[6] + fs[3] * fs1[7] + fs[6] * fs1[8]).toFloat()
            fs2[7] = (fs[1] * fs1[6] + fs[4] * fs1[7] + fs[7] * fs1[8]).toFloat()
            fs2[8] = (fs[2] * fs1[6] + fs[5] * fs1[7] + fs[8] * fs1[8]).toFloat()
            return fs2
        }

        /**
         * Multiplies the column-major matrix by the vector and writes the result back into fs1.
         * The components are copied first because each output line would otherwise read an
         * already-overwritten input.
         */
        fun transformVector3(fs: FloatArray, fs1: FloatArray) {
            val x = fs1[0]
            val y = fs1[1]
            val z = fs1[2]
            fs1[0] = fs[6] * z + (fs[3] * y + fs[0] * x)
            fs1[1] = fs[7] * z + (fs[4] * y + fs[1] * x)
            fs1[2] = fs[8] * z + (fs[5] * y + fs[2] * x)
        }

        /**
         * Returns diag(fs) * fs1: each row r of the column-major fs1 is scaled by fs[r].
         */
        fun scaleMatrix(fs: FloatArray, fs1: FloatArray): FloatArray {
            val fs2 = FloatArray(9)
            fs2[0] = fs[0] * fs1[0]
            fs2[1] = fs[1] * fs1[1]
            fs2[2] = fs[2] * fs1[2]
            fs2[3] = fs[0] * fs1[3]
            fs2[4] = fs[1] * fs1[4]
            fs2[5] = fs[2] * fs1[5]
            fs2[6] = fs[0] * fs1[6]
            fs2[7] = fs[1] * fs1[7]
            fs2[8] = fs[2] * fs1[8]
            return fs2
        }

        // Montgomery-ladder scalar multiplication on Curve25519, followed by a point validity check.
        @Throws(InvalidKeyException::class)
        fun x25519(privateKey: ByteArray, peerPublicKey: ByteArray): ByteArray {
            // Both inputs are checked for 32 bytes and copied, so clamping and masking never touch
            // the caller's arrays.
            if (privateKey.size != 32) throw InvalidKeyException("Private key must have 32 bytes.")
            val outX = LongArray(11)
            val scalar = privateKey.copyOf(32)
            // Clamps the scalar. The low three bits are cleared, bit 255 is cleared and bit 254 is
            // set, which fixes the ladder's effective length.
            scalar[0] = (scalar[0].toInt() and 0xf8).toByte()
            val top = scalar[31].toInt() and 0x7f
            scalar[31] = top.toByte()
            scalar[31] = (top or 0x40).toByte()
            if (peerPublicKey.size != 32) throw InvalidKeyException("Public key length is not 32-byte")
            val publicKey = peerPublicKey.copyOf(32)
            // Drops the top bit of the peer u-coordinate before the banned-key comparison and
            // unpacking.
            publicKey[31] = (publicKey[31].toInt() and 0x7f).toByte()
            // Compares against the first seven entries of the banned table and rejects an exact
            // match with InvalidKeyException.
            for (q in 0 until 7) {
                val banned = Curve25519.BANNED_PUBLIC_KEYS
                if (LifecycleUtils.bytesEqual(banned[q], publicKey)) {
                    throw InvalidKeyException("Banned public key: " + Preconditions.toHex(banned[q]))
                }
            }
            val basePoint = LongArray(10)
            // Each limb reads four little-endian bytes from a table-given offset, shifts them, and
            // masks with one of two masks chosen by whether the limb index is even or odd.
            for (n in 0 until 10) {
                val start = Field25519.EXPAND_START[n]
                val low = (publicKey[start].toLong() and 0xffL) or
                    ((publicKey[start + 1].toLong() and 0xffL) shl 8) or
                    ((publicKey[start + 2].toLong() and 0xffL) shl 16)
                basePoint[n] = (((publicKey[start + 3].toLong() and 0xffL) shl 24 or low) shr Field25519.EXPAND_SHIFT[n]) and
                    Field25519.MASK[n and 1]
            }
            // The 19-element buffers can hold a full product of two 10-limb values before
            // reduction. Starting at (x2:z2) = (1:0) and (x3:z3) = (u:1) is the usual ladder
            // starting state.
            var x3 = LongArray(19)
            var z3 = LongArray(19)
            z3[0] = 1L
            var x2 = LongArray(19)
            x2[0] = 1L
            var z2 = LongArray(19)
            var x3Next = LongArray(19)
            var z3Next = LongArray(19)
            z3Next[0] = 1L
            var x2Next = LongArray(19)
            var z2Next = LongArray(19)
            z2Next[0] = 1L
            System.arraycopy(basePoint, 0, x3, 0, 10)
            // Walks all 256 scalar bits from the most significant. Byte 31 is read first and each
            // byte's bits go from bit 7 down to bit 0.
            for (i2 in 0 until 32) {
                val b = scalar[32 - i2 - 1].toInt() and 0xff
                for (j in 0 until 8) {
                    val bit = b shr 7 - j and 1
                    // The pair is swapped before the step and swapped back after it, so each bit
                    // runs the same arithmetic and only the swap depends on the bit.
                    Curve25519.swapConditional(x2, x3, bit)
                    Curve25519.swapConditional(z2, z3, bit)
                    val origX = x2.copyOf(10)
                    val zzz = LongArray(19)
                    val xx = LongArray(19)
                    val zz = LongArray(19)
                    val xxPrime = LongArray(19)
                    val zzPrime = LongArray(19)
                    val zzzPrime = LongArray(19)
                    val xxxPrime = LongArray(19)
                    // Turns x2, z2 into x + z and x - z, keeping the old x in origX. The next
                    // lines do the same for x3 and z3.
                    Field25519.sum(x2, x2, z2)
                    Field25519.sub(z2, origX, z2)
                    val origXPrime = x3.copyOf(10)
                    Field25519.sum(x3, x3, z3)
                    Field25519.sub(z3, origXPrime, z3)
                    Field25519.product(xxPrime, x3, z2)
                    Field25519.product(zzPrime, x2, z3)
                    Field25519.reduceSizeByModularReduction(xxPrime)
                    Field25519.reduceCoefficients(xxPrime)
                    Field25519.reduceSizeByModularReduction(zzPrime)
                    Field25519.reduceCoefficients(zzPrime)
                    val previousX3 = x3
                    System.arraycopy(xxPrime, 0, origXPrime, 0, 10)
                    Field25519.sum(xxPrime, xxPrime, zzPrime)
                    Field25519.sub(zzPrime, origXPrime, zzPrime)
                    Field25519.square(xxxPrime, xxPrime)
                    Field25519.square(zzzPrime, zzPrime)
                    // The differential-addition result is multiplied by the base point's
                    // u-coordinate. This is why basePoint has to stay unchanged across the loop.
                    Field25519.product(zzPrime, zzzPrime, basePoint)
                    Field25519.reduceSizeByModularReduction(zzPrime)
                    Field25519.reduceCoefficients(zzPrime)
                    System.arraycopy(xxxPrime, 0, x3Next, 0, 10)
                    System.arraycopy(zzPrime, 0, z3Next, 0, 10)
                    Field25519.square(xx, x2)
                    Field25519.square(zz, z2)
                    Field25519.product(x2Next, xx, zz)
                    Field25519.reduceSizeByModularReduction(x2Next)
                    Field25519.reduceCoefficients(x2Next)
                    Field25519.sub(zz, xx, zz)
                    // Clears the upper limbs of the fresh buffer so only the ten scaled
                    // coefficients below take part in the reduction.
                    zzz.fill(0L, 10, 18)
                    for (n in 0 until 10) {
                        // 121665 is the well-known (A - 2) / 4 constant for Curve25519 with A =
                        // 486662, used by the point-doubling formula.
                        zzz[n] = zz[n] * 121665L
                    }
                    Field25519.reduceCoefficients(zzz)
                    Field25519.sum(zzz, zzz, xx)
                    Field25519.product(z2Next, zz, zzz)
                    Field25519.reduceSizeByModularReduction(z2Next)
                    Field25519.reduceCoefficients(z2Next)
                    // The swap back is applied to the new values, so after it x2/z2 again hold the
                    // lower ladder point.
                    Curve25519.swapConditional(x2Next, x3Next, bit)
                    Curve25519.swapConditional(z2Next, z3Next, bit)
                    // Instead of allocating, the old arrays are rotated in as the next step's
                    // output buffers. Each name then refers to the latest value.
                    x3 = x3Next
                    x3Next = previousX3
                    val previousZ2 = z2
                    z2 = z2Next
                    z2Next = previousZ2
                    val previousX2 = x2
                    x2 = x2Next
                    x2Next = previousX2
                    val previousZ3 = z3
                    z3 = z3Next
                    z3Next = previousZ3
                }
            }
            // Invert z by raising it to the power p - 2.
            val zInverse = LongArray(10)
            // Traced exponents: z^2, z^8, z^9, z^11, and z^22 * z^9 = z^31 = z^(2^5 - 1). Every
            // later block squares n times and multiplies, building z^(2^10 - 1), z^(2^20 - 1),
            // z^(2^50 - 1) and z^(2^100 - 1).
            val zSquared = LongArray(10)
            val z9 = LongArray(10)
            val z11 = LongArray(10)
            val z2To5 = LongArray(10)
            val z2To10 = LongArray(10)
            val z2To20 = LongArray(10)
            val z2To50 = LongArray(10)
            val z2To100 = LongArray(10)
            val t0 = LongArray(10)
            val t1 = LongArray(10)
            Field25519.square(zSquared, z2)
            Field25519.square(t1, zSquared)
            Field25519.square(t0, t1)
            Field25519.mult(z9, t0, z2)
            Field25519.mult(z11, z9, zSquared)
            Field25519.square(t0, z11)
            Field25519.mult(z2To5, t0, z9)
            Field25519.square(t0, z2To5)
            Field25519.square(t1, t0)
            Field25519.square(t0, t1)
            Field25519.square(t1, t0)
            Field25519.square(t0, t1)
            // Five squarings of z^(2^5 - 1) give z^(2^10 - 2^5), and multiplying by z2To5 gives
            // z^(2^10 - 1).
            Field25519.mult(z2To10, t0, z2To5)
            Field25519.square(t0, z2To10)
            Field25519.square(t1, t0)
            for (n in 2 until 10 step 2) {
                Field25519.square(t0, t1)
                Field25519.square(t1, t0)
            }
            Field25519.mult(z2To20, t1, z2To10)
            Field25519.square(t0, z2To20)
            Field25519.square(t1, t0)
            for (n in 2 until 20 step 2) {
                Field25519.square(t0, t1)
                Field25519.square(t1, t0)
            }
            Field25519.mult(t0, t1, z2To20)
            Field25519.square(t1, t0)
            Field25519.square(t0, t1)
            for (n in 2 until 10 step 2) {
                Field25519.square(t1, t0)
                Field25519.square(t0, t1)
            }
            Field25519.mult(z2To50, t0, z2To10)
            Field25519.square(t0, z2To50)
            Field25519.square(t1, t0)
            for (n in 2 until 50 step 2) {
                Field25519.square(t0, t1)
                Field25519.square(t1, t0)
            }
            Field25519.mult(z2To100, t1, z2To50)
            Field25519.square(t1, z2To100)
            Field25519.square(t0, t1)
            for (n in 2 until 100 step 2) {
                Field25519.square(t1, t0)
                Field25519.square(t0, t1)
            }
            Field25519.mult(t1, t0, z2To100)
            Field25519.square(t0, t1)
            Field25519.square(t1, t0)
            for (n in 2 until 50 step 2) {
                Field25519.square(t0, t1)
                Field25519.square(t1, t0)
            }
            Field25519.mult(t0, t1, z2To50)
            Field25519.square(t1, t0)
            Field25519.square(t0, t1)
            Field25519.square(t1, t0)
            Field25519.square(t0, t1)
            Field25519.square(t1, t0)
            // After z^(2^250 - 1), five squarings give z^(2^255 - 32). Multiplying by z^11 gives
            // z^(2^255 - 21) = z^(p - 2), which is the inverse for p = 2^255 - 19.
            Field25519.mult(zInverse, t1, z11)
            // x2 / z2 gives the affine u-coordinate of the scalar multiple.
            Field25519.mult(outX, x2, zInverse)

            // Check that the result lies on the curve together with the ladder's other point.
            val product = LongArray(10)
            val sumXU = LongArray(10)
            val lhs = LongArray(11)
            val rhs = LongArray(11)
            val scratch = LongArray(11)
            // Both sides are built from the base point, the result and the other ladder point
            // (x3:z3). Each side goes through contract, so the comparison uses canonical 32-byte
            // encodings.
            Field25519.mult(product, basePoint, outX)
            Field25519.sum(sumXU, basePoint, outX)
            val curveA = LongArray(10)
            // 486662 is the Montgomery coefficient A of Curve25519, a well-known constant.
            curveA[0] = 486662L
            Field25519.sum(rhs, sumXU, curveA)
            Field25519.mult(rhs, rhs, z3)
            Field25519.sum(rhs, rhs, x3)
            Field25519.mult(rhs, rhs, product)
            Field25519.mult(rhs, rhs, x3)
            for (k in 0 until 10) {
                lhs[k] = rhs[k] * 4L
            }
            Field25519.reduceCoefficients(lhs)
            Field25519.mult(rhs, product, z3)
            Field25519.sub(rhs, rhs, z3)
            Field25519.mult(scratch, sumXU, x3)
            Field25519.sum(rhs, rhs, scratch)
            Field25519.square(rhs, rhs)
            // A mismatch is raised as IllegalStateException, not InvalidKeyException, so callers
            // catching only key errors will not catch it.
            if (!LifecycleUtils.bytesEqual(Field25519.contract(lhs), Field25519.contract(rhs))) {
                throw IllegalStateException("Arithmetic error in curve multiplication with the public key: " + Preconditions.toHex(peerPublicKey))
            }
            // The result is the shared secret, or the public key when the peer is the base point,
            // as a 32-byte little-endian encoding.
            return Field25519.contract(outX)
        }

        /**
         * The public key is the scalar multiple of the standard X25519 base point with u = 9,
         * computed through the same ladder.
         */
        @Throws(InvalidKeyException::class)
        fun getX25519PublicKey(bs: ByteArray): ByteArray {
            if (bs.size != 32) throw InvalidKeyException("Private key must have 32 bytes.")
            val basePoint = ByteArray(32)
            basePoint[0] = 9
            return x25519(bs, basePoint)
        }

        fun generateX25519PrivateKey(): ByteArray {
            val bs = RandomBytes.randomBytes(32)
            bs[0] = (bs[0].toInt() or 7).toByte()
            val top = bs[31].toInt() and 0x3f
            bs[31] = top.toByte()
            bs[31] = (top or 0x80).toByte()
            return bs
        }

        /**
         * Returns the configuration of kv combined with the configurations of its descendants,
         * found one level at a time by recursion. When there is nothing to merge, the node's own
         * configuration object is returned, not a copy, so callers must not mutate it.
         */
        fun mergeProperties(kv: SemanticsModifierNode): SemanticsConfiguration {
            var node: Modifiers.Node? = kv.getNode().child
            var found: Modifiers.Node? = null
            // First node in the child chain that carries semantics.
            if (node != null && (node.aggregateChildKindSet and 8) != 0) {
                while (node != null) {
                    if ((node.kindSet and 8) != 0) {
                        found = node
                        break
                    }
                    node = node.child
                }
            }
            val childSemantics = found as? SemanticsModifierNode
            // A clearing configuration stops the merge, and only its own properties are returned.
            if (childSemantics != null && !kv.getSemanticsConfiguration().isClearingSemantics) {
                val x = kv.getSemanticsConfiguration()
                val res = SemanticsConfiguration()
                res.isMergingSemanticsOfDescendants = x.isMergingSemanticsOfDescendants
                res.isClearingSemantics = x.isClearingSemantics
                res.props.putAll(x.props)
                // The child is merged first, so properties from every deeper level arrive in hv1
                // together.
                val hv1 = mergeProperties(childSemantics)
                if (hv1.isMergingSemanticsOfDescendants) res.isMergingSemanticsOfDescendants = true
                if (hv1.isClearingSemantics) res.isClearingSemantics = true
                for ((key, value) in hv1.props) {
                    // For a key that both sides have, the parent's value wins. The only exception
                    // is accessibility actions, which are combined below.
                    if (!res.props.containsKey(key)) {
                        res.props[key] = value
                        continue
                    }
                    if (value is AccessibilityAction<*>) {
                        val existing = res.props[key] as AccessibilityAction<*>
                        // The parent's label and action take priority, and null parts are filled
                        // from the child. Example: a parent with only a label and a child with
                        // only an action give one action with both.
                        val s = existing.label ?: value.label
                        val f = existing.action ?: value.action
                        res.props[key] = AccessibilityAction(s, f)
                    }
                }
                return res
            }
            return kv.getSemanticsConfiguration()
        }

        /**
         * A node counts as a text field only when its unmerged configuration contains SET_TEXT.
         */
        fun isTextField(nv: SemanticsNode): Boolean {
            return nv.unmergedConfig.contains(SemanticsKeys.SET_TEXT)
        }

        /**
         * An unfocused text field gets true at once. Otherwise the loop looks for the nearest
         * ancestor whose merged configuration merges descendants and contains SET_TEXT. The result
         * is true only if that ancestor exists and is not focused, and false when there is no such
         * ancestor.
         */
        fun excludesLineGranularity(nv: SemanticsNode): Boolean {
            val textField = isTextField(nv)
            if (!textField || Intrinsics.areEqual(PlatformUtils.getOrNull(nv.unmergedConfig, ActionKey.FOCUSED), true)) {
                var layoutNode: LayoutNode? = nv.layoutNode
                do {
                    layoutNode = layoutNode?.parent()
                    if (layoutNode == null) break
                    // Each ancestor's configuration is rebuilt with mergeProperties, so the climb
                    // costs one merge per level.
                    val kv = AppUtils2.outerSemantics(layoutNode)
                    val config = if (kv != null) mergeProperties(kv) else null
                } while (!(config != null && config.isMergingSemanticsOfDescendants && config.contains(SemanticsKeys.SET_TEXT)))
                if (layoutNode != null) {
                    val kv = AppUtils2.outerSemantics(layoutNode)
                    val focused = if (kv != null) {
                        val hv1 = mergeProperties(kv)
                        val focusedKey: SemanticsKey<Boolean> = ActionKey.FOCUSED
                        Intrinsics.areEqual(hv1.props[focusedKey], true)
                    } else {
                        false
                    }
                    // A focused merging ancestor gives false, the same as having no such ancestor.
                    if (!focused) return true
                }
                return false
            }
            return true
        }

        /**
         * Emits exactly one value and then stops collection by throwing. The exception carries the
         * collector, so the matching catch can tell its own abort apart from others.
         */
        suspend fun emitAbort(collector: FlowCollector<Any?>, value: Any?) {
            collector.emit(value)
            throw AbortFlowException(collector)
        }

        fun launchCoroutine(i: SourceFlow, vv: CoroutineScope3, sx: FlowCollector<Any?>) {
            CoroutineLaunchers.launchWithDefaults(vv, null, 0, CollectTask(0, i, sx, null), 3)
        }

        /**
         * Compares only the x and y chromaticity within 0.001. Identical references short-circuit
         * before any arithmetic.
         */
        fun isNearlyEqualSize(ko: WhitePoint, ko1: WhitePoint): Boolean {
            if (ko === ko1) return true
            return Math.abs(ko.x - ko1.x) < 0.001f &&
                Math.abs(ko.y - ko1.y) < 0.001f
        }

        /**
         * Uses the plain default typeface only for style 0, normal weight and no family. Otherwise
         * the style comes from the weight and style flag, and a missing or empty family falls back
         * to defaultFromStyle.
         */
        fun createTypeface(str: String?, p0: FontWeight, i: Int): Typeface {
            if (i == 0 && Intrinsics.areEqual(p0, FontWeight.NORMAL) && str.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }
            val style = LifecycleUtils.typefaceStyle(p0, i)
            return if (str.isNullOrEmpty()) Typeface.defaultFromStyle(style) else Typeface.create(str, style)
        }

        /**
         * Bit 0 of i replaces the destination with sRGB. The same object on both sides gives an
         * identity connector. Two RGB spaces get the specialised RGB connector, and any other pair
         * uses the generic one.
         */
        fun createColorConnector(kh: ColorSpace, kh1: ColorSpace, i: Int): Connector {
            var kh11 = kh1
            if ((i and 1) != 0) kh11 = ColorSpaces.SRGB
            return if (kh === kh11) {
                IdentityConnector(kh)
            } else if (ColorModel.isSame(kh.model, ColorModel.RGB) && ColorModel.isSame(kh11.model, ColorModel.RGB)) {
                Connector.RgbConnector(kh as Rgb, kh11 as Rgb, 0)
            } else {
                Connector(kh, kh11, 0)
            }
        }

        /**
         * Returns the change in position since the previous event, packed as an offset. When z is
         * false and the change is already consumed, it returns zero instead.
         */
        fun resolveDuration(g: SnapshotHandle, z: Boolean): Long = if (!z && g.isConsumed()) {
            Offset.ZERO
        } else {
            Offset.minus(g.position, g.previousPosition)
        }

        /**
         * Converts a miss back into the insertion point. Example: for values [2, 5, 9] and version
         * 6 the search gives -3 and this returns 2. A hit returns the matching index unchanged.
         */
        fun findInsertionIndex(list: ArrayList<IntValue>, version: Int, packageMask: Int): Int {
            var index = binarySearchVersion(list, version, packageMask)
            if (index < 0) index = -(index + 1)
            return index
        }

        fun rectFromSize(l: Long): FloatRect2 = Preconditions.rectOf(Offset.ZERO, l)

        /**
         * A fixed English locale keeps the result the same whatever the device locale, such as the
         * Turkish dotted and dotless i. Null becomes an empty string.
         */
        fun lowerCaseEnglish(s: String?): String = s?.lowercase(Locale.ENGLISH) ?: ""

        /**
         * Lowercases first, then trims, so null input yields an empty string.
         */
        fun normalizedLowerCase(s: String?): String = lowerCaseEnglish(s).trim()

        /**
         * Android tracing needs each beginSection to be matched by an endSection on the same
         * thread. Below API 18 both helpers do nothing.
         */
        fun beginTraceSection(name: String) {
            if (SdkVersion.SDK_INT >= 18) Trace.beginSection(name)
        }

        fun endTraceSection() {
            if (SdkVersion.SDK_INT >= 18) Trace.endSection()
        }

        @Throws(IOException::class)
        fun readUnsignedByte(stream: InputStream): Int {
            // Returns a value in 0..255 and turns end of stream into EOFException rather than
            // returning -1.
            val nextByte = stream.read()
            if (-1 != nextByte) return nextByte
            throw EOFException("Unexpected EOF reached")
        }

        /**
         * Little-endian read of four bytes from offset i. Example: 01 02 00 00 gives 513. A set
         * top bit in the last byte makes the result negative. The bytes do not overlap, so adding
         * them is the same as combining them with bitwise or.
         */
        fun readIntLE(i: Int, bs: ByteArray): Int {
            val t1 = ((bs[i + 0]).toInt() and 0xff) shl 0
            val t2 = ((bs[i + 1]).toInt() and 0xff) shl 8
            val t3 = ((bs[i + 2]).toInt() and 0xff) shl 16
            val t4 = ((bs[i + 3]).toInt() and 0xff) shl 24
            return t1 + t2 + t3 + t4
        }

        @Throws(IOException::class)
        fun readIntLEFromStream(stream: InputStream): Int {
            // Reads the same four little-endian bytes from a stream. Reaching end of stream part
            // way throws, and the bytes already read stay consumed.
            val t1 = (readUnsignedByte(stream) and 0xff) shl 0
            val t2 = (readUnsignedByte(stream) and 0xff) shl 8
            val t3 = (readUnsignedByte(stream) and 0xff) shl 16
            val t4 = (readUnsignedByte(stream) and 0xff) shl 24
            return t1 + t2 + t3 + t4
        }

        /**
         * Puts f's bits in the upper 32 bits and f1's bits in the lower 32. The mask keeps f1's
         * sign bit from spreading into the upper half.
         */
        fun packFloats(f: Float, f1: Float): Long {
            val l2 = f.toBits().toLong()
            val packed = (f1.toBits().toLong() and 0xffffffffL) or (l2 shl 32)
            val sentinel = Size.sentinel
            return packed
        }

        /**
         * Writes each byte as it would appear inside a quoted literal. Quotes, backslash and the
         * usual control characters get short escapes. Printable ASCII is copied as is, and every
         * other byte becomes a backslash and three octal digits.
         */
        fun escapeJavaString(x4b1: ByteStringDefault): String {
            val builder = StringBuilder(x4b1.size())
            var i = 0
            while (i < x4b1.size()) {
                var e = x4b1.byteAt(i).toInt()
                i++
                val s: String = when (e) {
                    34 -> "\\\""
                    39 -> "\\'"
                    92 -> "\\\\"
                    7 -> "\\a"
                    8 -> "\\b"
                    9 -> "\\t"
                    10 -> "\\n"
                    11 -> "\\v"
                    12 -> "\\f"
                    13 -> "\\r"
                    else -> {
                        // Non-printable bytes are written as a three-digit octal escape.
                        if (e < 32 || e > 126) {
                            builder.append('\\')
                            // Example: byte 0xC8 is negative as a signed byte, so it takes this
                            // branch and produces "\310". The ushr and masks work on its low eight
                            // bits only.
                            builder.append(((e ushr 6 and 3) + 48).toChar())
                            builder.append(((e ushr 3 and 7) + 48).toChar())
                            e = (e and 7) + 48
                        }
                        builder.append(e.toChar())
                        // This skips the shared append below, because the octal digits or the
                        // plain character have already been written.
                        continue
                    }
                }
                builder.append(s)
            }
            return builder.toString()
        }

        // Each slot group occupies five ints; the second holds flags in its top bits and a count in its low 26 bits.
        fun getFieldValue(ints: IntArray, i: Int): Int = ints[i * 5 + 1] and 0x3ffffff
        /**
         * Adds the count of set bits in the value above bit 28, as computed by toGravityIndex, to
         * the fifth int of the group. Example: bits 28 and 30 set give 5 after the shift, so the
         * result is 2 plus that int.
         */
        fun computeOffset(ints: IntArray, i: Int): Int = toGravityIndex(ints[i * 5 + 1] shr 28) + ints[i * 5 + 4]
        /**
         * Bit 26 of the second int. The following checks test bits 28 and 30 of the same int.
         */
        fun isLayoutFlagSet(ints: IntArray, i: Int): Boolean = ints[i * 5 + 1] and 0x4000000 != 0
        fun isPointerFlagSet(ints: IntArray, i: Int): Boolean = ints[i * 5 + 1] and 0x10000000 != 0
        fun isFocusFlagSet(ints: IntArray, i: Int): Boolean = ints[i * 5 + 1] and 0x40000000 != 0
        fun getChildIndex(ints: IntArray, i: Int): Int = ints[i * 5 + 3]
        fun setFlagValue(i: Int, i1: Int, ints: IntArray) {
            // The value must fit in the low 26 bits. The check also rejects 0x3ffffff itself.
            Composables.runtimeCheck(i1 >= 0 && i1 < 0x3ffffff)
            // Keeps the top six flag bits and replaces only the 26-bit count.
            ints[i * 5 + 1] = i1 or (ints[i * 5 + 1] and 0xfc000000.toInt())
        }
        /**
         * Writes the fourth int of the group, which getChildIndex reads back, after checking that
         * the value is not negative.
         */
        fun setChildIndex(i: Int, i1: Int, ints: IntArray) {
            Composables.runtimeCheck(i1 >= 0)
            ints[i * 5 + 3] = i1
        }

        // Seconds since 1904-01-01 converted to a Java date.
        fun fromMacTimestamp(l: Long): Date = Date((l + -2082844800L) * 1000L)
    }

    /**
     * Returns the stream unchanged. The manifest, request and string arguments are not used.
     */
    override fun decode(inputStream: InputStream, qcVar: PublicationManifest, ur0Var: RequestInfo, str: String): InputStream? = inputStream

    /**
     * Builds a typeface with no family name, so only weight and style choose the result.
     */
    override fun createDefault(p0: FontWeight, i: Int): Typeface? {
        return createTypeface(null, p0, i)
    }

    /**
     * The argument must be a TaskCallback, or the cast throws. It always gets the status built
     * from code 11 with no further details.
     */
    override fun accept(p0: Any?) {
        (p0 as TaskCallback).onResult(StatusCodes.of(11, null, null))
    }

    /**
     * Adds a family suffix chosen from the weight's hundreds digit. A created face that equals a
     * plain default face is treated as not found, and the unsuffixed family name is then used.
     */
    override fun createNamed(j: FontInfo, p0: FontWeight, i: Int): Typeface? {
        val b1 = j.id
        // Example: weight 500 gives 5 and the suffix "-medium". Buckets 4, 6 and 7 add nothing,
        // and weights of 1100 or more match no case, so they add nothing either.
        val g = p0.weight / 100
        var b3 = b1
        when (g) {
            in 0..1 -> b3 = RuntimeKt.concat(b3, "-thin")
            in 2..3 -> b3 = RuntimeKt.concat(b3, "-light")
            4 -> {}
            5 -> b3 = RuntimeKt.concat(b3, "-medium")
            in 6..7 -> {}
            in 8..10 -> b3 = RuntimeKt.concat(b3, "-black")
        }
        val tf2: Typeface? = if (b3.isNotEmpty()) {
            val tf1 = createTypeface(b3, p0, i)
            // Compares against the default face with the same style, and against the face with no
            // family. A match with either means the suffixed family does not exist and the
            // platform fell back.
            if (!Intrinsics.areEqual(tf1, Typeface.create(Typeface.DEFAULT, LifecycleUtils.typefaceStyle(p0, i))) &&
                !Intrinsics.areEqual(tf1, createTypeface(null, p0, i))
            ) tf1 else null
        } else {
            null
        }
        // Used when the suffixed lookup was rejected or the name was empty.
        return tf2 ?: createTypeface(j.id, p0, i)
    }

    /**
     * Returns the readiness flag of the object held by the memoized supplier. Its delegate must
     * hold a Readiness, or the cast throws.
     */
    override fun get(): Any? {
        val registry = FlagRegistry.DEFAULT
        return (MemoizedSupplier.instance.delegate.get() as Readiness).isReady()
    }
}
