// Stand-in for the ads SDK's service registry.
package registry;

import util.ViewUtils;

public final class ServiceRegistry {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public final ViewUtils viewUtils = new ViewUtils();
}
