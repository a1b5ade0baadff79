/*
 * Context element that exposes a PresenterState through getPresenter.
 */
package app.core;

public interface PresenterProvider extends Context2.Element2 {

    PresenterState getPresenter();
}
