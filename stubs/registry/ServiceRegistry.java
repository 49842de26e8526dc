// Stand-in for the ads SDK's service registry (shrunk name registry.ServiceRegistry).
package registry;

import util.ViewUtils;

public final class ServiceRegistry {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public final ViewUtils viewUtils = new ViewUtils();
}
