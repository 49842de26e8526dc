// The app's app.tasks.DelayedTask under the shrunk name tasks.DelayedTask: one class.
package tasks;

public final class DelayedTask extends app.tasks.DelayedTask {
    public DelayedTask(int kind, Object target) {
        super(kind, target);
    }
}
