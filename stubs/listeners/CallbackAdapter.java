// Stand-in for the consent SDK's update success listener (shrunk name listeners.CallbackAdapter):
// kind 3 would show a consent form when one is required; none is, so the app's action runs.
package listeners;

public final class CallbackAdapter implements C1.a_2 {
    public final int kind;
    public final Object activity;
    public final C1.a_2 action;

    public CallbackAdapter(int kind, Object activity, C1.a_2 action) {
        this.kind = kind;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public Object b() {
        return action.b();
    }
}
