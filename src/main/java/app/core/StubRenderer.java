/*
 * Final renderer that is also a Handler callback. It can be constructed, but calling any of its
 * overrides, handleMessage included, throws.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

/**
 * Renderer whose members are all unsupported and throw.
 */
public final class StubRenderer extends RendererBase implements Handler.Callback
{
	@Override
	public final int supportsFormat(TrackFormat format)
	{
		// throw null raises a NullPointerException, and every other override here does the same.
		throw null;
	}

	@Override
	public final String getName()
	{
		throw null;
	}

	@Override
	public final void onStreamChanged(long startPositionUs, long offsetUs)
	{
		throw null;
	}

	@Override
	public final void render(long positionUs, long elapsedRealtimeUs)
	{
		throw null;
	}

	@Override
	public final boolean isReady()
	{
		throw null;
	}

	@Override
	public final boolean isEnded()
	{
		throw null;
	}

	@Override
	public final void onEnabled(boolean joining, long positionUs)
	{
		throw null;
	}

	@Override
	public final void onDisabled()
	{
		throw null;
	}

	@Override
	public final boolean handleMessage(Message msg)
	{
		throw null;
	}

	protected StubRenderer()
	{
		super(0);
	}
}
