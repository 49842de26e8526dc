// Stand-in for the shrunk lambda runnable UiRunnable; kind 1 runs PurchaseHandler's purchase
// callback on the UI thread once an ad-free purchase is handled.
package listeners;

import app.ui2.PurchaseHandler;

public final class UiRunnable implements Runnable {
    public final int kind;

    public UiRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        PurchaseHandler.purchaseCallback.invoke();
    }
}
