// Stand-in for the billing library's futures class ListenerFuture (the abstract future as seen by its listener helper); only used as a type.
package com.google.android.gms.internal.play_billing;

public class ListenerFuture {
}
