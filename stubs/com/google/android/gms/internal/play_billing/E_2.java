// Stand-in for the shrunk futures class E_2 (a future's listener record); only used as a type.
package com.google.android.gms.internal.play_billing;

public class E_2 {
}
