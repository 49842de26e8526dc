package app.di;

/** The storage part of the app's dependencies. */
public class StorageModule {
}
