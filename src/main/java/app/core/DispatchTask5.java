/*
 * Runnable that carries a payload and a kind code choosing what to do with it. It can execute a
 * task, run a scheduled target, register a flags listener with a remote flag retriever, deliver a
 * loaded native ad to the listener for its template id, or perform a pending action. Only the
 * flags and native-ad branches hold their own logic; the others call straight into the payload.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class DispatchTask5 implements Runnable {
    // Selects which of the bundled tasks this runnable performs on its payload.
    public final int kind;
    public final Object payload;

    public DispatchTask5(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        // Kind 0 executes an AbstractTask, 1 runs a ScheduledTarget, 2 registers a flags listener,
        // 3 dispatches a native ad, and any other value performs a PendingAction. The payload must
        // match, or the cast throws ClassCastException.
        int i = this.kind;
        if (i != 0) {
            BinderProxyBase proxy = null;
            if (i == 1) {
                ScheduledTarget.runScheduled((ScheduledTarget) this.payload);
            } else {
                if (i != 2) {
                    if (i != 3) {
                        ((PendingAction) this.payload).perform();
                        return;
                    }
                    final NativeAdDispatcher dispatcher = (NativeAdDispatcher) this.payload;
                    SharedRegistry registry = NativeAdDispatcher.registry;
                    try {
                        NativeTemplate template = dispatcher.template;
                        // The template id picks the listener: 1 install, 2 content, 3 custom
                        // template by its id, 6 unified, 7 custom format; any other id logs a
                        // warning. An ad is pulled from its provider only when the matching
                        // listener is set.
                        int e2 = template.templateId();
                        if (e2 != 1) {
                            if (e2 != 2) {
                                if (e2 != 3) {
                                    if (e2 != 6) {
                                        if (e2 != 7) {
                                            AdsLog.logWarning("Wrong native template id!");
                                        } else {
                                            // Custom-format ads go to their listener without the
                                            // adapter source being set.
                                            ServiceCallback2 serviceCallback2 = dispatcher.listeners.customFormatListener;
                                            if (serviceCallback2 != null) {
                                                serviceCallback2.registerListener((CustomAd) dispatcher.customAdProvider.get());
                                            }
                                        }
                                    } else if (dispatcher.listeners.unifiedAdListener != null) {
                                        dispatcher.setAdapterSource("Google", true);
                                        dispatcher.listeners.unifiedAdListener.onUnifiedAdLoaded((UnifiedAd) dispatcher.unifiedAdProvider.get());
                                    }
                                } else {
                                    NativeListeners listeners = dispatcher.listeners;
                                    String l = template.customTemplateId();
                                    // Looks up the listener by the template's custom id, and
                                    // delivers only if one is registered. The adapter source is
                                    // set here only when the template has source info.
                                    if (((TemplateAdListener) listeners.customTemplateListeners.getOrDefault(l, null)) != null) {
                                        if (dispatcher.template.sourceInfo() != null) {
                                            dispatcher.setAdapterSource("Google", true);
                                        }
                                        NativeListeners listeners2 = dispatcher.listeners;
                                        String l2 = dispatcher.template.customTemplateId();
                                        ((TemplateAdListener) listeners2.customTemplateListeners.getOrDefault(l2, null)).onTemplateAdLoaded((TemplateAd) dispatcher.templateAdProvider.get());
                                    }
                                }
                            } else if (dispatcher.listeners.contentAdListener != null) {
                                dispatcher.setAdapterSource("Google", true);
                                dispatcher.listeners.contentAdListener.onContentAdLoaded((ServiceBinder) dispatcher.contentAdProvider.get());
                            }
                        } else if (dispatcher.listeners.installAdListener != null) {
                            dispatcher.setAdapterSource("Google", true);
                            dispatcher.listeners.installAdListener.onInstallAdLoaded((InstallAd) dispatcher.installAdProvider.get());
                        }
                    } catch (RemoteException unused) {
                        // A RemoteException from the template or a listener is logged at level 6
                        // with no message, and dispatch stops.
                        AdsLog.logAtLevel(6);
                    }
                    return;
                }
                // Loads the flag retriever supplier binder through the context's remote loader. If
                // the binder's local interface is already a FlagRetrieverProxy it is used as is;
                // otherwise the binder is wrapped in a new one.
                FlagsClient flagsClient = ((AdsInitializer) this.payload).flagsClient;
                FlagsListener listener = new FlagsListener();
                Context context = flagsClient.context;
                try {
                    RemoteLoader loader = RemoteLoader.forContext(context);
                    IBinder b = loader.loadBinder("com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy");
                    if (b != null) {
                        IInterface queryLocalInterface = b.queryLocalInterface("com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
                        proxy = queryLocalInterface instanceof FlagRetrieverProxy ? (FlagRetrieverProxy) queryLocalInterface : new FlagRetrieverProxy(b);
                    }
                } catch (Exception e5) {
                    // Any loading failure is wrapped in a LoadException just so its message can be
                    // logged; the method then returns without registering.
                    try {
                        throw new LoadException(e5);
                    } catch (LoadException e7) {
                        String valueOf22 = String.valueOf(e7.getMessage());
                        AdsLog.logError("Could not load com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy:".concat(valueOf22));
                        return;
                    }
                }
                // A null binder leaves proxy null, so nothing is sent.
                if (proxy == null) {
                    return;
                }
                try {
                    // Sends the new FlagsListener as a binder in transaction 1; a RemoteException
                    // here is logged and swallowed.
                    Parcel parcel = proxy.obtainParcel();
                    ParcelHelper.writeBinder(parcel, listener);
                    proxy.sendTransaction(parcel, 1);
                } catch (RemoteException e3) {
                    String valueOf = String.valueOf(e3.getMessage());
                    AdsLog.logError("Error calling setFlagsAccessedBeforeInitializedListener: ".concat(valueOf));
                }
            }
        } else {
            // Kind 0 calls execute on the AbstractTask directly, on whatever thread runs this
            // runnable.
            AbstractTask abstractTask = (AbstractTask) this.payload;
            Thread.currentThread();
            ((AbstractTask) this.payload).execute();
        }
    }
}
