// Stand-in for the consent SDK's ConsentInformation.
package consent;

public interface ConsentInformation {
    boolean canRequestAds();
}
