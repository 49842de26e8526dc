// Stand-in for the shrunk futures class K_2 (the abstract future); only used as a type.
package com.google.android.gms.internal.play_billing;

public class K_2 {
}
