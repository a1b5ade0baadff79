package app.core;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * The latest-version check behind the drawer's update banner: at most once in seven days it
 * reads the version descriptor (JSON, UpdateInfo) from the address in the setting
 * "update_check_url" and publishes the outcome; with no address set nothing is contacted. The
 * application keeps one.
 */
public final class BannerSource {
    public static final long CHECK_INTERVAL = TimeUnit.DAYS.toMillis(7);
    public final SharedPreferences preferences;
    public final ObservableState<Outcome<UpdateInfo>> data = new ObservableState<>();
    public boolean started;

    public BannerSource(Application application) {
        this.preferences = application.getSharedPreferences(PreferenceSources.DEFAULT, 0);
    }

    public final synchronized LiveData<Outcome<UpdateInfo>> getData() {
        if (!this.started) {
            this.started = true;
            long now = System.currentTimeMillis();
            String url = this.preferences.getString("update_check_url", "");
            // A stamp younger than seven days skips the request entirely.
            if (url.length() > 0 && now - this.preferences.getLong("LastUpdateCheck", 0L) > CHECK_INTERVAL) {
                new Thread(() -> check(url, now)).start();
            }
        }
        return this.data;
    }

    public final void check(String url, long now) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                UpdateInfo info = new Gson().fromJson(reader, UpdateInfo.class);
                // Only a read descriptor stamps the check, so a failed one is tried again next time.
                this.preferences.edit().putLong("LastUpdateCheck", now).putInt("LatestVersion", info.getCode()).apply();
                this.data.postValue(new Outcome<>(info));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            this.data.postValue(new Outcome<>(new Outcome.Failure(e)));
        }
    }
}
