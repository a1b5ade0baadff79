/*
 * Continuation for copyToCache that stores its locals in fields while the copy is suspended.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;

public final class UriFetchContinuation extends BaseContinuation {
  public Object result;
  public int state;
  public ObjectRef response;
  public EpubBook.DefaultEpubSource fetcher;
  public Uri uri;
  public ObjectRef cachedResponse;
  public final EpubBook.DefaultEpubSource owner;

  public UriFetchContinuation(EpubBook.DefaultEpubSource owner, Continuation<? super UriFetchContinuation> completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public Object invokeSuspend(Object result) throws IOException, FileAccessException {
    this.result = result;
    // The top bit of state is set before re-entering copyToCache with this continuation and a null
    // first argument.
    state |= Integer.MIN_VALUE;
    return EpubBook.DefaultEpubSource.copyToCache(owner, null, this);
  }
}
