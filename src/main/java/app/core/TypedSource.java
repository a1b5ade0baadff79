/*
 * Value source that also provides navigation and loads a refresh request through a continuation.
 */
package app.core;

public interface TypedSource<T> extends NavigationProvider, ValueSource<T> {
    Object load(PageSource.LoadParams.Refresh loadParams, Continuation continuation);
}
