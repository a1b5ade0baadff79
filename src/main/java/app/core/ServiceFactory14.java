/*
 * Provider that builds one of five kinds of object from a single source provider, chosen by the
 * type given at construction. The source is cast to whatever interface the chosen kind needs, so a
 * source of the wrong type fails with ClassCastException when create runs.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceFactory14 implements ProviderFactory {
    public final int type;
    public final Provider3 source;

    public ServiceFactory14(Provider3 source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object get() {
        return create();
    }

    public final Object create() {
        // Type 0 wraps a signal generator, 1 parses the JSON config, 2 wraps a merged set as a
        // list, and 3 gives a one-element set tagged BACKGROUND. Any other value builds a
        // ContextInfoSource from the context.
        int i = this.type;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        Context context = ((ContextProvider) source).requireContext();
                        return new ContextInfoSource(context);
                    }
                    SignalLoader loader = (SignalLoader) source.get();
                    Key key = Tags.BACKGROUND;
                    Set set = Collections.singleton(new Tuple(loader, key));
                    // Checks that the provided set is not null before it is returned.
                    Checks.checkProvidesNotNull(set);
                    return set;
                }
                Set set = ((MergedSetProvider) source).get();
                return new SetBackedList(set);
            }
            AdParameters parameters = ((ParametersProvider) source).provideParameters();
            try {
                return new JSONObject(parameters.jsonConfig);
            } catch (JSONException unused) {
                return null;
            }
        } else {
            SignalGenerator generator = (SignalGenerator) source.get();
            return new SignalWrapper(generator);
        }
    }
}
