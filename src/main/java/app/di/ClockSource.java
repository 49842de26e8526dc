package app.di;

/** A clock, in milliseconds. */
public interface ClockSource {
    long now();
}
