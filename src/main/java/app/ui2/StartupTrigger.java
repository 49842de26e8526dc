/*
 * Resets AdManager.adLoading, then runs the wrapped ActionRunnable on each start() call.
 */
package app.ui2;

public final class StartupTrigger {
    public final ActionRunnable task;

    public StartupTrigger(ActionRunnable task) { this.task = task; }

    public final void start() {
        AdManager.adLoading = false;
        task.invoke();
    }
}
