package app.core;

/**
 * Supplies a style as a function reference.
 */
public interface StyleProvider {
  FunctionReference getStyle();
}
