// Stand-in for the shrunk futures class U_2 (the abstract future as seen by its listener helper); only used as a type.
package com.google.android.gms.internal.play_billing;

public class U_2 {
}
