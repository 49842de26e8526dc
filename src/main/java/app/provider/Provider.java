package app.provider;

/** Supplies one dependency when asked. */
public interface Provider<T> {
    T get();
}
