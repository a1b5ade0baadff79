/*
 * Plain holder of one licence record, its name, url and licence text, filled by Gson from the
 * field names.
 */
package app.core;

/**
 * One entry of the open-source licence list: a file under assets/OpenSourceLicense, read with
 * Gson.
 */
public final class OpenSourceLicenseEntry {
    public String name;
    public String url;
    public String license;
}
