/*
 * Bottom bar container that places its first three children along its bottom edge, in one row or
 * two depending on the width available. Child 0 sits at the left, child 1 at the right, and child
 * 2 sits either left of child 1 or above it. onMeasure and onLayout apply the same two width
 * tests, so the height measured matches the arrangement drawn. It reads children 0 to 2 without
 * checks, so it needs at least three children. After each layout it passes its own height to the
 * linked PadEditText as bottom padding.
 */
package eltatro.T2S.UI.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AdBanner;

//底部布局：按可用宽度把三个子View排成一行或两行
public class BottomLayout extends ViewGroup {

    private AdBanner adView;
    private PadEditText padEditText;
    /**
     * Used only in onLayout, in the second and third arrangements, to lift child 0 so it is
     * vertically centred on child 1.
     */
    boolean adInCenter = true;

    public BottomLayout(Context context) {
        super(context);
    }

    public BottomLayout(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
    }

    public BottomLayout(Context context, AttributeSet paramAttributeSet,
            int paramInt) {
        super(context, paramAttributeSet, paramInt);
    }

    @TargetApi(21)
    public BottomLayout(Context context, AttributeSet paramAttributeSet,
            int paramInt1, int paramInt2) {
        super(context, paramAttributeSet, paramInt1, paramInt2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured with the parent's own specs before their widths are compared.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        View child0 = getChildAt(0);
        View child1 = getChildAt(1);
        View child2 = getChildAt(2);
        int width0 = child0.getMeasuredWidth();
        int height0 = child0.getMeasuredHeight();
        int width1 = child1.getMeasuredWidth();
        int height1 = child1.getMeasuredHeight();
        int width2 = child2.getMeasuredWidth();
        int height2 = child2.getMeasuredHeight();
        int height;
        // For example, with widthSize 720, width0 500 and width1 300, the remainder 220 is less
        // than 300, so child 0 takes a full row below and the height is height0+height1. Child 2
        // sits beside child 1 in this case, so its height is not counted.
        if (widthSize - width0 < width1) {
            //两行
            height = height0 + height1;
        } else if (widthSize - width0 - width1 < width2) {
            //两行
            height = height1+height2;
        } else {
            //一行
            //高度取决于较高的一个
            height = Math.max(height0, height1);
        }
        // Width always takes the spec size; height only takes the computed value when the parent
        // does not fix it exactly.
        if (heightMode != View.MeasureSpec.EXACTLY) {
            heightSize = height;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats the same width tests as onMeasure, this time using the width actually assigned.
        int width = r - l;
        int height = b - t;
        View child0 = getChildAt(0);
        View child1 = getChildAt(1);
        View child2 = getChildAt(2);
        int notificationWidth = child0.getMeasuredWidth();
        int notificationHeight = child0.getMeasuredHeight();
        int toggleWidth = child1.getMeasuredWidth();
        int toggleHeight = child1.getMeasuredHeight();
        int settingButtonWidth = child2.getMeasuredWidth();
        int height2 = child2.getMeasuredHeight();
        if (width - notificationWidth < toggleWidth) {
            //两行：第一个占满底部一行
            child0.layout(0, height - notificationHeight, width, height);
            // If an ad banner is attached and its own adInCenter is false, children 1 and 2 drop
            // down to the bottom edge and overlap child 0's row instead of sitting above it.
            if (adView != null && !adView.adInCenter) {
                //如果广告存在且不是孤立显示
                notificationHeight = 0;
            }
            child1.layout(width - toggleWidth, height - notificationHeight - toggleHeight, width, height - notificationHeight);
            //第三个在第二个左边，垂直居中
            int padding2 = toggleHeight - height2 >> 1;
            child2.layout(width - toggleWidth - settingButtonWidth, height - notificationHeight - height2 - padding2, width - toggleWidth, height - notificationHeight - padding2);
        } else if (width - notificationWidth - toggleWidth < settingButtonWidth) {
            //两行：第三个在第二个上方
            if (adInCenter) {
                //负数代表向上伸出一半高度
                int halfOverlap = (toggleHeight - notificationHeight) >> 1;
                child0.layout(0, height - notificationHeight - halfOverlap, notificationWidth, height - halfOverlap);
            } else {
                child0.layout(0, height - notificationHeight, notificationWidth, height);
            }
            child1.layout(width - toggleWidth, height - toggleHeight, width, height);
            // This centres child 2 horizontally over child 1; for example, widths 100 and 60 give
            // 20, so child 2 spans from width-80 to width-20.
            int halfOverlap = (toggleWidth - settingButtonWidth) >> 1;
            child2.layout(width - settingButtonWidth - halfOverlap, height - toggleHeight - height2, width - halfOverlap, height - toggleHeight);
        } else {
            //一行
            if (adInCenter) {
                //负数代表向上伸出一半高度
                int halfOverlap = (toggleHeight - notificationHeight) >> 1;
                child0.layout(0, height - notificationHeight - halfOverlap, notificationWidth, height - halfOverlap);
            } else {
                child0.layout(0, height - notificationHeight, notificationWidth, height);
            }
            //第二个 在整体右边
            child1.layout(width - toggleWidth, height - toggleHeight, width, height);
            //第三个在第二个左边，垂直居中
            int padding2 = toggleHeight - height2 >> 1;
            child2.layout(width - toggleWidth - settingButtonWidth, height - height2 - padding2, width - toggleWidth, height - padding2);
        }
        // The padding equals this layout's full height, and PadEditText adds it to the area it
        // scrolls into view.
        if (padEditText != null){
                padEditText.setPaddingBottom(height);
        }
    }

    /**
     * Only onLayout reads this flag, but requestLayout also triggers a new measure pass.
     */
    public void setAdInCenter(boolean isAdInCenter) {
        adInCenter = isAdInCenter;
        requestLayout();
    }

    /**
     * Only stores the reference; the banner's own flag takes effect at the next layout.
     */
    public void setAD(AdBanner adBanner) {
        adView = adBanner;
    }

    public void setET(PadEditText padEditText) {
        this.padEditText = padEditText;
    }
}
