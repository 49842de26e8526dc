package app.functions;

/** A no-argument action written as run(); one function type with function.Task. */
public interface Task extends function.Task {
    Object run();

    default Object invoke() {
        return run();
    }
}
