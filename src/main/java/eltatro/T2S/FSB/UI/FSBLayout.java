/*
 * A ViewGroup that pins its last child, a button panel, vertically centred to the left or right
 * edge and lays every other child beside it, drawing an opaque black pill-shaped bar behind them
 * while any is visible. Measuring adds the widest visible child to the panel width, caps it at
 * maxWidth, and tells the listener when the other children all become hidden or stop being so.
 * setFSBTranslation clamps a drag offset that onLayout and dispatchDraw apply on their next pass.
 * startRunnable collapses the bar and hides the children, and ShowAnimationListener drives the
 * opening.
 */
package eltatro.T2S.FSB.UI;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import eltatro.T2S.R;

import unnamed.ProgressAnimator;

public class FSBLayout extends ViewGroup
{
	/**
	 * Captured in addView by its id; setGravity and setFSBTranslation dereference it, so that
	 * child must be added before they are called.
	 */
	public View panelView;
	private int lastChildWidth;
	private int lastChildHeight;
	/**
	 * True when every child but the last is GONE; lastAllHidden keeps the previous measure's value
	 * so the listener fires only on a change.
	 */
	public boolean allHidden = true;
	boolean lastAllHidden = true;

	public interface SizeChangeListener
	{
		void onSizeChanged(int w,int h,int gravity);
	}

	public SizeChangeListener listener;

	/**
	 * Overwritten from the last child's layout params on every layout pass.
	 */
	public int gravity=Gravity.LEFT;

	private int buttonInset;
	private int textMargin;
	private int borderSize;
	private int maxWidth;

	/**
	 * Reused by each animated draw and reset before it is refilled.
	 */
	Path clipPath=new Path();

	static Paint maskPaint;

	static
	{
		maskPaint=new Paint();
		maskPaint.setColor(0xFF000000);
	}

	public ProgressAnimator tweenAnimator;
	public  ProgressAnimator slideAnimator;

	View fsbView;

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public FSBLayout(Context context,AttributeSet attrs,int defStyleAttr,int defStyleRes)
	{
		super(context,attrs,defStyleAttr,defStyleRes);
	}

	public FSBLayout(Context context)
	{
		super(context);
	}

	public FSBLayout(Context context,AttributeSet attrs)
	{
		super(context,attrs);
	}

	public FSBLayout(Context context,AttributeSet attrs,int defStyle)
	{
		super(context,attrs,defStyle);
	}

	@Override
	public void addView(View child,int index,ViewGroup.LayoutParams params)
	{
		super.addView(child,index,params);
		if(child.getId()==R.id.FSB_P)
		{
			panelView=child;
			fsbView=panelView.findViewById(R.id.FSB);
			borderSize=getContext().getResources().getDimensionPixelSize(R.dimen.FSB_border_size);
			// Half the gap between border and button size, e.g. a 60 px border and a 40 px button
			// give 10.
			buttonInset=(borderSize - getContext().getResources().getDimensionPixelSize(R.dimen.float_button_size)) >> 1;
			textMargin=getContext().getResources().getDimensionPixelSize(R.dimen.FSB_text_margin);
		}
	}

	public void setGravity(int value)
	{
		FSBLayoutParams params=(FSBLayoutParams)panelView.getLayoutParams();
		params.gravity=value;
		this.gravity=value;
	}

	@Override
	protected void onMeasure(int widthSpec,int heightSpec)
	{
		int width=0;
		int height=0;

		// The last child is the button panel; the other children are placed beside it
		View subPanel=getChildAt(getChildCount() - 1);
		measureChild(subPanel,widthSpec,heightSpec);
		lastChildWidth=subPanel.getMeasuredWidth();
		lastChildHeight=subPanel.getMeasuredHeight();
		allHidden=true;
		for(int i=0,m=getChildCount() - 1;i < m;i++)
		{
			View child=getChildAt(i);
			if(child.getVisibility() == View.GONE)
			{
				continue;
			}
			allHidden=false;
			measureChild(child,widthSpec,heightSpec);
			int childWidth=child.getMeasuredWidth();
			int childHeight=child.getMeasuredHeight();
			if(width < childWidth)
				width=childWidth;
			if(height < childHeight)
				height=childHeight;
		}
		// E.g. widest visible child 200, panel 60, inset 10, margin 8 gives 278 before the cap; if
		// setMaxWidth was never called the cap is 0 and so is the width.
		width+=lastChildWidth;
		if(!allHidden)
			width+=buttonInset + textMargin;
		if(width > maxWidth)
		{
			width=maxWidth;
		}
		if(height < lastChildHeight)
			height=lastChildHeight;
		if((lastAllHidden != allHidden) && (listener != null))
		{
			// Passes the current width and the newly measured width.
			listener.onSizeChanged(getWidth(),width,gravity);
		}
		lastAllHidden=allHidden;

		setMeasuredDimension(width,height);
	}

	@Override
	protected void onLayout(boolean changed,int left,int top,int right,int bottom)
	{
		View subPanel=getChildAt(getChildCount() - 1);
		FSBLayoutParams params=(FSBLayoutParams)subPanel.getLayoutParams();
		gravity=params.gravity;
		// Explicit sizes are used as given, MATCH_PARENT takes the full span and WRAP_CONTENT the
		// measured size.
		int childWidth=params.width != ViewGroup.LayoutParams.MATCH_PARENT ? params.width : (right - left);
		int childHeight=params.height != ViewGroup.LayoutParams.MATCH_PARENT ? params.height : (bottom - top);
		if(childWidth == FrameLayout.LayoutParams.WRAP_CONTENT)
			childWidth=subPanel.getMeasuredWidth();
		if(childHeight == FrameLayout.LayoutParams.WRAP_CONTENT)
			childHeight=subPanel.getMeasuredHeight();

		// Equal top and bottom margins centre the panel vertically.
		int subTop=((bottom - top) - childHeight) >> 1;
		if(gravity == Gravity.RIGHT)
			subPanel.layout(right - childWidth + translationX + overflowX,top + subTop + translationY,right + translationX+overflowX,bottom - subTop + translationY);
		else
			subPanel.layout(translationX+overflowX,top + subTop + translationY,childWidth + translationX+overflowX,bottom - subTop + translationY);

		int childLeft,childRight;
		// The other children fill the space between the panel and the inset plus margin on the
		// opposite side.
		if(gravity == Gravity.RIGHT)
		{
			childLeft=left + buttonInset + textMargin;
			childRight=right - childWidth;
		}
		else
		{
			childLeft=left + childWidth;
			childRight=right - buttonInset - textMargin;
		}
		int addLeft;
		// Shifts the children along with an overflowing drag, e.g. border 60, inset 10, margin 8
		// and ratio 0.5 give 21 px, negated for left gravity.
		if(gravity == Gravity.RIGHT)
			addLeft=(int)((borderSize - buttonInset - textMargin) * overflowRatio);
		else
			addLeft=-(int)((borderSize - buttonInset - textMargin) * overflowRatio);

		for(int i=0,m=getChildCount() - 1;i < m;i++)
		{
			View child=getChildAt(i);
			FSBLayoutParams childParams=(FSBLayoutParams)child.getLayoutParams();
			childHeight=childParams.height != ViewGroup.LayoutParams.MATCH_PARENT ? childParams.height : (bottom - top);
			if(childHeight == FrameLayout.LayoutParams.WRAP_CONTENT)
				childHeight=child.getMeasuredHeight();
			subTop=((bottom - top) - childHeight) >> 1;
			child.layout(childLeft + translationX+addLeft,top + subTop + translationY,childRight + translationX+addLeft,bottom - subTop + translationY);
		}
	}

	/**
	 * Set by setFSBTranslation, which requests no layout; they take effect on the next layout and
	 * draw.
	 */
	int translationX=0;
	int translationY=0;

	/**
	 * overflowX is how far the drag has gone past the button inset; overflowRatio is that distance
	 * over the width minus the border, capped at 1.
	 */
	public int overflowX=0;
	public float overflowRatio=0;

	public boolean sticky = false;

	public int getFSBTranslationY()
	{
		return translationY;
	}

	public int getFSBTranslationX()
	{
		return translationX;
	}

	public void setFSBTranslation(int x,int y)
	{
		if(allHidden)
		{
			// With the bar hidden, horizontal movement is limited to half the difference between
			// the panel and button widths.
			int movementX=(panelView.getWidth() - fsbView.getWidth()) >> 1;
			if(x >= 0)
				translationX=Math.min(x,movementX);
			else
				translationX=Math.max(x,-movementX);
		}
		else
		{
			// Past the button inset, the drag moves the whole panel and tracks how far it went
			if(gravity == Gravity.RIGHT)
			{
				// E.g. inset 10, width 300, border 60 and x of -130 give translationX -10,
				// overflowX -120 and ratio 0.5.
				if(x < 0)
				{
					translationX=Math.max(x,-buttonInset);
					if(translationX == -buttonInset)
					{
						overflowX=Math.max(buttonInset + x,-(getWidth() - borderSize));
						overflowRatio=((float)(buttonInset + x)) / ((float)-(getWidth() - borderSize));
					}
				}
				else
				{
					translationX=Math.min(x,buttonInset);
					overflowX=0;
					overflowRatio=0;
				}
			}
			else
			{
				if(x > 0)
				{
					translationX=Math.min(x,buttonInset);
					if(translationX == buttonInset)
					{
						overflowX=Math.min(x - buttonInset,getWidth() - borderSize);
						overflowRatio=((float)(x - buttonInset)) / ((float)(getWidth() - borderSize));
					}
				}
				else
				{
					translationX=Math.max(x,-buttonInset);
					overflowX=0;
					overflowRatio=0;
				}
			}
			overflowRatio=Math.min(overflowRatio,1);
		}
		// E.g. a height of 100 and a button of 60 limit the vertical offset to plus or minus 20.
		int movementY=(getHeight() - fsbView.getHeight()) >> 1;
		if(y > movementY)
		{
			y=movementY;
		}
		else if(y < -movementY)
		{
			y=-movementY;
		}
		translationY=y;
	}

	Runnable onHideCallback;

	public void setOnMsgHideCallback(Runnable callback)
	{
		onHideCallback = callback;
	}

	/**
	 * Progress is mapped to 1 - progress so the bar shrinks from open to closed.
	 */
	public Runnable startRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			slideAnimator=new ProgressAnimator(new ProgressAnimator.Listener()
			{
				@Override
				public boolean onUpdate(float progress)
				{
					animating=true;
					animProgress=1 - progress;
					postInvalidate();
					return false;
				}

				@Override
				public void onEnd()
				{
					// Posted to the view's message queue so the reset and visibility changes run
					// there after the animator finishes.
					post(new Runnable()
					{
						@Override
						public void run()
						{
							slideAnimator=null;
							animating=false;
							animProgress=0;
							overflowX=0;
							overflowRatio=0;
							for(int i=0,m=getChildCount() - 1;i < m;i++)
							{
								View child=getChildAt(i);
								// Set inside the loop, so with no children besides the panel
								// allHidden is left as it was.
								allHidden=true;
								child.setVisibility(View.GONE);
							}
							if (onHideCallback != null) {
								onHideCallback.run();
							}
						}
					});
				}
			});
			slideAnimator.start();
		}
	};

	public void setMaxWidth(int width)
	{
		maxWidth = width;
	}


	/**
	 * 1 means the bar is fully open and 0 collapsed; animating switches on clipping in
	 * dispatchDraw.
	 */
	float animProgress=0;
	boolean animating=false;

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		if(!allHidden)
		{
			// Two circles of half the button width at the bar ends joined by a rectangle form the
			// pill, drawn before the children so it sits behind them.
			int buttonRadius=fsbView.getWidth() >> 1;
			int vOffset=(getHeight() - fsbView.getHeight()) >> 1;
			int left=borderSize >> 1;
			int right=getWidth() - left;
			if(animating)
			{
				if(gravity == Gravity.RIGHT)
				{
					// The ends are pulled toward the panel's centre, e.g. width 300, border 60 and
					// progress 0.5 give center 270 and move left from 30 to 150.
					int center=getWidth() - (borderSize >> 1) + overflowX;
					left=(int)(center - (center - left) * animProgress);
					right=(int)(center + (right - center) * animProgress);
					clipPath.reset();
					clipPath.addCircle(left + translationX,(getHeight() >> 1) + translationY,buttonRadius, Path.Direction.CW);
					// The circle at the moving end plus the rectangle to the edge limit drawing,
					// children included, to the shrinking bar.
					clipPath.addRect(new RectF(Math.min(left + translationX,getWidth() - borderSize + translationX),0,getWidth(),getHeight()), Path.Direction.CW);
				}
				else
				{
					int center=(borderSize >> 1) + overflowX;
					left=(int)(center - (center - left) * animProgress);
					right=(int)(center + (right - center) * animProgress);
					clipPath.reset();
					clipPath.addCircle(right + translationX,(getHeight() >> 1) + translationY,buttonRadius, Path.Direction.CW);
					clipPath.addRect(new RectF(0,0,Math.max(right + translationX,borderSize + translationX),getHeight()), Path.Direction.CW);
				}
				canvas.clipPath(clipPath);
			}
			canvas.drawCircle(left + translationX,(getHeight() >> 1) + translationY,buttonRadius,maskPaint);
			canvas.drawCircle(right + translationX,(getHeight() >> 1) + translationY,buttonRadius,maskPaint);
			canvas.drawRect(left + translationX,vOffset + translationY,right + translationX,getHeight() - vOffset + translationY,maskPaint);
		}
		super.dispatchDraw(canvas);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs)
	{
		// The generateLayoutParams overrides and checkLayoutParams keep every child on
		// FSBLayoutParams, which onLayout and setGravity cast to.
		return new FSBLayoutParams(getContext(),attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams()
	{
		return new FSBLayoutParams();
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params)
	{
		return new FSBLayoutParams(params);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams params)
	{
		return params instanceof FSBLayoutParams;
	}

	public static final class FSBLayoutParams extends ViewGroup.LayoutParams
	{
		public FSBLayoutParams()
		{
			super(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		public FSBLayoutParams(Context c,AttributeSet attrs)
		{
			super(c,attrs);
		}

		public FSBLayoutParams(ViewGroup.LayoutParams lp)
		{
			super(lp);
		}
		/**
		 * Defaults to RIGHT while the layout's own field starts at LEFT; nothing here reads it
		 * from attributes, so only code such as setGravity changes it.
		 */
		public int gravity=Gravity.RIGHT;
	}
}
