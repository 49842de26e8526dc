package app.tasks;

/** A no-argument action written as invoke(); one function type with function.Task. */
public interface Task extends function.Task {
}
