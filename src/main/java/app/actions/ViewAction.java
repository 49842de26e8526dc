package app.actions;

/** The same end action as app.config.ViewAction, under the name this package's callers use. */
public final class ViewAction extends app.config.ViewAction {
    public ViewAction(int kind, Object target, Object value) {
        super(kind, target, value);
    }
}
