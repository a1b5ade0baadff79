/*
 * Supplies a signal generator object in two ways: fromBinder asks an already bound service
 * interface for it, and load creates a generator creator from a dynamically loaded module and asks
 * that creator for one. Both paths pass the same context wrapped in an ActivityRef together with
 * the stored signals source. getDefault yields null, so null is the fallback value.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class AdSignalGenerator extends AdSignalProvider {
    public final Context context;
    public final AdapterCreator signalsProvider;

    public AdSignalGenerator(Context context, SignalsSource source) {
        this.context = context;
        this.signalsProvider = source;
    }

    @Override
    public final Object getDefault() {
        return null;
    }

    @Override
    public final Object fromBinder(ServiceBinderInterface binderInterface) {
        Context context = this.context;
        return binderInterface.listItems(new ActivityRef<>(context), this.signalsProvider, 223104000);
    }

    @Override
    public final Object load() {
        // Returns null when the generator module cannot be loaded or the remote call fails
        Context context1 = this.context;
        ActivityRef generatorRef = new ActivityRef<>(context1);

        SignalResult result = null;
        try {
            SignalGenerator creator;
            try {
                // A null binder leaves creator null, so the createGenerator call below throws
                // NullPointerException, which the outer catch turns into a null result.
                IBinder binder = DynamiteLoader.forContext(this.context).instantiate("com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl");
                if (binder == null) {
                    creator = null;
                } else {
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator");
                    // A local interface of the expected type means the binder lives in this
                    // process and is used directly; otherwise calls go through a proxy over the
                    // binder.
                    creator = local instanceof SignalGenerator ? (SignalGenerator) local : new SignalGeneratorProxy(binder);
                }
            } catch (Exception e) {
                // Every exception raised while loading is wrapped in SignalException, so the one
                // outer catch handles loading failures and call failures alike.
                throw new SignalException(e);
            }
            result = creator.createGenerator(generatorRef, this.signalsProvider);
        } catch (SignalException | RemoteException | NullPointerException e) {
            result = null;
        }

        return result;
    }
}
