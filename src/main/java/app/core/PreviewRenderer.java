/*
 * Renders a response by building an adapter through the factory around a blank View and the first
 * response entry. It then schedules a render step that dispatches the adapter's handle together
 * with the render key and payload. The returned step waits for the ACK event and then yields the
 * adapter's value, and canRender allows this only when settings and a render payload are present.
 */
package app.core;

import android.content.Context;
import android.view.View;

import java.util.Collections;

public final class PreviewRenderer implements RenderHandler {

	public final Context context;
	public final EventScheduler scheduler;
	public final TaskExecutorService dispatcher;
	public final RenderCallback settings;
	public final RtbAdapterFactory engine;

	public PreviewRenderer(Context context, RtbAdapterFactory engine, EventScheduler scheduler, TaskExecutorService dispatcher, RenderCallback settings) {
		this.context = context;
		this.engine = engine;
		this.scheduler = scheduler;
		this.dispatcher = dispatcher;
		this.settings = settings;
	}

	@Override
	public final RenderResult render(RequestData request, ResponseData response) {
		// Assumes response.entries is not empty, since get(0) needs a first entry.
		EmptySetAdapter emptySetAdapter = new EmptySetAdapter(new View(this.context), (ResponseEntry) response.entries.get(0));
		AdapterResult rtbResponse = this.engine.create(new AdapterContext(request, response, null), emptySetAdapter);
		TaggedBinding renderScheduler = new TaggedBinding(rtbResponse.getHandle(), response.renderInfo.key, response.renderInfo.payload);
		RenderStep awaitAck = new RenderStep(
				this.scheduler,
				RenderEvent.CUSTOM_RENDER_SYN,
				StepInput.INITIAL,
				Collections.emptyList(),
				this.dispatcher.submitTask(new CallableWrapper(2, new DispatchLambda(2, this, renderScheduler)))
		).withEvent(RenderEvent.CUSTOM_RENDER_ACK);
		return new RenderStep(
				awaitAck.scheduler,
				awaitAck.event,
				awaitAck.input,
				awaitAck.dependencies,
				awaitAck.source,
				AppUtils3.chainWithExecutor(
						awaitAck.future,
						new SignalProvider(1, AppUtils3.wrapNullableValue(rtbResponse.getValue())),
						Tags.defaultRunner
				)
		).build();
	}

	@Override
	public final boolean canRender(RequestData request, ResponseData response) {
		return settings != null && response.renderInfo != null && response.renderInfo.payload != null;
	}
}
