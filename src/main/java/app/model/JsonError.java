package app.model;

/** A failed result (Kotlin's Result.Failure): holds the exception that ended the work. */
public class JsonError implements java.io.Serializable {
    public final Throwable exception;

    public JsonError(Throwable exception) {
        this.exception = exception;
    }

    /** The exception of a failed result, or null for a value. */
    public static Throwable exceptionOf(Object result) {
        return result instanceof JsonError ? ((JsonError) result).exception : null;
    }

    public String toString() {
        return "Failure(" + exception + ")";
    }
}
