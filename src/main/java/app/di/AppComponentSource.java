package app.di;

/** Builds the app-wide dependencies. */
public interface AppComponentSource {
    AppDependencies createDependencies();
}
