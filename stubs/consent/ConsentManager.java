// Stand-in for the consent SDK's ConsentInformation implementation: ads can be requested once an
// update has found consent obtained or not required (here: always not required).
package consent;

public final class ConsentManager implements e1.M_2 {
    public final Object lock = new Object();
    public final AppDependencies dependencies;
    public boolean updating;
    public boolean canRequestAds;

    ConsentManager(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public boolean a() {
        synchronized (lock) {
            return canRequestAds;
        }
    }
}
