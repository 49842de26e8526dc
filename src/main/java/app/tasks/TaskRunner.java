package app.tasks;

import app.transport.EventExecutor;

/** Runs each job at once, one at a time, so a store write and its schedule are never interleaved. */
public final class TaskRunner implements EventExecutor {
    @Override
    public synchronized void execute(Runnable job) {
        job.run();
    }
}
