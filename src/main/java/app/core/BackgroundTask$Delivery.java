/*
 * Carries a computed value to a consumer as a Runnable, so the value can be posted to a Handler
 * and handed over when the runnable runs; the value may be null.
 */
package app.core;

import androidx.core.util.Consumer;

public final class BackgroundTask$Delivery
  implements Runnable {
  public final Consumer consumer;
  public final Object value;

  public BackgroundTask$Delivery(Consumer consumer, Object value) {
    this.consumer = consumer;
    this.value = value;
  }

  @Override
  public final void run() {
    consumer.accept(value);
  }
}
