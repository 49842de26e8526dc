package app.transport;

/** Runs a job. */
public interface EventExecutor {
    void execute(Runnable job);
}
