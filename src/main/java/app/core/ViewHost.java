package app.core;

/**
 * Host node contract for attach state, layout requests and a listener, with access to its root
 * view, parent host and media controller.
 */
public interface ViewHost extends HostNode {
  void onAttach();

  PlaybackController getMediaController();

  boolean isAttached();

  void setListener(ConsumerHost listener);

  RootViewHandle getRootView();

  ViewHost getParentHost();

  void onDetach();

  void requestLayout();
}
