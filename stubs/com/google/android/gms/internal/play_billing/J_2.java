// Stand-in for the shrunk futures class J_2 (a future's waiter record); only used as a type.
package com.google.android.gms.internal.play_billing;

public class J_2 {
}
