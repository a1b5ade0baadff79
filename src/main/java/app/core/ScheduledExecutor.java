/*
 * Scheduled thread pool with three core threads made by the given NamedThreadFactory2.
 */
package app.core;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ScheduledExecutor extends ScheduledThreadPoolExecutor
{
	public ScheduledExecutor(NamedThreadFactory2 namedThreadFactory) {
		super(3, namedThreadFactory);
	}
}
