// Stand-in for the consent SDK's ConsentRequestParameters;
// defaults is the bit mask of the builder values left at their defaults.
package params;

public final class RequestParams {
    public final int defaults;

    public RequestParams(int defaults) {
        this.defaults = defaults;
    }
}
