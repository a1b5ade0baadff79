/*
 * Zero-argument callback: each call to d() passes the stored request to the breadcrumb
 * controller's pop and returns UnitValue.INSTANCE, so repeated calls pop again.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClickAction extends Lambda implements Function0 {
    public final BreadcrumbStack.BreadcrumbController controller;
    public final Navigation.Request request;

    public ClickAction(BreadcrumbStack.BreadcrumbController breadcrumbController, Navigation.Request navigationRequest) {
        super(0);
        this.controller = breadcrumbController;
        this.request = navigationRequest;
    }

    @Override
    public final Object d() {
        this.controller.pop(this.request);
        return UnitValue.INSTANCE;
    }
}
