package app.core;

public interface Continuation<T> {
    CoroutineContext2 getContext();

    void resume(Object obj);
}
