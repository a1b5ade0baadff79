/*
 * Builds an ad request from the token that findNode returns for the stored layout node, always
 * with the flag false.
 */
package app.core;

public final class AdRequestFactory {
  public final LayoutNode source;

  public AdRequestFactory(LayoutNode source) {
    this.source = source;
  }

  public final AdRequest createRequest() {
    String token = AppUtils2.findNode(this.source);
    return new AdRequest(token, false);
  }
}
