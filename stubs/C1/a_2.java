// Stand-in for Kotlin's Function0 (shrunk name C1.a_2): a no-argument function written as b().
// The same objects are called as app.functions.Task.run() and app.tasks.Task.invoke().
package C1;

public interface a_2 extends function.Task, app.functions.Task, app.tasks.Task {
    Object b();

    default Object invoke() {
        return b();
    }

    default Object run() {
        return b();
    }
}
