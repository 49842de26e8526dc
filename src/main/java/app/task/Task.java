package app.task;

import kotlin.jvm.functions.Function0;

/** A no-argument action written as execute(). */
public interface Task extends Function0<Object> {
    Object execute();

    default Object invoke() {
        return execute();
    }
}
