package app.core;

/**
 * Callback interface whose single method receives a ChangeListener argument.
 */
public interface ChangeListener {
  void onChange(ChangeListener listener);
}
