package app.supply;

/** Builds a component from the providers it holds. */
public interface ComponentSupplier {
    Object get();
}
