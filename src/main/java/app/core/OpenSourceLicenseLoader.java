package app.core;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * Reads the open-source licence list: one JSON file per entry under assets/OpenSourceLicense.
 * Runs off the main thread (the about screen calls it within withContext).
 */
public final class OpenSourceLicenseLoader {
    /** When set, a file that fails to parse is an error instead of being skipped. */
    public static boolean DEBUG = false;

    public static List<OpenSourceLicenseEntry> load(Context context) {
        AssetManager assets = context.getAssets();
        Gson gson = new Gson();
        try {
            String[] assetFiles = assets.list("OpenSourceLicense");
            if (assetFiles == null) {
                return Collections.emptyList();
            }
            ArrayList<OpenSourceLicenseEntry> list = new ArrayList<>(assetFiles.length);
            for (String assetFile : assetFiles) {
                InputStream stream = assets.open("OpenSourceLicense/" + assetFile);
                try (stream) {
                    try {
                        list.add(gson.fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), OpenSourceLicenseEntry.class));
                    } catch (Exception e) {
                        // An entry that fails to parse is skipped unless cancelled or DEBUG is set.
                        if (e instanceof CancellationException) {
                            throw sneakyThrow(e);
                        }
                        if (DEBUG) {
                            throw sneakyThrow(e);
                        }
                    }
                }
            }
            return list;
        } catch (Exception e) {
            if (e instanceof CancellationException) {
                throw sneakyThrow(e);
            }
            if (DEBUG) {
                throw sneakyThrow(e);
            }
            return Collections.emptyList();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
