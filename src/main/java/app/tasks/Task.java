package app.tasks;

import kotlin.jvm.functions.Function0;

/** A no-argument action written as invoke(). */
public interface Task extends Function0<Object> {
}
