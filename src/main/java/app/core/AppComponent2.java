/*
 * Assembles the app's object graph once in the constructor and hands services out through getters.
 * The constructor wraps AppDependencies accessors in small Provider2 adapters and builds factories
 * that take earlier providers as arguments. It wraps most of those factories with
 * ScopedProviders.of, and most getters just call get() on the result. getContentSources,
 * getRecordManager and getPlaybackStateReader instead build a new object on every call. Values
 * read from AppDependencies or the ServiceHolder database go through a Checks helper before use.
 */
package app.core;

import android.content.Context;

public final class AppComponent2
  extends BaseComponent
{
  /**
   * The adapters and getters ask this object again on each request rather than caching what it
   * returns.
   */
  public final AppDependencies core;
  /**
   * Holds the database that getContentSources and getRecordManager read directly and that
   * databaseProvider is built from.
   */
  public final ServiceHolder services;
  public ContextProvider contextProviderRef;
  public Provider2<AppPreferences> preferencesProvider;
  public Provider2<DocumentDao> documentDaoProvider;
  public Provider2<FileStorage> fileStorageProvider;
  public Provider2<DocumentRepositoryImpl> documentRepositoryProvider;
  public DataFactory databaseProvider;
  public Provider2<HistoryStore> historyStoreProvider;
  public Provider2<ClockSource> clockSourceProvider;
  public ScopeProvider scopeProvider;
  public Provider2<NetworkMonitor> networkMonitorProvider;
  public Provider2<SyncCoordinator> syncCoordinatorProvider;
  public Provider2<SpeechEngine> speechEngineProvider;
  public Provider2<TextReader> textReaderProvider;
  public Provider2<AudioCache> audioCacheProvider;
  public DispatcherProvider dispatcherProvider;
  public Provider2<VoiceRepository> voiceRepositoryProvider;
  public Provider2<SpeechPlayer> speechPlayerProvider;
  public Provider2<TextImporter> textImporterProvider;
  public Provider2<ActivityLog> activityLogProvider;
  public Provider2<DocumentLibrary> documentLibraryProvider;
  public Provider2<BookmarkStore> bookmarkStoreProvider;
  public ConfigProvider provider;
  public Provider2<Exporter> exporterProvider;
  public Provider2<SpeechSession> speechSessionProvider;
  public PlaybackControllerFactory playbackControllerFactory;
  public Provider2<ReadingQueue> readingQueueProvider;
  public Provider2<PreferenceRepository> preferenceRepositoryProvider;
  public FixedProvider factoryHolder;
  
  /**
   * Order matters here: each factory receives the provider fields as they stand at that moment, so
   * moving an assignment below a factory that uses it would hand that factory null.
   */
  public AppComponent2(ServiceHolder services, ModuleRegistry registry, AppDependencies core)
  {
    this.core = core;
    this.services = services;
    this.contextProviderRef = new ContextProvider(core);
    // Preferences use the same DataFactory class as databaseProvider, with a different leading
    // integer and fed the context provider instead of the ServiceHolder.
    this.preferencesProvider = ScopedProviders.of(new DataFactory(1, this.contextProviderRef));
    this.documentDaoProvider = ScopedProviders.of(new DocumentDaoFactory(this.contextProviderRef));
    this.fileStorageProvider = ScopedProviders.of(new FileStorageFactory(this.contextProviderRef));
    this.documentRepositoryProvider = ScopedProviders.of(new DocumentRepositoryFactory(this.documentDaoProvider, this.fileStorageProvider));
    // Unlike most providers here, databaseProvider is used bare, not wrapped in
    // ScopedProviders.of.
    this.databaseProvider = new DataFactory(0, services);
    this.historyStoreProvider = ScopedProviders.of(new HistoryStoreFactory(this.preferencesProvider, 1));
    // The clock factory, like the activity log factory below, takes no dependencies, so its shared
    // holder instance is wrapped directly.
    this.clockSourceProvider = ScopedProviders.of(ClockSourceFactory.ClockHolder.INSTANCE);
    this.scopeProvider = new ScopeProvider(core);
    this.networkMonitorProvider = ScopedProviders.of(new NetworkMonitorFactory(this.clockSourceProvider, this.scopeProvider));
    this.syncCoordinatorProvider = ScopedProviders.of(new SyncCoordinatorFactory(this.databaseProvider, this.historyStoreProvider, this.networkMonitorProvider));
    this.speechEngineProvider = ScopedProviders.of(new SpeechEngineFactory(this.preferencesProvider));
    this.textReaderProvider = ScopedProviders.of(new TextReaderFactory(this.preferencesProvider));
    this.audioCacheProvider = ScopedProviders.of(new AudioCacheFactory(this.preferencesProvider));
    this.dispatcherProvider = new DispatcherProvider(core);
    this.voiceRepositoryProvider = ScopedProviders.of(new VoiceRepositoryFactory(this.dispatcherProvider));
    this.speechPlayerProvider = ScopedProviders.of(new SpeechPlayerFactory(this.voiceRepositoryProvider, this.speechEngineProvider));
    this.textImporterProvider = ScopedProviders.of(new TextImporterFactory(registry, this.contextProviderRef, this.databaseProvider));
    this.activityLogProvider = ScopedProviders.of(ActivityLogFactory.LogHolder.INSTANCE);
    this.documentLibraryProvider = ScopedProviders.of(new DocumentLibraryFactory(this.databaseProvider, this.dispatcherProvider, this.activityLogProvider, this.voiceRepositoryProvider));
    this.bookmarkStoreProvider = ScopedProviders.of(new BookmarkStoreFactory(this.documentLibraryProvider));
    this.provider = new ConfigProvider(core);
    this.exporterProvider = ScopedProviders.of(new ExporterFactory(this.databaseProvider, this.scopeProvider, this.documentLibraryProvider, this.dispatcherProvider, this.activityLogProvider));
    this.speechSessionProvider = ScopedProviders.of(new SpeechSessionFactory(this.dispatcherProvider, this.speechEngineProvider, this.preferencesProvider, this.speechPlayerProvider));
    // This factory stays unwrapped and is passed straight into PreferenceRepositoryFactory below.
    this.playbackControllerFactory = new PlaybackControllerFactory(this.speechSessionProvider, this.textReaderProvider, this.audioCacheProvider, this.syncCoordinatorProvider, this.speechPlayerProvider);
    this.readingQueueProvider = ScopedProviders.of(new ReadingQueueFactory(this.databaseProvider, this.speechPlayerProvider, this.scopeProvider));
    this.preferenceRepositoryProvider = ScopedProviders.of(new PreferenceRepositoryFactory(this.databaseProvider, this.provider, this.dispatcherProvider, this.exporterProvider, this.playbackControllerFactory, this.voiceRepositoryProvider, this.readingQueueProvider));
    // Takes the same five dependencies as ExporterFactory above, but is a separate unwrapped
    // factory that only feeds the importer factory chain.
    ExportTaskFactory exportTaskFactory = new ExportTaskFactory(this.databaseProvider, this.scopeProvider, this.documentLibraryProvider, this.dispatcherProvider, this.activityLogProvider);
    IndexedFactory indexedFactory = new IndexedFactory(3, this.contextProviderRef, exportTaskFactory, this.syncCoordinatorProvider);
    DocumentImporterFactoryImpl localObject = new DocumentImporterFactoryImpl(indexedFactory);
    // The finished importer factory sits in a FixedProvider, and getNavigationArgs reads it back
    // through its value field.
    this.factoryHolder = new FixedProvider<>(localObject);
  }
  
  public final BookmarkStore getBookmarkStore()
  {
    return this.bookmarkStoreProvider.get();
  }
  
  public final TextImporter getTextImporter()
  {
    return this.textImporterProvider.get();
  }
  
  /**
   * Builds four new content sources on each call; the context and database are re-read and
   * null-checked before each constructor, and OnlineSource also gets dispatchers, preferences and
   * scope.
   */
  public final ContentSources getContentSources()
  {
    Context context = this.core.getContext();
    Checks.notNullFromComponent(context);
    AppDatabase database = this.services.database;
    Checks.notNullFromModule(database);
    LocalFileSource localFileSource = new LocalFileSource(context, database);
    Context context1 = this.core.getContext();
    Checks.notNullFromComponent(context1);
    AppDatabase database1 = this.services.database;
    Checks.notNullFromModule(database1);
    ArchiveSource archiveSource = new ArchiveSource(context1, database1);
    Context context2 = this.core.getContext();
    Checks.notNullFromComponent(context2);
    CoroutineDispatchers dispatchers = this.core.dispatchers();
    Checks.notNullFromComponent(dispatchers);
    AppPreferences preferences = this.preferencesProvider.get();
    AppScope scope = this.core.scope();
    Checks.notNullFromComponent(scope);
    OnlineSource onlineSource = new OnlineSource(context2, dispatchers, preferences, scope);
    Context context3 = this.core.getContext();
    Checks.notNullFromComponent(context3);
    AppDatabase database2 = this.services.database;
    Checks.notNullFromModule(database2);
    SharedTextSource sharedTextSource = new SharedTextSource(context3, database2);
    return new ContentSources(localFileSource, archiveSource, onlineSource, sharedTextSource);
  }
  
  /**
   * A new RecordManager with its own SystemTime is built on each call; only the preferences come
   * from a provider.
   */
  public final RecordManager getRecordManager()
  {
    AppDatabase database = this.services.database;
    Checks.notNullFromModule(database);
    AppPreferences preferences = this.preferencesProvider.get();
    SystemTime systemTime = new SystemTime();
    return new RecordManager(database, preferences, systemTime);
  }
  
  public final Context getAppContext()
  {
    Context context = this.core.getContext();
    Checks.notNullFromComponent(context);
    return context;
  }
  
  /**
   * Returns the DocumentImporterFactoryImpl made at the end of the constructor; the cast is needed
   * because factoryHolder is a raw FixedProvider.
   */
  public final DocumentImporter.Factory getNavigationArgs()
  {
    return (DocumentImporter.Factory)this.factoryHolder.value;
  }
  
  public final DocumentRepository getDocumentRepository()
  {
    return this.documentRepositoryProvider.get();
  }
  
  public final AppPreferences getPreferences()
  {
    return this.preferencesProvider.get();
  }
  
  public final PreferenceRepository getPreferenceRepository()
  {
    return this.preferenceRepositoryProvider.get();
  }
  
  /**
   * The SyncCoordinator from its provider is returned typed as SyncController.
   */
  public final SyncController getSyncController()
  {
    return this.syncCoordinatorProvider.get();
  }
  
  /**
   * Each call makes a new PlaybackStateReader, though all four of its inputs come from providers.
   */
  public final PlaybackStateReader getPlaybackStateReader()
  {
    return new PlaybackStateReader(this.speechEngineProvider.get(), this.textReaderProvider.get(), this.audioCacheProvider.get(), this.speechPlayerProvider.get());
  }
  
  /**
   * Adapts AppDependencies.getContext to Provider2; each get asks core again and null-checks the
   * result, so no context is kept here.
   */
  public static final class ContextProvider
    implements Provider2
  {
    public final AppDependencies core;
    
    public ContextProvider(AppDependencies core)
    {
      this.core = core;
    }
    
    @Override
    public final Object get()
    {
      Context context = this.core.getContext();
      Checks.notNullFromComponent(context);
      return context;
    }
  }
  
  /**
   * Same pattern for the app scope: read from core on every get and checked for null.
   */
  public static final class ScopeProvider
    implements Provider2
  {
    public final AppDependencies core;
    
    public ScopeProvider(AppDependencies core)
    {
      this.core = core;
    }
    
    @Override
    public final Object get()
    {
      AppScope scope = this.core.scope();
      Checks.notNullFromComponent(scope);
      return scope;
    }
  }
  
  /**
   * Same pattern for the coroutine dispatchers, which several factories above take as a
   * dependency.
   */
  public static final class DispatcherProvider
    implements Provider2
  {
    public final AppDependencies core;
    
    public DispatcherProvider(AppDependencies core)
    {
      this.core = core;
    }
    
    @Override
    public final Object get()
    {
      CoroutineDispatchers dispatchers = this.core.dispatchers();
      Checks.notNullFromComponent(dispatchers);
      return dispatchers;
    }
  }
  
  /**
   * Same pattern for the app config, which PreferenceRepositoryFactory receives through the
   * provider field.
   */
  public static final class ConfigProvider
    implements Provider2
  {
    public final AppDependencies core;
    
    public ConfigProvider(AppDependencies core)
    {
      this.core = core;
    }
    
    @Override
    public final Object get()
    {
      AppConfig config = this.core.config();
      Checks.notNullFromComponent(config);
      return config;
    }
  }
}
