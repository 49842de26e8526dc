// Stand-in for the ads SDK's background initialization runnable: finishes InitManager's init.
package mobileads;

public final class InitRunnable implements Runnable {
    public final InitManager manager;
    public final int kind;

    public InitRunnable(InitManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.b();
    }
}
