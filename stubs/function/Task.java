// Stand-in for Kotlin's Function0, () -> Unit (shrunk name function.Task): the root of the app's
// no-argument functions. C1.a_2.b(), app.task.Task.execute(), app.tasks.Task.invoke(),
// app.functions.Task.run() and functions.Task.call()/supply() are this one function; each
// sub-interface names the method its classes write, and every other name delegates to it.
package function;

public interface Task extends kotlin.jvm.functions.Function0<Object> {
    default Object b() {
        return invoke();
    }

    default Object execute() {
        return invoke();
    }

    default Object run() {
        return invoke();
    }

    default Object call() {
        return invoke();
    }

    default Object supply() {
        return invoke();
    }
}
