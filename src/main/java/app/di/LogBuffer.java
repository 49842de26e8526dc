package app.di;

/** The log part of the app's dependencies. */
public class LogBuffer {
}
