package app.core;

import kotlin.jvm.functions.Function2;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;

public final class OpenSourceLicenseLoader extends SuspendLambda implements Function2 {
    public OpenSourceLicenseLoader(Continuation<? super OpenSourceLicenseLoader> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        return new OpenSourceLicenseLoader(continuation).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation<UnitValue> create(Object obj, Continuation<?> continuation) {
        return (Continuation<UnitValue>) (Continuation) new OpenSourceLicenseLoader((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        ResultKt.throwIfFailed(obj);
        AssetManager assets = AppUtils.getApplicationInstance().getAssets();
        Gson gson = new Gson();
        try {
            String[] assetFiles = assets.list("OpenSourceLicense");
            if (assetFiles == null) {
                return Defaults2.EMPTY;
            }
            ArrayList list = new ArrayList(assetFiles.length);
            for (String assetFile : assetFiles) {
                InputStream stream = assets.open(ErrorUtils.concat(assetFile, "OpenSourceLicense/"));
                try {
                    try {
                        Class cls = OpenSourceLicenseEntry.class;
                        Charset charset = TextCharsets.DEFAULT;
                        list.add((OpenSourceLicenseEntry) gson.fromJson(Helpers2.readFully(new InputStreamReader(stream, charset)), cls));
                    } catch (Exception e) {
                        // An entry that fails to parse is skipped unless cancelled or AppUtils.DEBUG is set.
                        if (e instanceof CancellationException) {
                            throw sneakyThrow(e);
                        }
                        if (AppUtils.DEBUG) {
                            throw sneakyThrow(e);
                        }
                    }
                    result = UnitValue.INSTANCE;
                } catch (Throwable th) {
                    CloseableUtils.closeFinally(stream, th);
                    throw sneakyThrow(th);
                }
                CloseableUtils.closeFinally(stream, null);
            }
            return list;
        } catch (Exception e) {
            if (e instanceof CancellationException) {
                throw sneakyThrow(e);
            }
            if (AppUtils.DEBUG) {
                throw sneakyThrow(e);
            }
            return Defaults2.EMPTY;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
