package app.functions;

/** A one-argument callback written as invoke(x); one function type with C1.l_2. */
public interface Callback extends app.tasks.Function {
}
