/*
 * Fetches a response by trying the local source first and running asyncTask on it. A
 * FetchException from either step sends the request on to the remote source through
 * RemoteFallback. Every stage runs on dispatcher.
 */
package app.core;

import java.util.concurrent.ExecutionException;

public final class ResultFetcher {
	public final TaskExecutorService dispatcher;
	public final RemoteUrlAndCacheKeyClientTask converter;
	public final ValueSupplier scheduler;

	public ResultFetcher(Key dispatcher, RemoteUrlAndCacheKeyClientTask converter,
						 ValueSupplier scheduler) {
		this.dispatcher = dispatcher;
		this.converter = converter;
		this.scheduler = scheduler;
	}

	public final ResultFuture fetch(RequestParams request, ResponseSource localSource, ResponseSource remoteSource, AsyncTransform asyncTask) {
		String requestKey = request.key;
		RequestUtils requestUtils = ServiceRegistry.instance.requestUtils;
		boolean shouldBypassCache = RequestUtils.shouldSkipCache(requestKey);
		SettableResult localSourceTask;
		// For keys that must skip the cache, local lookup is replaced by an already failed result,
		// so control goes straight to the remote fallback.
		if (shouldBypassCache) {
			FetchException remoteHandler = new FetchException(1);
			localSourceTask = new FailedResult(remoteHandler);
		} else
			localSourceTask = ResultFutures.catchingAsync(localSource.transform(request), ExecutionException.class, ExecutionExceptionUnwrapper.INSTANCE, this.dispatcher);

		// The catch wraps the transform as well, so a FetchException from asyncTask also triggers
		// the remote fallback.
		ResultFuture resultTask =
			ResultFutures.catchingAsync(ResultFutures.transformAsync(ResultWrapper.wrap(localSourceTask), asyncTask, this.dispatcher), FetchException.class, new RemoteFallback(this, remoteSource, request, asyncTask), this.dispatcher);

		return resultTask;
	}
}
