// Stand-in for the billing library's futures class FutureListener (a future's listener record); only used as a type.
package com.google.android.gms.internal.play_billing;

public class FutureListener {
}
