// Stand-in for the consent SDK's update success listener:
// kind 3 would show a consent form when one is required; none is, so the app's action runs.
package listeners;

import kotlin.jvm.functions.Function0;

public final class CallbackAdapter implements Function0<Object> {
    public final int kind;
    public final Object activity;
    public final Function0<Object> action;

    public CallbackAdapter(int kind, Object activity, Function0<Object> action) {
        this.kind = kind;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public Object invoke() {
        return action.invoke();
    }
}
