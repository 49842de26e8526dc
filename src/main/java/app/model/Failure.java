package app.model;

/** A failed result (Kotlin's Result.Failure): holds the exception that ended the work. */
public class Failure implements java.io.Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }

    /** The exception of a failed result, or null for a value. */
    public static Throwable exceptionOf(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }

    public String toString() {
        return "Failure(" + exception + ")";
    }
}
