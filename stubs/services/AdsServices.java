// Stand-in for the ads SDK's service holder; only its pinger is read.
package services;

import urlping.Pinger;

public final class AdsServices {
    public static final AdsServices instance = new AdsServices();
    public final Pinger pinger = new Pinger();
}
