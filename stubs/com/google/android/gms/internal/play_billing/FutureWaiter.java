// Stand-in for the billing library's futures class FutureWaiter (a future's waiter record); only used as a type.
package com.google.android.gms.internal.play_billing;

public class FutureWaiter {
}
