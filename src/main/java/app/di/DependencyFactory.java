package app.di;

/** Makes one dependency. */
public interface DependencyFactory {
    Object create();
}
