package app.functions;

/** A two-argument callback (Kotlin's Function2). */
public interface BiConsumer {
    Object accept(Object first, Object second);
}
