/*
 * Declares the app_set_id feature and a one-element array listing it.
 */
package app.core;

public final class AppSetIdFields {
    public static final ApiFeature APP_SET_ID = new ApiFeature("app_set_id");

    public static final ApiFeature[] ALL_KEYS = {AppSetIdFields.APP_SET_ID};
}
