// Stand-in for the billing library's futures class AbstractFuture (the abstract future); only used as a type.
package com.google.android.gms.internal.play_billing;

public class AbstractFuture {
}
