// Stand-in for the ads SDK's HTTP error (Volley's VolleyError, shrunk name d4).
package com.google.android.gms.internal.ads;

public class d4 extends Exception {
    public d4(String message) {
        super(message);
    }
}
