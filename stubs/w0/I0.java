// Stand-in for the ads SDK's background initialization runnable (shrunk name w0.I0): finishes J0_2's init.
package w0;

public final class I0 implements Runnable {
    public final J0_2 manager;
    public final int kind;

    public I0(J0_2 manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.b();
    }
}
