// Stand-in for the ads SDK's MobileAds initialization manager. a guards c
// (initializing), d (initialized) and b (listeners waiting); e guards the settings manager f.
package mobileads;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

public final class InitManager {
    /** Told once the SDK is initialized. */
    public interface Listener {
        void onInitializationComplete(Object status);
    }

    /** The SDK's settings manager (a remote interface, hence RemoteException); records what it is given. */
    public static final class Settings {
        public Object statusListener;
        public Object adapterCreator;

        public void p0(Object listener) throws RemoteException {
            statusListener = listener;
        }

        public void j0(Object creator) throws RemoteException {
            adapterCreator = creator;
        }
    }

    private static InitManager instance;

    public final Object a = new Object();
    public final ArrayList b = new ArrayList();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Settings f;
    public final Object g = new Object();

    public static synchronized InitManager e() {
        if (instance == null) {
            instance = new InitManager();
        }
        return instance;
    }

    /** Makes the settings manager on first use. */
    public void c(Context context) {
        if (f == null) {
            f = new Settings();
        }
    }

    /** Ends initialization and tells every waiting listener. */
    public void b() {
        ArrayList waiting;
        synchronized (a) {
            c = false;
            d = true;
            waiting = new ArrayList(b);
            b.clear();
        }
        for (Object listener : waiting) {
            ((Listener) listener).onInitializationComplete(d());
        }
    }

    /** The initialization status: "READY" once initialized. */
    public Object d() {
        return d ? "READY" : "NOT_READY";
    }
}
