package app.functions;

import kotlin.jvm.functions.Function0;

/** A no-argument action written as run(). */
public interface Task extends Function0<Object> {
    Object run();

    default Object invoke() {
        return run();
    }
}
