/*
 * Compose draw layer backed by a platform render node, picked by API level at construction.
 * updateProperties copies transform, shadow and clip settings onto the node and refreshes its
 * outline, while resize and move change its geometry. draw either records and replays the node's
 * display list on hardware canvases, or runs the draw block directly with the layer matrix on
 * software canvases. isDirty, whose changes are reported to the owner through setDirty, tells
 * updateDisplayList to re-record. matrixCache is invalidated after each geometry change, so
 * mapOffset and mapBounds recompute their matrices.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.graphics.Canvas;
import android.os.Build;

import androidx.compose.ui.platform.AndroidComposeView;

public final class RenderNodeLayer implements DrawLayer {
    /**
     * True when the recorded display list is stale; it changes only through setDirty, so the owner
     * hears of every change.
     */
    public boolean isDirty;
    /**
     * Set by destroy and cleared by reuse; while set, invalidate, resize and updateProperties do
     * not mark the layer dirty.
     */
    public boolean isDestroyed;
    /**
     * Set on each hardware draw to whether the elevation is positive; while false, a positive
     * elevation in updateProperties fires invalidateCallback.
     */
    public boolean hasLayerContent;
    /**
     * Created on the first software draw with alpha below 1 and reused after that.
     */
    public PaintWrapper layerPaint;
    public final AndroidComposeView owner;
    /**
     * Null after destroy; draw and updateDisplayList then draw nothing.
     */
    public Function1<? super Canvas2, UnitValue> drawBlock;
    public Function0<UnitValue> invalidateCallback;
    public final OutlineState outlineResolver;
    /**
     * Computes the node's matrix and its inverse through MatrixSetter; it must be invalidated
     * after any change to transform, size or position.
     */
    public final MatrixCache<RenderNodeWrapper> matrixCache;
    public final LayerCanvasHolder canvasHolder;
    /**
     * Packed pivot fractions, reset to CENTER on construction and on reuse; they are multiplied by
     * the node's width and height to give pivot pixels.
     */
    public long transformOrigin;
    public final RenderNodeWrapper renderNode;

    public RenderNodeLayer(AndroidComposeView androidComposeView, Function1 function1, ParentLayerInvalidator invalidator) {
        this.owner = androidComposeView;
        this.drawBlock = function1;
        this.invalidateCallback = invalidator;
        this.outlineResolver = new OutlineState(androidComposeView.getDensity());
        this.matrixCache = new MatrixCache<>(MatrixSetter.instance);
        this.canvasHolder = new LayerCanvasHolder();
        this.transformOrigin = TransformOrigins.CENTER;
        RenderNodeWrapper node;
        // API 29 and later use ModernRenderNode; older versions use LegacyRenderNode, built on the
        // owner view.
        if (Build.VERSION.SDK_INT >= 29) {
            node = new ModernRenderNode();
        } else {
            node = new LegacyRenderNode(androidComposeView);
        }
        node.initialize();
        this.renderNode = node;
    }

    public final void setDirty(boolean dirty) {
        // Only real changes reach the owner, so repeated calls with the same value notify it once.
        if (dirty != this.isDirty) {
            this.isDirty = dirty;
            this.owner.notifyLayerIsDirty(this, dirty);
        }
    }

    @Override
    public final void updateProperties(float scaleX, float scaleY, float alpha, float translationX, float translationY, float shadowElevation, float rotationX, float rotationY, float rotationZ, float cameraDistance, long origin, LayerShape shape, boolean clip, long ambientShadowColor, long spotShadowColor, FrameContext frameContext, ColorSource colorSource) {
        this.transformOrigin = origin;
        // The old path-clipping state is taken before the clip flags change, so it can be compared
        // with the new state after the outline update.
        boolean wasClippingToOutline = this.renderNode.getClipToOutline();
        int isPathClipping = 0;
        int wasPathClipping = wasClippingToOutline && this.outlineResolver.usePathForClip ? 1 : 0;
        this.renderNode.setScaleX(scaleX);
        this.renderNode.setScaleY(scaleY);
        this.renderNode.setAlpha(alpha);
        this.renderNode.setTranslationX(translationX);
        this.renderNode.setTranslationY(translationY);
        this.renderNode.setElevation(shadowElevation);
        this.renderNode.setAmbientShadowColor(OffsetMath.toArgb(ambientShadowColor));
        this.renderNode.setSpotShadowColor(OffsetMath.toArgb(spotShadowColor));
        this.renderNode.setRotationZ(rotationZ);
        this.renderNode.setRotationX(rotationX);
        this.renderNode.setRotationY(rotationY);
        this.renderNode.setCameraDistance(cameraDistance);
        int stable = TransformOrigins.STABLE;
        // The pivot fraction for x is packed in the upper 32 bits.
        this.renderNode.setPivotX(Float.intBitsToFloat((int) (origin >> 32)) * this.renderNode.getWidth());
        // For example, a y fraction of 0.5 on a node 100 px high gives a pivot of 50.
        this.renderNode.setPivotY(TransformOrigins.getPivotFractionY(origin) * this.renderNode.getHeight());
        // A RECTANGLE shape clips to bounds and any other shape clips to its outline; with clip
        // false, neither is set.
        this.renderNode.setClipToOutline(clip && shape != Shapes.RECTANGLE);
        this.renderNode.setClipToBounds(clip && shape == Shapes.RECTANGLE);
        this.renderNode.applyRenderEffect();
        // The outline is built from the node's current alpha, clip and elevation, so it must run
        // after the setters above.
        boolean shapeChanged = this.outlineResolver.update(shape, this.renderNode.getAlpha(), this.renderNode.getClipToOutline(), this.renderNode.getElevation(), frameContext, colorSource);
        this.renderNode.setOutline(this.outlineResolver.getOutline());
        if (this.renderNode.getClipToOutline() && this.outlineResolver.usePathForClip) {
            isPathClipping = 1;
        }
        // If path clipping is unchanged (and, when on, the shape is unchanged too), only the owner
        // is invalidated, through the helper on API 26 and later. Otherwise the layer is marked
        // dirty so the display list is recorded again.
        if (wasPathClipping == isPathClipping && (isPathClipping == 0 || !shapeChanged)) {
            if (Build.VERSION.SDK_INT >= 26) {
                InvalidationHelper.INSTANCE.onDescendantInvalidated(this.owner);
            } else {
                this.owner.invalidate();
            }
        } else if (!this.isDirty && !this.isDestroyed) {
            this.owner.invalidate();
            setDirty(true);
        }
        // A positive elevation before any elevated draw asks for a redraw through the callback.
        if (!this.hasLayerContent && this.renderNode.getElevation() > 0.0f) {
            Function0<UnitValue> callback = this.invalidateCallback;
            if (callback != null) {
                callback.invoke();
            }
        }
        // Every property update makes the cached matrices stale.
        this.matrixCache.invalidate();
    }

    @Override
    public final boolean containsPoint(long position) {
        float x = Offset.getX(position);
        float y = Offset.getY(position);
        // Bounds clipping uses a half-open test: a width of 100 accepts x from 0 up to but not
        // including 100.
        if (this.renderNode.getClipToBounds()) {
            return 0.0f <= x && x < this.renderNode.getWidth() && 0.0f <= y && y < this.renderNode.getHeight();
        }
        if (this.renderNode.getClipToOutline()) {
            return this.outlineResolver.isInOutline(position);
        }
        // A layer with no clipping accepts every point.
        return true;
    }

    @Override
    public final void resize(long size) {
        // Width is in the upper 32 bits. For example, 100 by 50 with fractions of 0.5 gives pivots
        // of 50 and 25.
        int width = (int) (size >> 32);
        int height = Integers.heightOf(size);
        long origin = this.transformOrigin;
        int stable = TransformOrigins.STABLE;
        float pivotFractionX = Float.intBitsToFloat((int) (origin >> 32));
        float widthF = width;
        this.renderNode.setPivotX(pivotFractionX * widthF);
        float pivotFractionY = TransformOrigins.getPivotFractionY(this.transformOrigin);
        float heightF = height;
        this.renderNode.setPivotY(pivotFractionY * heightF);
        RenderNodeWrapper node = this.renderNode;
        // Left and top are kept. When setPosition returns false, the outline, dirty flag and
        // matrix cache are all left unchanged.
        if (!node.setPosition(node.getLeft(), node.getTop(), node.getLeft() + width, node.getTop() + height)) {
            return;
        }
        OutlineState outlineState = this.outlineResolver;
        long newSize = GraphicsUtils.sizeOf(widthF, heightF);
        // The outline cache is marked stale only when the size actually differs.
        if (!Size.isEqual(outlineState.size, newSize)) {
            outlineState.size = newSize;
            outlineState.cacheDirty = true;
        }
        this.renderNode.setOutline(this.outlineResolver.getOutline());
        // A resized node needs its display list recorded again.
        if (!this.isDirty && !this.isDestroyed) {
            this.owner.invalidate();
            setDirty(true);
        }
        this.matrixCache.invalidate();
    }

    @Override
    public final void mapBounds(MutableBounds rect, boolean inverse) {
        if (!inverse) {
            PlatformUtils.transformRect(this.matrixCache.calculateMatrix(this.renderNode), rect);
            return;
        }
        float[] a = this.matrixCache.calculateInverseMatrix(this.renderNode);
        // When no inverse matrix is available, the rect collapses to all zeros.
        if (a == null) {
            rect.left = 0.0f;
            rect.top = 0.0f;
            rect.right = 0.0f;
            rect.bottom = 0.0f;
            return;
        }
        PlatformUtils.transformRect(a, rect);
    }

    @Override
    public final void destroy() {
        // The display list is discarded only if one exists. isDestroyed is set before
        // setDirty(false), so later invalidations are ignored before the owner recycles the layer.
        if (this.renderNode.hasDisplayList()) {
            this.renderNode.discardDisplayList();
        }
        this.drawBlock = null;
        this.invalidateCallback = null;
        this.isDestroyed = true;
        setDirty(false);
        AndroidComposeView androidComposeView = this.owner;
        androidComposeView.observationClearRequested = true;
        androidComposeView.recycle(this);
    }

    @Override
    public final void draw(Canvas2 canvas) {
        Canvas emptyCanvas = CanvasUtils.emptyCanvas;
        Canvas nativeCanvas = ((AndroidCanvasWrapper) canvas).nativeCanvas;
        // Hardware canvases replay the recorded node; software canvases run the draw block every
        // time.
        if (nativeCanvas.isHardwareAccelerated()) {
            updateDisplayList();
            // Z is enabled only around elevated nodes and turned off again right after drawing.
            boolean z = this.renderNode.getElevation() > 0.0f;
            this.hasLayerContent = z;
            if (z) {
                canvas.enableZ();
            }
            this.renderNode.drawInto(nativeCanvas);
            if (this.hasLayerContent) {
                canvas.disableZ();
            }
        } else {
            float left = this.renderNode.getLeft();
            float top = this.renderNode.getTop();
            float right = this.renderNode.getRight();
            float bottom = this.renderNode.getBottom();
            // Alpha below 1 needs an offscreen layer whose paint carries that alpha; opaque draws
            // use a plain save.
            if (this.renderNode.getAlpha() < 1.0f) {
                PaintWrapper paint = this.layerPaint;
                if (paint == null) {
                    paint = new PaintWrapper();
                    this.layerPaint = paint;
                }
                paint.setAlpha(this.renderNode.getAlpha());
                nativeCanvas.saveLayer(left, top, right, bottom, paint.nativePaint);
            } else {
                canvas.save();
            }
            // The node's position is applied before its transform matrix, and the restore below
            // undoes both.
            canvas.translate(left, top);
            canvas.concat(this.matrixCache.calculateMatrix(this.renderNode));
            // Either clip mode is applied here by clipping the canvas through the outline state.
            if (this.renderNode.getClipToOutline() || this.renderNode.getClipToBounds()) {
                this.outlineResolver.clipToOutline(canvas);
            }
            Function1<? super Canvas2, UnitValue> block = this.drawBlock;
            if (block != null) {
                block.invoke(canvas);
            }
            canvas.restore();
            // A software draw leaves the layer clean.
            setDirty(false);
        }
    }

    @Override
    public final void move(long position) {
        int left = this.renderNode.getLeft();
        int top = this.renderNode.getTop();
        // x is in the upper 32 bits. For example, moving from (10,20) to (15,20) shifts left and
        // right by 5 and top and bottom by 0.
        int newLeft = (int) (position >> 32);
        int newTop = IntOffset.getY(position);
        // An unchanged position causes no invalidation and no matrix reset.
        if (left != newLeft || top != newTop) {
            this.renderNode.offsetLeftAndRight(newLeft - left);
            this.renderNode.offsetTopAndBottom(newTop - top);
            if (Build.VERSION.SDK_INT >= 26) {
                InvalidationHelper.INSTANCE.onDescendantInvalidated(this.owner);
            } else {
                this.owner.invalidate();
            }
            this.matrixCache.invalidate();
        }
    }

    @Override
    public final void updateDisplayList() {
        // Records again when dirty or when the node has no display list yet, for example on the
        // first draw or after destroy discarded it.
        if (this.isDirty || !this.renderNode.hasDisplayList()) {
            setDirty(false);
            OutlineState outlineState;
            LayerPath clipPath;
            // A clip path is passed only when clipping to the outline uses a path; the path cache
            // is refreshed first.
            if (this.renderNode.getClipToOutline() && (outlineState = this.outlineResolver).usePathForClip) {
                outlineState.updateCache();
                clipPath = outlineState.clipPath;
            } else {
                clipPath = null;
            }
            Function1<? super Canvas2, UnitValue> block = this.drawBlock;
            if (block != null) {
                this.renderNode.record(this.canvasHolder, clipPath, block);
            }
        }
    }

    @Override
    public final long mapOffset(boolean inverse, long position) {
        if (!inverse) {
            return PlatformUtils.transformPoint(this.matrixCache.calculateMatrix(this.renderNode), position);
        }
        float[] a = this.matrixCache.calculateInverseMatrix(this.renderNode);
        if (a == null) {
            // Without an inverse matrix the result is Offset.INFINITE rather than the input point.
            return Offset.INFINITE;
        }
        return PlatformUtils.transformPoint(a, position);
    }

    @Override
    public final void reuse(ParentLayerInvalidator invalidate, Function1 onDrawAction) {
        // Restores the flags and origin to their constructor values and takes the new callbacks;
        // the render node's properties are not reset here.
        setDirty(false);
        this.isDestroyed = false;
        this.hasLayerContent = false;
        this.transformOrigin = TransformOrigins.CENTER;
        this.drawBlock = onDrawAction;
        this.invalidateCallback = invalidate;
    }

    @Override
    public final void invalidate() {
        // Calls made while already dirty, or after destroy, do nothing.
        if (!this.isDirty && !this.isDestroyed) {
            this.owner.invalidate();
            setDirty(true);
        }
    }
}
