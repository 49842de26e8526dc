package app.task;

/** A no-argument action written as execute(); one function type with function.Task. */
public interface Task extends function.Task {
    Object execute();

    default Object invoke() {
        return execute();
    }
}
