/*
 * Builds and maintains the drawables behind a checkable card view: a MaterialShapeDrawable
 * background, a second background shape, a ripple foreground and a LayerDrawable whose third layer
 * holds the checked-state content drawable. The constructor reads a corner size from the CardView
 * attributes and passes one ShapeAppearanceModel to the existing shapes through
 * setShapeAppearanceModel. Padding depends on the card's compat-padding and prevent-corner-overlap
 * flags: getMaxCornerRadius gives the largest corner shadow offset, and updateInsets,
 * updateLayerInsets and wrapWithPadding add it to content padding, layer insets and background
 * insets. createLayers must run before setContentDrawable or updateLayerInsets can change the
 * layer stack.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.cardview.widget.CardView;

import eltatro.T2S.R;

import java.util.WeakHashMap;

public final class CardViewDelegate {
    public int gravityPadding;
    public int contentInset;
    public int gravity;
    public boolean dirty;
    /**
     * Used as r*(1-COS_45), about 0.29r, the offset left by a rounded corner of radius r.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45.0));
    /**
     * Shared empty ColorDrawable used as the content drawable when none is given, but only on API
     * 28 and below; on newer versions it is null.
     */
    public static final ColorDrawable COMPAT_BACKGROUND = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
    public final CheckableCardView cardView;
    public final MaterialShapeDrawable cardBackground;
    public final MaterialShapeDrawable backgroundShape;
    public final Rect contentPaddingRect = new Rect();
    public ShapeAppearanceModel shapeAppearance;
    public Drawable contentDrawable;
    public Drawable foreground;
    public MaterialShapeDrawable foregroundShape;
    public RippleDrawable rippleDrawable;
    public LayerDrawable layers;
    public int extraPadding;
    public boolean compatBackgroundSet;
    public ColorStateList rippleColor;

    public ColorStateList tintList;

    public ColorStateList backgroundColor;

    public CardViewDelegate(CheckableCardView cardView, AttributeSet attrs, int defStyleAttr) {
        this.compatBackgroundSet = false;
        this.cardView = cardView;
        this.cardBackground = new MaterialShapeDrawable(cardView.getContext(), attrs, defStyleAttr, R.style.Widget_MaterialComponents_CardView);
        this.cardBackground.initializeElevationOverlay(cardView.getContext());
        this.cardBackground.initializeDefaults();
        ShapeAppearanceModel sa = this.cardBackground.drawableState.shapeAppearanceModel;
        // getClass() here only forces a null check on the model before it is copied into a
        // builder.
        sa.getClass();
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(sa);
        TypedArray attributes = cardView.getContext().obtainStyledAttributes(attrs, PackageUtils.CARD_VIEW_ATTRS, defStyleAttr, R.style.CardView);
        // When index 3 of CARD_VIEW_ATTRS is present, that dimension replaces all four corner
        // sizes; otherwise the style's corners are kept.
        if (attributes.hasValue(3)) {
            builder.setAllCornerSizes(attributes.getDimension(3, 0.0F));
        }

        // backgroundShape must exist before setShapeAppearanceModel runs, because that call only
        // updates shapes that are non-null; foregroundShape is still null here and gets the model
        // when createLayers builds it.
        this.backgroundShape = new MaterialShapeDrawable();
        this.setShapeAppearanceModel(new ShapeAppearanceModel(builder));
        attributes.recycle();
    }

    /**
     * Example: a rounded corner of size 10 gives 10*(1-0.7071), about 2.93; a cut corner gives 5;
     * any other treatment gives 0.
     */
    public static float getEdgeShadowOffset(Preconditions cornerTreatment, float cornerSize) {
        if (cornerTreatment instanceof RoundedCornerTreatment) {
            return (float) ((double) cornerSize * (1.0 - COS_45));
        } else {
            return cornerTreatment instanceof CutCornerTreatment ? cornerSize / 2.0F : 0.0F;
        }
    }

    /**
     * Corner treatments come from shapeAppearance. The top-left size comes from
     * getTopLeftCornerSize, and the other three sizes come from the background's own model,
     * resolved against getCornerAreaSize. Example: rounded sizes 8, 8, 12, 12 give max(2.34,
     * 3.51), about 3.51.
     */
    public final float getMaxCornerRadius() {
        float topLeftShadowOffset = getEdgeShadowOffset(this.shapeAppearance.topLeftCorner, cardBackground.getTopLeftCornerSize());
        float topRightShadowOffset = getEdgeShadowOffset(this.shapeAppearance.topRightCorner, this.cardBackground.drawableState.shapeAppearanceModel.topRightCornerSize.getCornerSize(this.cardBackground.getCornerAreaSize()));
        float bottomRightShadowOffset = getEdgeShadowOffset(this.shapeAppearance.bottomRightCorner, this.cardBackground.drawableState.shapeAppearanceModel.bottomRightCornerSize.getCornerSize(this.cardBackground.getCornerAreaSize()));
        float bottomLeftShadowOffset = getEdgeShadowOffset(this.shapeAppearance.bottomLeftCorner, this.cardBackground.drawableState.shapeAppearanceModel.bottomLeftCornerSize.getCornerSize(this.cardBackground.getCornerAreaSize()));

        return Math.max(topLeftShadowOffset, Math.max(topRightShadowOffset, Math.max(bottomRightShadowOffset, bottomLeftShadowOffset)));
    }

    public final void setShapeAppearanceModel(ShapeAppearanceModel sam) {
        this.shapeAppearance = sam;
        cardBackground.setShapeAppearanceModel(sam);
        // Shadow drawing is turned on only when the shape is not a plain round rect.
        cardBackground.shadowEnabled = !cardBackground.isRoundRect();

        if (backgroundShape != null) {
            backgroundShape.setShapeAppearanceModel(sam);
        }

        if (foregroundShape != null) {
            foregroundShape.setShapeAppearanceModel(sam);
        }

    }

    /**
     * Built lazily and cached: the ripple and foreground shape are made once and the layer list
     * once, so later calls return the same LayerDrawable; setContentDrawable swaps the content
     * layer by id instead of rebuilding.
     */
    public final LayerDrawable createLayers() {
        if (rippleDrawable == null) {
            foregroundShape = new MaterialShapeDrawable(shapeAppearance);
            rippleDrawable = new RippleDrawable(rippleColor, null, foregroundShape);
        }
        if (layers == null) {
            layers = new LayerDrawable(new Drawable[]{rippleDrawable, backgroundShape, contentDrawable});
            // Layer index 2, the content drawable, gets this id so setContentDrawable can replace
            // it, while updateLayerInsets insets the same index.
            layers.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return layers;
    }

    public final void setContentDrawable(Drawable drawable) {
        if (drawable != null) {
            // mutate() gives this drawable its own state, so the tint and alpha below don't change
            // other drawables loaded from the same resource.
            contentDrawable = drawable.mutate();
            DrawableTinter.INSTANCE.setTint(contentDrawable, tintList);
            boolean newChecked = cardView.checked;
            Drawable d = contentDrawable;
            if (d != null) {
                // The content is fully opaque while the card is checked and fully transparent
                // otherwise.
                d.setAlpha(newChecked ? 255 : 0);
            }
        } else {
            // Null input falls back to COMPAT_BACKGROUND, which is itself null above API 28.
            contentDrawable = COMPAT_BACKGROUND;
        }
        if (layers != null) {
            layers.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, contentDrawable);
        }
    }

    public final boolean shouldAddCornerPadding() {
        // True only when all three hold: prevent-corner-overlap, a round-rect background and
        // compat padding.
        return cardView.getPreventCornerOverlap() && cardBackground.isRoundRect() && cardView.getUseCompatPadding();
    }

    public final void updateInsets() {
        // Corner padding applies when overlap prevention is on and the shape is not a round rect,
        // or when shouldAddCornerPadding holds.
        boolean addPadding = (cardView.getPreventCornerOverlap() && !cardBackground.isRoundRect()) || shouldAddCornerPadding();
        float paddingUnchecked = addPadding ? getMaxCornerRadius() : 0f;
        // useCompatPadding and preventCornerOverlap: adds additional padding to prevent content overlapping
        float compatPadding = cardView.getPreventCornerOverlap() && cardView.getUseCompatPadding() ? (float) ((1.0 - COS_45) * cardView.getCardViewRadius()) : 0;
        // The compat amount is subtracted and the same inset is added on all four sides, truncated
        // to int. Example: a corner offset of 3.51 with no compat part gives 3; with both flags
        // and a card radius of 12, about 3.51-3.51, so 0.
        int horizontalInset = (int) (paddingUnchecked - compatPadding);
        // set padding to account for an elevation shadow
        cardView.mContentPadding.set(
                horizontalInset + contentPaddingRect.left,
                horizontalInset + contentPaddingRect.top,
                horizontalInset + contentPaddingRect.right,
                horizontalInset + contentPaddingRect.bottom);
        // The view's padding field is set first, then IMPL.updatePadding applies it.
        CardView.IMPL.updatePadding(cardView.mCardViewDelegate);
    }

    public final void updateLayerInsets(int width, int height) {
        if (layers != null) {
            int verticalPadding = 0;
            int horizontalPadding = 0;
            // Without compat padding both paddings stay 0.
            if (cardView.getUseCompatPadding()) {
                // adds elevation and corner space on both sides
                verticalPadding = (int) Math.ceil((cardView.getMaxCardElevation() * 1.5F + (shouldAddCornerPadding() ? getMaxCornerRadius() : 0.0F)) * 2.0F);
                // Example: max elevation 4 and no corner padding give vertical ceil(6*2)=12 and
                // horizontal ceil(4*2)=8.
                horizontalPadding = (int) Math.ceil((cardView.getMaxCardElevation() + (shouldAddCornerPadding() ? getMaxCornerRadius() : 0.0F)) * 2.0F);
            }
            boolean alignEnd = (this.gravity & Gravity.END) == Gravity.END;
            boolean alignBottom = (this.gravity & Gravity.BOTTOM) == Gravity.BOTTOM;
            // The layer is pinned to one corner. With END gravity, width 200, contentInset 16,
            // gravityPadding 24 and horizontalPadding 8, left is 200-16-24-8 = 152 and right is
            // 16; without END the two values swap. Top and bottom work the same way with BOTTOM.
            int leftInset = alignEnd ? width - contentInset - gravityPadding - horizontalPadding : contentInset;
            int bottomInset = alignBottom ? contentInset : height - contentInset - gravityPadding - verticalPadding;
            int rightInset = alignEnd ? contentInset : width - contentInset - gravityPadding - horizontalPadding;
            int topInset = alignBottom ? height - contentInset - gravityPadding - verticalPadding : contentInset;

            WeakHashMap<View, ViewAnimator> animators = ViewCompat.tagMap;
            boolean isLayoutRtl = ((ViewCompat.LayoutDirectionHelper) null).getLayoutDirection(cardView) == View.LAYOUT_DIRECTION_RTL;
            // In RTL layout the left and right values swap before being passed to setLayerInset.
            int paddingStart = (isLayoutRtl ? rightInset : leftInset);
            int paddingEnd = (isLayoutRtl ? leftInset : rightInset);

            this.layers.setLayerInset(2, paddingStart, topInset, paddingEnd, bottomInset);
        }
    }

    public final void updateBackground() {
        // Once compatBackgroundSet is true the card keeps its current background and only the
        // foreground is replaced.
        if (!this.compatBackgroundSet) {
            cardView.setBackgroundInternal(wrapWithPadding(this.cardBackground));
        }
        cardView.setForeground(this.wrapWithPadding(this.foreground));
    }

    /**
     * Vertical border uses 1.5 times the max elevation and horizontal uses 1 times, each plus the
     * corner offset when shouldAddCornerPadding holds, rounded up. Example: elevation 4 and no
     * corner padding give vertical 6 and horizontal 4.
     */
    public final PaddingInsetDrawable wrapWithPadding(Drawable drawable) {
        int verticalBorder = 0;
        int horizontalBorder = 0;

        if (cardView.getUseCompatPadding()) {
            // adds elevation and corner space
            float extraPadding = cardView.getMaxCardElevation() * 1.5f + (shouldAddCornerPadding() ? getMaxCornerRadius() : 0);
            verticalBorder = (int) Math.ceil(extraPadding);
            horizontalBorder = (int) Math.ceil(cardView.getMaxCardElevation() + (shouldAddCornerPadding() ? getMaxCornerRadius() : 0));
        }
        return new PaddingInsetDrawable(drawable, horizontalBorder, verticalBorder, horizontalBorder, verticalBorder);
    }
}
