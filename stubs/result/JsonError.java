// Stand-in for Kotlin's Result.Failure under the shrunk name result.JsonError; one class with
// app.model.JsonError.
package result;

public final class JsonError extends app.model.JsonError {
    public JsonError(Throwable exception) {
        super(exception);
    }
}
