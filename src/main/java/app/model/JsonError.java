package app.model;

/** A failed result (Kotlin's Result.Failure): holds the exception that ended the work. */
public class JsonError implements java.io.Serializable {
    public final Throwable exception;

    public JsonError(Throwable exception) {
        this.exception = exception;
    }

    public String toString() {
        return "Failure(" + exception + ")";
    }
}
