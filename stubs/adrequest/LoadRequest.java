// Stand-in for the ads SDK's AdRequest, built from its builder.
package adrequest;

import shared.GenericBuilder;

public final class LoadRequest {
    public final GenericBuilder builder;

    public LoadRequest(GenericBuilder builder) {
        this.builder = builder;
    }
}
