// Stand-in for the consent SDK's ConsentInformation implementation: ads can be requested once an
// update has found consent obtained or not required (here: always not required).
package consent;

public final class ConsentManager implements ConsentInformation {
    public final Object lock = new Object();
    public final AppDependencies dependencies;
    public boolean updating;
    public boolean canRequestAds;

    ConsentManager(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public boolean canRequestAds() {
        synchronized (lock) {
            return canRequestAds;
        }
    }
}
