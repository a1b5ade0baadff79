/*
 * Gson model read from the JSON keys code, description, download_arm64_v8a, download_x86_64 and
 * name. Keys absent from the JSON leave their fields at the Java defaults, 0 or null.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import com.google.gson.annotations.SerializedName;

public final class UpdateInfo {
    @SerializedName("code")
    private int code;
    @SerializedName("description")
    private String description;
    @SerializedName("download_arm64_v8a")
    private String downloadArm64V8a;
    @SerializedName("download_x86_64")
    private String downloadX8664;
    @SerializedName("name")
    private String name;

    public final int getCode() {
        return this.code;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getName() {
        return this.name;
    }
}
