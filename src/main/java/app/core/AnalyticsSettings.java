/*
 * Collects analytics settings from an application context and optional AppMetadata. When metadata
 * is given, it copies the ids, name, version, first-open time and data collection values.
 */
package app.core;

import android.content.Context;
import android.os.BaseBundle;

public final class AnalyticsSettings {
    /**
     * Stays true when no metadata is passed.
     */
    public boolean dataCollectionEnabled = true;
    public final Context appContext;
    public AppMetadata appMetadata;
    public String appId;
    public String appInstanceId;
    public String appName;
    public String appVersion;
    public long firstOpenTime;
    public Boolean dataCollectionDefault;
    public final Long sessionTimestamp;

    public AnalyticsSettings(Context context, AppMetadata metadata, Long sessionTimestamp) {
        Preconditions2.checkNotNull(context);
        // Keeps the application context rather than the caller's context, and checks it again
        // because it is the value that gets stored.
        context = context.getApplicationContext();
        Preconditions2.checkNotNull(context);
        this.appContext = context;
        this.sessionTimestamp = sessionTimestamp;
        if (metadata != null) {
            this.appMetadata = metadata;
            this.appId = metadata.appId;
            this.appInstanceId = metadata.appInstanceId;
            this.appName = metadata.appName;
            this.dataCollectionEnabled = metadata.dataCollectionEnabled;
            this.firstOpenTime = metadata.firstOpenTime;
            this.appVersion = metadata.appVersion;
            BaseBundle extras = metadata.extras;
            if (extras != null) {
                // Set only when metadata has extras, and true when the key is missing there;
                // without extras it stays null.
                this.dataCollectionDefault = Boolean.valueOf(extras.getBoolean("dataCollectionDefaultEnabled", true));
            }
        }
    }
}
