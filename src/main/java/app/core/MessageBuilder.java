/*
 * Builds a PurchaseInfoBuilder message by appending PurchaseInfo values.
 */
package app.core;

public final class MessageBuilder extends BaseDispatcher {
  public MessageBuilder() {
    super(PurchaseInfoBuilder.newInstance());
  }

  public MessageBuilder(int maxProtoSize) {
    super(PurchaseInfoBuilder.newInstance());
  }

  public final void addMessage(PurchaseInfo value) {
    // needsCopy is cleared after copyOnWrite, so the copy runs once until the flag is set again.
    if (needsCopy) {
      copyOnWrite();
      needsCopy = false;
    }
    PurchaseInfoBuilder.appendMessage((PurchaseInfoBuilder) message, value);
  }
}
