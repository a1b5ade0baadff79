package app.core;

public interface Callback2 {
  void onCompleted();
}
