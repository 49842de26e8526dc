package app.di;

/** The network part of the app's dependencies. */
public class NetworkModule {
}
