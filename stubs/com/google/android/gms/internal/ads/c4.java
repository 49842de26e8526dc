// Stand-in for the ads SDK's HTTP error listener (Volley's ErrorListener, shrunk name c4).
package com.google.android.gms.internal.ads;

public interface c4 {
    void h(d4 error);
}
