/*
 * Contract for building an AdRequest from an interceptor and options, and for supplying an untyped
 * result.
 */
package app.core;

public interface ResultProvider {
    AdRequest build(EventInterceptor eventInterceptor, RequestOptions requestOptions);

    Object provide();
}
