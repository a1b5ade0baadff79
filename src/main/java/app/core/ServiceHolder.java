/*
 * Holds one ObservablePlayer reference that is fixed at construction.
 */
package app.core;

public final class ServiceHolder {
    public final ObservablePlayer service;

    public ServiceHolder(ObservablePlayer service) {
        this.service = service;
    }

}
