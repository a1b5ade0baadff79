/*
 * Lists five HTTP methods, each carrying its lowercase name as value.
 */
package app.core;

public enum HttpMethod {
  get("get"),
  post("post"),
  put("put"),
  delete("delete"),
  patch("patch");

  public final String value;

  private HttpMethod(String value) {
    this.value = value;
  }

}
