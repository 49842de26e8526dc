// Stand-in for the ads SDK's background executors (shrunk name A0.c): hands on to AsyncTask's pools.
package A0;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class c {
    public static final Executor a = AsyncTask.THREAD_POOL_EXECUTOR;
    public static final Executor b = AsyncTask.SERIAL_EXECUTOR;
}
