/*
 * Builds a rounded, colored badge view from an IconConfig, with optional text on the left and an
 * image on the right. The constructor paints the background, adds a padded TextView when the
 * config has text, then fills an ImageView from the config's images. Several images become frames
 * of an AnimationDrawable and a single image becomes a plain drawable. The animation is kept in a
 * field so onAttachedToWindow can start it once the view is on screen.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class AnimatedIconLayout extends RelativeLayout {

    /**
     * Eight values, an x and y radius for each of the four corners, so every corner is rounded by
     * 5 pixels.
     */
    public static final float[] CORNER_RADII = {5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f};
    /**
     * Set only when the config has more than one image; stays null otherwise, and
     * onAttachedToWindow checks for that.
     */
    public AnimationDrawable animation;

    public AnimatedIconLayout(Context context, IconConfig config, RelativeLayout.LayoutParams params) {
        super(context);
        Preconditions2.requireNonNull(config);
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(CORNER_RADII, null, null));
        shapeDrawable.getPaint().setColor(config.backgroundColor);
        setLayoutParams(params);
        setBackground(shapeDrawable);
        // Shared by the ImageView whether or not text exists; it gets a placement rule only in the
        // text branch.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // Null or empty text adds no TextView, and the icon keeps its default top-left placement.
        if (!TextUtils.isEmpty(config.text)) {
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-2, -2);
            TextView textView = new TextView(context);
            textView.setLayoutParams(textParams);
            textView.setId(1195835393);
            textView.setTypeface(Typeface.DEFAULT);
            textView.setText(config.text);
            textView.setTextColor(config.textColor);
            textView.setTextSize(config.textSize);
            DensityUtils densityUtils = Holders.INSTANCE.density;
            // Only left and right padding, 4dp each, converted to pixels for the current screen
            // density.
            textView.setPadding(DensityUtils.dpToPx(context, 4), 0, DensityUtils.dpToPx(context, 4), 0);
            addView(textView);
            // Places the icon to the right of the text.
            layoutParams.addRule(1, textView.getId());
        }
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParams);
        imageView.setId(1195835394);
        ArrayList<NativeAdImage> images = config.images;
        // With two or more images, each one becomes an animation frame shown for
        // config.frameDuration.
        if (images != null && images.size() > 1) {
            animation = new AnimationDrawable();
            for (NativeAdImage adImage : images) {
                try {
                    Drawable drawable = (Drawable) ActivityRef.resolve(adImage.load());
                    animation.addFrame(drawable, config.frameDuration);
                } catch (Exception e) {
                    Logger3.log(6);
                }
            }
            // The animation is set as the background, not as the image content.
            imageView.setBackground(animation);
        } else if (images != null && images.size() == 1) {
            try {
                imageView.setImageDrawable((Drawable) ActivityRef.resolve(((NativeAdImage) images.get(0)).load()));
            } catch (Exception e) {
                Logger3.log(6);
            }
        }
        addView(imageView);
    }

    @Override
    public final void onAttachedToWindow() {
        // AnimationDrawable does not play by itself, so it starts here, when the view joins a
        // window.
        AnimationDrawable animationDrawable = animation;
        if (animationDrawable != null) {
            animationDrawable.start();
        }
        super.onAttachedToWindow();
    }
}
