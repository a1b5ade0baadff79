/*
 * Adapter that forwards callbacks to a target chosen by kind. As a listener it subscribes
 * callbacks through a CallbackHolder; as a result callback it hands a returned Uri to either the
 * editor or the file browser.
 */
package app.core;

import android.net.Uri;

import eltatro.T2S.file.text.TextFileModel;

public final class CallbackAdapter3 implements Listener2, ResultCallback9
{

  public final int kind;
  public final Object target;

  public CallbackAdapter3(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void subscribe(StringCallback callback) {
    CallbackHolder holder = (CallbackHolder) target;
    // Locking on the holder makes the pending-list update and the delegate subscription one step
    // for other threads using the same holder.
    synchronized (holder) {
      // A deferred delegate also gets the callback kept in pending, and it is still subscribed
      // right away below.
      if (holder.delegate instanceof DeferredDelegate)
        holder.pending.add(callback);

      holder.delegate.subscribe(callback);
    }
  }

  @Override
  public final void onResult(Object value) {
    // Any kind other than 1 treats the target as the file browser; a null Uri does nothing on
    // either path.
    if (kind != 1) {
      FileBrowserFragment browser = (FileBrowserFragment) target;
      Uri uri = (Uri) value;
      int requestCode = FileBrowserFragment.REQUEST_CODE;
      if (uri != null) {
        FileBrowserPresenter presenter = browser.getPresenter();
        presenter.onUriSelected(uri);
      }
      return;
    }
    EditorFragment editor = (EditorFragment) target;
    Uri uri = (Uri) value;
    int requestCode = EditorFragment.REQUEST_CODE;
    if (uri != null) {
      TextFileModel model = editor.getModel();
      model.getClass();
      // The Uri is loaded by a UriLoader coroutine in the model's lifecycle scope, so the load is
      // tied to that lifecycle owner.
      AppUtils3.lifecycleScopeOf(model.getLifecycleOwner()).launch(new UriLoader((EditorViewModel) model, uri, null));
    }
  }
}
