/*
 * Draws a fading circle on this view at the touch point of each view it listens to, converting
 * screen coordinates into this view's own. Touch events from the attached views drive each
 * Ripple's state and start values in onTouch and Ripple.release. onDraw then works out the current
 * radius and alpha from elapsed time, moves finished animations to their next state and
 * invalidates the ripple's square to get the next frame. Colour, radius, durations and
 * interpolators are shared by every ripple. attachViews must run before touches arrive, since
 * onTouch looks ripples up by view.
 */
package eltatro.T2S.UI.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import eltatro.T2S.R;

import java.util.HashMap;

public class TouchFeedBackView extends View implements View.OnTouchListener {
    /**
     * One Ripple per attached view, keyed by the view that receives the touch events.
     */
    private HashMap<View, Ripple> ripples = new HashMap<View, Ripple>();
    private Paint paint;
    /**
     * Full ripple radius in pixels, reached at the end of the press animation.
     */
    int radius;
    /**
     * Durations are in milliseconds, compared against System.currentTimeMillis differences in
     * onDraw.
     */
    float enterDuration = 400;
    float exitDuration = 400;
    Interpolator enterInterpolator = new DecelerateInterpolator(3);
    Interpolator exitInterpolator = new AccelerateInterpolator(3);
    /**
     * Extra margin in pixels around a view before a move counts as leaving it.
     */
    private int touchSlop;

    public TouchFeedBackView(Context context) {
        super(context);
        init();
    }

    public TouchFeedBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouchFeedBackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化的时候去获取默认的accentColor
     */
    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        TypedValue typedValue = new TypedValue();
        // Index 0 of the result matches the single requested attribute; a missing colour reads as
        // 0.
        TypedArray a = getContext().obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent});
        int color = a.getColor(0, 0);
        a.recycle();
        paint.setColor(color);
        // Converts 48 dp to pixels with rounding, e.g. density 2.0 gives 96.5, truncated to 96.
        radius = (int) (getContext().getResources().getDisplayMetrics().density * 48 + 0.5f);
        touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }

    /**
     * 把五个基本的view绑定到这个触摸特效上
     */
    public final void attachViews(View... views) {
        // Binds only the first five views passed, so the call needs at least five.
        for (int i = 0; i < 5; i++) {
            View view = views[i];
            view.setOnTouchListener(this);
            ripples.put(view, new Ripple(view));
        }
    }

    /**
     * 设置画笔颜色
     */
    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * 设置动画时长
     */
    public void setDuration(int enterDuration, int exitDuration) {
        this.enterDuration = enterDuration;
        this.exitDuration = exitDuration;
    }

    /**
     * 设置半径大小
     */
    public void setRadiusDp(int dp) {
        // Same rounding as init: 24 dp at density 1.5 gives 36.5, so 36 px.
        this.radius = (int) (getContext().getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * 设置当手指在收按下松手这三个状态的时候
     * state的变化，0表示还没有，1表示开始，2表示松手，3表示动画结束，4表示按下动画中滑出范围
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Ripple ripple = ripples.get(view);
                ripple.released = false;
                // Interrupting a fade-out resumes growth from the current radius and alpha, with
                // the duration scaled by how far the fade had got.
                if (ripple.state == 4) {
                    ripple.startRadius = ripple.radius;
                    ripple.durationScale = ripple.progress;
                    ripple.startAlpha = ripple.alpha;
                } else if (ripple.state == 2) {
                    ripple.startRadius = 0;
                    ripple.startAlpha = 0;
                    ripple.durationScale = 1;
                }
                ripple.state = 1;
                ripple.startTime = System.currentTimeMillis();
                int[] loc = new int[2];
                this.getLocationOnScreen(loc);
                // Raw screen coordinates minus this view's screen position place the centre in
                // this view's coordinates.
                ripple.cx = (int) (motionEvent.getRawX() - loc[0]);
                ripple.cy = (int) (motionEvent.getRawY() - loc[1]);
                ripple.invalidateArea();
                break;
            case MotionEvent.ACTION_UP:
                ripples.get(view).release();
                break;
            case MotionEvent.ACTION_MOVE:
                // Move coordinates are local to the touched view, so the test is its bounds
                // widened by touchSlop on every side.
                boolean isContainer = motionEvent.getX() >= -touchSlop && motionEvent.getY() >= -touchSlop &&
                        motionEvent.getX() < (view.getRight() - view.getLeft() + touchSlop) &&
                        motionEvent.getY() < (view.getBottom() - view.getTop() + touchSlop);
                if (!isContainer) {
                    ripple = ripples.get(view);
                    // Once the finger leaves, released is set so the later UP or CANCEL does
                    // nothing in release.
                    if (!ripple.released) {
                        if (ripple.state == 1) {
                            ripple.startRadius = ripple.radius;
                            ripple.durationScale = ripple.progress;
                            ripple.startAlpha = ripple.alpha;
                        }
                        ripple.state = 4;
                        ripple.startTime = System.currentTimeMillis();
                        ripple.invalidateArea();
                        ripple.released = true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                ripples.get(view).release();
                break;
        }
        // Returning false leaves the touched view to handle the event as usual.
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (Ripple ripple : ripples.values()) {
            if (ripple.state != 0) {
                float duration = ripple.state == 1 ? enterDuration : exitDuration;
                // Example: entering at 200 ms of 400 ms with scale 1 gives 0.5, which
                // DecelerateInterpolator(3) maps to 1 - 0.5^6 ≈ 0.984.
                float progress = (System.currentTimeMillis() - ripple.startTime)
                        / (duration * ripple.durationScale);
                // Finished presses hold at full size in state 3; finished fades end invisible in
                // state 0, and this frame draws the end values.
                if (progress >= 1) {
                    if (ripple.state == 1) {
                        ripple.startRadius = radius;
                        ripple.startAlpha = 1;
                        ripple.state = 3;
                    } else if (ripple.state == 4 || ripple.state == 2) {
                        ripple.startRadius = 0;
                        ripple.startAlpha = 0;
                        ripple.state = 0;
                    }
                    ripple.durationScale = 1;
                    progress = 1;
                }

                // Fade-out shrinks radius and alpha together from their start values to zero;
                // state 0 gets here only for its final frame.
                if (ripple.state == 4 || ripple.state == 0) {
                    ripple.progress = exitInterpolator.getInterpolation(progress);
                    ripple.radius = ripple.startRadius - ripple.startRadius * ripple.progress;
                    ripple.alpha = ripple.startAlpha - ripple.startAlpha * ripple.progress;
                } else if (ripple.state == 2) {
                    ripple.progress = enterInterpolator.getInterpolation(progress);
                    // After an early release the circle keeps growing by a quarter of the radius
                    // (24 px when radius is 96) while fading out.
                    ripple.radius = ripple.startRadius + (radius >> 2) * ripple.progress;
                    ripple.alpha = ripple.startAlpha - ripple.startAlpha * ripple.progress;
                } else {
                    ripple.progress = enterInterpolator.getInterpolation(progress);
                    ripple.radius = ripple.startRadius + (radius - ripple.startRadius) * ripple.progress;
                    ripple.alpha = ripple.startAlpha + (1 - ripple.startAlpha) * ripple.progress;
                }

                // Requests another frame for this ripple's area so the animation keeps running;
                // state 3 skips this, so a held ripple stops redrawing.
                ripple.invalidateArea();

                // Alpha runs from 0 to 1 and is scaled to the paint's 0–255 range.
                paint.setAlpha((int) (ripple.alpha * 255));
                canvas.drawCircle(ripple.cx, ripple.cy, ripple.radius, paint);

                ripple.invalidateArea();
            }
        }
    }

    /**
     * 每个小波纹特效都是这个对象
     */
    final class Ripple {
        public Ripple(View view) {
            this.view = view;
        }

        private View view; //接收事件的view
        int cx, cy; // center x,y
        int state = 0; // state: 1=fading in, 2=released before fully faded in, 3=faded in, 4=fading out, 0 = invisible
        long startTime; // animation start time
        float radius = 0, progress = 0, alpha = 0;
        float startRadius = 0, durationScale = 1, startAlpha = 0;
        boolean released = false; //是否是手指松手

        public final void release() {
            if (!released) { //如果未松手，才认为松手，否则无措施
                if (state == 1) { //如果松手啥的时候还是启动状态
                    startRadius = radius;
                    durationScale = 1;
                    // Keeps the fade visible by starting it at an alpha of at least 0.8 even if
                    // the press had barely begun.
                    startAlpha = Math.max(0.8f, alpha);
                    state = 2;
                } else if (state == 3) {
                    // A fully grown ripple fades out from the radius and alpha set when it
                    // finished.
                    state = 4;
                }
                startTime = System.currentTimeMillis();
                invalidateArea();
            }
        }

        public final void invalidateArea() {
            // A held ripple does not change, so nothing needs redrawing.
            if (state != 3) {
                int rad = (int) radius;
                if (rad <= 0) {
                    // At least a 1 px square is invalidated, so a zero-radius ripple still gets a
                    // redraw.
                    rad = 1;
                }
                invalidate(this.cx - rad, this.cy - rad, this.cx + rad, this.cy + rad);
            }
        }
    }
}
