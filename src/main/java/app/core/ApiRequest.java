/*
 * Sends a value as an asynchronous request. Each send creates a fresh response, opens a new
 * session from the factory, and starts it with a task and an error handler that share that
 * response. apply delegates to send.
 */
package app.core;

public final class ApiRequest implements RequestFunction {
    public final SessionFactory client;
    public final JsonSerializer mapper;
    public final ResponseParser parser;
    public final String path;

    public ApiRequest(SessionFactory client, String path, JsonSerializer mapper, ResponseParser parser) {
        this.client = client;
        this.path = path;
        this.mapper = mapper;
        this.parser = parser;
    }

    /**
     * Returns the same response object handed to both the task and the error handler, so results
     * or errors reach whoever holds it.
     */
    public final AdRequest send(Object value) {
        AdResponse response = new AdResponse();
        RequestSession session = this.client.create();
        session.start(new RequestTask(this, session, value, response), new SessionErrorHandler(session, response));
        return response;
    }

    @Override
    public final AdRequest apply(Object value) {
        return send(value);
    }
}
