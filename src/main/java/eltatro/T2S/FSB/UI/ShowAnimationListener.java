/*
 * Drives the bar opening: each update stores progress as animProgress and redraws, and the end
 * clears tweenAnimator, stops clipping and leaves the bar fully open.
 */
package eltatro.T2S.FSB.UI;

import unnamed.ProgressAnimator;

public final class ShowAnimationListener implements ProgressAnimator.Listener
{
	final FSBLayout layout;

	public ShowAnimationListener(FSBLayout layout)
	{
		this.layout=layout;
	}

	@Override
	public final boolean onUpdate(float progress)
	{
		layout.animating=true;
		layout.animProgress=progress;
		layout.postInvalidate();
		return false;
	}

	@Override
	public final void onEnd()
	{
		layout.tweenAnimator=null;
		layout.animating=false;
		layout.animProgress=1;
		layout.postInvalidate();
	}
}
