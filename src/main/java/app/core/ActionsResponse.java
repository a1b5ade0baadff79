/*
 * Holds three untyped slots whose meaning depends on which constructor filled them. They can hold
 * a parsed ad response (action list, ad parameter list, common config), a view-model class with a
 * factory, an app component with modules, or a session host, config and listener. fromReader wraps
 * the JSON constructor, turns parse failures into AdResponseException and closes the reader either
 * way. getViewModel creates the view model on its first call and caches it in the third slot.
 * build casts the slots to assemble an AdComponent.
 */
package app.core;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers must know which constructor ran: the casts in getViewModel, build and the JSON fields
 * only make sense for the matching layout.
 */
public final class ActionsResponse implements ValueConsumer {
    public Object third;
    public final Object first;
    public Object second;

    /**
     * Parses an ad response object. Top-level keys other than "responses" and "actions" are
     * skipped.
     */
    public ActionsResponse(JsonReader jsonReader) throws IOException, JSONException {
        // Stays an immutable empty list when the response object has no "ad_configs" key.
        List<AdParameters> adConfigParams = Collections.emptyList();
        List<AdAction> adActions = new ArrayList<>();
        // Null means no "common" key was seen; the end of the constructor replaces it with a
        // config parsed from an empty object.
        CommonConfig common = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if ("responses".equals(name)) {
                // Only one response object is read. If the "responses" array holds a second
                // element, endArray throws IllegalStateException, which fromReader wraps.
                jsonReader.beginArray();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    name = jsonReader.nextName();
                    if ("ad_configs".equals(name)) {
                        List<AdParameters> params = new ArrayList<>();
                        adConfigParams = params;
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            params.add(new AdParameters(jsonReader));
                        }
                        jsonReader.endArray();
                    } else if (name.equals("common")) {
                        common = new CommonConfig(jsonReader);
                    } else {
                        // Unknown keys inside the response object are skipped so the reader stays
                        // aligned for the next name.
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                jsonReader.endArray();
            } else if (name.equals("actions")) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    // Both fields reset for every action object, so a missing "info" gives null
                    // rather than the previous action's info.
                    String actionName = null;
                    JSONObject obj = null;
                    while (jsonReader.hasNext()) {
                        name = jsonReader.nextName();
                        if ("name".equals(name)) {
                            actionName = jsonReader.nextString();
                        } else if ("info".equals(name)) {
                            obj = JsonUtils.readObject(jsonReader);
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    // Actions without a "name" are dropped; an action with a name but no "info" is
                    // kept with a null object.
                    if (actionName != null) {
                        adActions.add(new AdAction(actionName, obj));
                    }
                    jsonReader.endObject();
                }
                jsonReader.endArray();
            } else {
                jsonReader.skipValue();
            }
        }
        this.third = adActions;
        this.first = adConfigParams;
        // The second slot is never null after JSON parsing, even when "common" is absent.
        this.second = common != null
                ? common
                : new CommonConfig(new JsonReader(new StringReader("{}")));
    }

    public ActionsResponse(Class vmClass, Function0 factory) {
        this.first = vmClass;
        this.second = factory;
    }

    public ActionsResponse(AppComponent appComponent) {
        this.first = appComponent;
    }

    public ActionsResponse(SessionHost host, SessionConfig config, SessionListener listener) {
        this.first = host;
        this.second = config;
        this.third = listener;
    }

    public static ActionsResponse fromReader(Reader jsonInput) throws AdResponseException {
        try {
            return new ActionsResponse(new JsonReader(jsonInput));
        } catch (IOException | IllegalStateException | JSONException | NumberFormatException | AssertionError e) {
            throw new AdResponseException(e);
        } finally {
            // Runs on success and on failure, so the caller's reader is closed in both cases.
            StreamUtils.closeQuietly(jsonInput);
        }
    }

    /**
     * Creates the view model only when the third slot is still null, then stores it there; later
     * calls return the cached instance without touching the owner's store.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final BaseViewModel getViewModel(ViewModelOwner owner, NamedKey key) {
        BaseViewModel vm = (BaseViewModel) this.third;
        if (vm == null) {
            Class<BaseViewModel> vmClass = (Class<BaseViewModel>) this.first;
            String canonical = vmClass.getCanonicalName();
            // getCanonicalName returns null for local and anonymous classes, which have no stable
            // name to build a key from.
            if (canonical == null) {
                throw new IllegalArgumentException(
                        "Local and anonymous classes can not be ViewModels");
            }

            // The factory held in the second slot is invoked only on a cache miss.
            androidx.lifecycle.p cache = new androidx.lifecycle.p(owner.getStore(), (androidx.lifecycle.p.b) ((Function0) this.second).invoke());
            // Key name plus canonical class name, e.g. name "k" and class a.B give "k:a.B".
            String keyName = key.getName() + ":" + canonical;

            vm = cache.b(vmClass, keyName);
            this.third = vm;
        }
        return vm;
    }

    public final AdComponent build() {
        // Both modules are checked before use; a new RequestModule is created on every build call.
        BuilderChecks.checkSet((AdModule) this.second, AdModule.class);
        BuilderChecks.checkSet((PresenterModule) this.third, PresenterModule.class);
        return new AdComponent((AppComponent) this.first, (PresenterModule) this.third, new RequestModule(), (AdModule) this.second);
    }

    @Override
    public final void accept(Object value) {
        // Only casts the value, so a non-SessionEvent argument throws ClassCastException.
        SessionEvent event = (SessionEvent) value;
    }
}
