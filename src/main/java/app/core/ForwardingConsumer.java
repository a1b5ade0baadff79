/*
 * Adapts a Kotlin Function1 to GenericProvider: accept passes each value to invoke and discards
 * whatever invoke returns.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ForwardingConsumer implements GenericProvider {
  public final Function1 consumer;

  public ForwardingConsumer(Invoker consumer) {
    this.consumer = consumer;
  }

  public void accept(Object value) {
    Function1 consumer = this.consumer;
    consumer.invoke(value);
  }
}
