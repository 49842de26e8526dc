package app.tasks;

/** A one-argument function written as invoke(x). */
public interface Function extends app.ui2.ResultCallback {
}
