package app.commands;

/** Base of the arguments an accessibility command receives. */
public abstract class StreamUtils {
}
