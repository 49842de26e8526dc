// Stand-in for the ads SDK's URL pinger; only read.
package urlping;

public final class Pinger {
    public static final PingerFactory factory = new PingerFactory();
}
