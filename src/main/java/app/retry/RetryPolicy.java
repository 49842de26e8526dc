package app.retry;

import android.os.SystemClock;

import app.di.ClockSource;

/** A clock for timing sends and retries: kind 1 reads wall time, kind 0 the time since boot. */
public final class RetryPolicy implements ClockSource {
    public final int kind;

    public RetryPolicy(int kind) {
        this.kind = kind;
    }

    @Override
    public long now() {
        return kind == 1 ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
    }
}
