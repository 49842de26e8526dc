// Stand-in for the ads SDK's pinger factory; only read.
package urlping;

public final class PingerFactory {
}
