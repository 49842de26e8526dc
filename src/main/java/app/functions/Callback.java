package app.functions;

/** A one-argument callback written as invoke(x). */
public interface Callback extends app.tasks.Function {
}
