/*
 * Maps an input to an AdRequest in one of two modes, chosen by the mode field. Mode 0 passes an
 * optional response to a handler and returns the input request under a timeout read from config.
 * Any other mode turns a JSON array into one or more mapped item futures. The constructor takes
 * untyped service, config and request objects, which map casts to the types of the selected mode.
 */
package app.core;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBatchMapper implements JsonFunction {

    public final int mode;
    public final Object service;
    public final Object config;
    public final Object request;

    public JsonBatchMapper(int mode, Object service, Object config, Object request) {
        this.mode = mode;
        this.service = service;
        this.config = config;
        this.request = request;
    }

    @Override
    public AdRequest map(Object input) throws JSONException {

        // Any nonzero mode selects the batch path; the fields must then hold the batch types, or
        // the casts throw ClassCastException.
        if (mode != 0) {
            return mapBatchArray(
                    (BatchMapperService) service,
                    (BatchConfig) config,
                    (AdParameters) request,
                    (JSONArray) input
            );
        }

        return mapSingle(
                (CsiService) service,
                (Handler2) config,
                (AdRequest) request,
                (Response) input
        );
    }

    private static AdRequest mapBatchArray(
            BatchMapperService self,
            BatchConfig config,
            AdParameters request,
            JSONArray array
    ) throws JSONException {

        // An empty array returns an immediate failure with code 3 without reserving anything on
        // the limiter.
        if (array.length() == 0) {
            return new ImmediateFuture(
                    new FailureValue(3)
            );
        }

        // A limit above 1 produces exactly limit results; otherwise only the first array element
        // is mapped.
        if (((TargetingConfig) config.settings.targeting).limit > 1) {

            int len = array.length();

            // Reserves one slot per element that will actually be mapped: a limit of 5 with 3
            // elements reserves min(3, 5) = 3.
            self.limiter.reserve(
                    Math.min(len, ((TargetingConfig) config.settings.targeting).limit)
            );

            ArrayList results = new ArrayList(((TargetingConfig) config.settings.targeting).limit);

            for (int i = 0; i < ((TargetingConfig) config.settings.targeting).limit; i++) {

                // Positions past the array end are padded with failure futures, so a limit of 5
                // with 3 elements yields 3 mapped futures followed by 2 failures.
                if (i < len) {
                    results.add(
                            self.mapItem(config, request, array.getJSONObject(i))
                    );
                } else {
                    results.add(
                            new ImmediateFuture(
                                    new FailureValue(3)
                            )
                    );
                }
            }

            return AppUtils3.wrapNullableValue(results);

        } else {

            // With a limit of 1 or less, elements after index 0 are ignored, and the single item
            // is transformed on the service executor.
            JSONObject obj = array.getJSONObject(0);

            AdRequest item =
                    self.mapItem(config, request, obj);

            return AppUtils3.transformWithExecutor(
                    item,
                    ResultTransformer.INSTANCE,
                    self.executor
            );
        }
    }

    private static AdRequest mapSingle(
            CsiService self,
            Handler2 handler,
            AdRequest input,
            Response gmsg
    ) {

        // A null response skips the handler, but the timeout is still applied.
        if (gmsg != null) {
            handler.handle(gmsg);
        }

        // The timeout is read on every call, so a changed config value applies to the next
        // mapping.
        long time =
                ((Long) TimeoutConfig.timeoutMillis.get()).longValue();

        return AppUtils3.scheduleTimeout(
                input,
                time,
                TimeUnit.MILLISECONDS,
                self.executor
        );
    }
}
