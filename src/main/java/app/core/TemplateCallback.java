/*
 * Callback contract invoked with an error notifier through a single method.
 */
package app.core;

public interface TemplateCallback {
    void onTemplate(ErrorNotifier errorNotifier);
}
