package app.core;

/**
 * Abstract base that only groups these callback interfaces for hosts.
 */
public abstract class BaseHost implements
HostCallbacks.Listener, ListenerHost, InteractionHost, NavigationHost, NetworkHost,
UiState, GetContext, MenuCallback, BasePresenter,
DefShare, DefExport, CompanionCallback, ItemListener, ItemHandler,
NavigationCallback, HomePresenter, ContentCallback, Util, ListAdapterHost,
InfoHost, UtilCallback, EntryCallback, PropertyProvider, UtilHost,
VerticalScrollConsumer, TextChangeWatcher, PopupWatcher, SortCallback,
LessonCanceller, ModelCallback, AppAdapterHost, MediaServiceProvider,
ServiceHost, TransportCallback, Trainer, NavigationListener,
Sensor, SearchCallback, MediaBrowserClient, ResultHandler,
NotifyFunction {
}
