// Stand-in for the consent SDK's ConsentInformation (shrunk name e1.M_2); a() is canRequestAds().
package e1;

public interface M_2 {
    boolean a();
}
