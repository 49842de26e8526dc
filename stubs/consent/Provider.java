// Stand-in for the consent SDK's lazy provider of its ConsentManager: provide() makes it once.
package consent;

public final class Provider {
    private final AppDependencies dependencies;
    private ConsentManager manager;

    Provider(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public synchronized Object provide() {
        if (manager == null) {
            manager = new ConsentManager(dependencies);
        }
        return manager;
    }
}
