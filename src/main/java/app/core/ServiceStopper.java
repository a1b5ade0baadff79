/*
 * Callback that stops the given service when run.
 */
package app.core;

public final class ServiceStopper implements Callback8 {
  public final Service service;

  public ServiceStopper(Service service) {
    this.service = service;
  }

  @Override
  public final void run() {
    this.service.stop();
  }
}
