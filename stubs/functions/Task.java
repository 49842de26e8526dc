// Kotlin's Function0 under the shrunk name functions.Task, written as call() or supply(); one
// function type with function.Task.
package functions;

public interface Task extends function.Task {
    default Object invoke() {
        return call();
    }

    default Object call() {
        return supply();
    }

    default Object supply() {
        return call();
    }
}
