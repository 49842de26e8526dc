/*
 * Performs one of four UI or ads actions chosen by kind, and every branch returns Unit. Kind 0,
 * once consent allows ads, turns ads on in AdManager, starts ads SDK initialization through
 * InitManager and then asks AdManager.loadInterstitial for an interstitial. Kind 1 picks a library
 * Category on MainActivity and shows tab 0. Kind 2 empties a layout before running an
 * AnimatorCancelAction. Every other kind applies MainActivity's inset values as padding.
 * StartupTrigger resets AdManager.adLoading before it calls invoke().
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.internal.ads.D8;
import com.google.android.gms.internal.ads.f8;
import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.pm;

import diy.nexushub.agentsmd.MainActivity;

import mobileads.InitManager;
import mobileads.InitRunnable;
import mobileads.Preloader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import consent.ConsentInformation;
import adsutil.AdLog;
import adsutil.AdExecutors;
import client.AdsClient;

/**
 * kind selects the action in invoke(). first and second are cast per kind, so a mismatched pair fails
 * with ClassCastException.
 */
public final class ActionRunnable implements Function0<Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and the default branch return inside the switch. Kinds 1 and 2 break out to the
        // final return, which gives the same Unit result.
        switch (kind) {
            case 0:
                ConsentInformation status = (ConsentInformation) first;
                Activity activity = (Activity) second;
                // Runs only while ads are not yet allowed and status.canRequestAds() holds. Setting adsAllowed
                // first makes later calls skip this block.
                if (!AdManager.adsAllowed && status.canRequestAds()) {
                    AdManager.adsAllowed = true;
                    // adLoading is cleared together with the grant, so the interstitial request
                    // below starts from a not-loading state.
                    AdManager.adLoading = false;
                    Context context = activity.getApplicationContext();
                    AdsInitListener listener = new AdsInitListener();
                    // Only calls on the instance from InitManager.e() appear here. Every lock,
                    // flag and list used below belongs to that one object.
                    InitManager e = InitManager.e();
                    // Mobile ads SDK initialization; later callers only queue their listener.
                    initialize:
                    {
                        synchronized (e.a) {
                            if (e.c) {
                                e.b.add(listener);
                                // break initialize leaves the labeled block and skips the setup,
                                // but still reaches AdManager.loadInterstitial below.
                                break initialize;
                            }
                            if (e.d) {
                                e.d();
                                break initialize;
                            }
                            // Only a caller that finds both e.c and e.d unset gets this far, so
                            // the setup below runs once for as long as e.c stays set.
                            e.c = true;
                            e.b.add(listener);
                        }
                        // This exception propagates out of invoke(), after e.c has been set and the
                        // listener queued.
                        if (context == null) {
                            throw new IllegalArgumentException("Context cannot be null.");
                        }
                        synchronized (e.e) {
                            try {
                                e.c(context);
                                e.f.p0(new pm(1, e));
                                e.f.j0(new fb());
                                e.g.getClass();
                                e.g.getClass();
                            } catch (RemoteException e2) {
                                AdLog.warn("MobileAdsSettingManager initialization failed", e2);
                            }
                            f8.a(context);
                            // Initialization goes to AdExecutors.POOL when D8.a and the f8.hb flag
                            // are both true, and to AdExecutors.SERIAL when D8.b and that flag are
                            // true. Otherwise e.b() runs synchronously on the calling thread.
                            if ((Boolean) D8.a.p() && (Boolean) AdsClient.INSTANCE.flags.a(f8.hb)) {
                                AdLog.info("Initializing on bg thread");
                                AdExecutors.POOL.execute(new InitRunnable(e, 0));
                            } else if ((Boolean) D8.b.p() && (Boolean) AdsClient.INSTANCE.flags.a(f8.hb)) {
                                AdExecutors.SERIAL.execute(new InitRunnable(e, 1));
                            } else {
                                AdLog.info("Initializing on calling thread");
                                e.b();
                            }
                            new Preloader(context);
                            new Preloader(context);
                            new Preloader(context);
                        }
                    }
                    // Reached after the setup and also after either early break, so each first
                    // grant of ads also requests an interstitial.
                    AdManager.loadInterstitial(activity);
                }
                return Unit.INSTANCE;
            case 1:
                MainActivity alp = (MainActivity) first;
                // The chosen Category is stored before selectTab(0), so the tab is drawn with the
                // new group.
                alp.libraryGroup = (Category) second;
                alp.selectTab(0);
                break;
            case 2:
                LinearLayout target = (LinearLayout) first;
                AnimatorCancelAction loadAll = (AnimatorCancelAction) second;
                // The layout is emptied first, so it holds no views when loadAll runs.
                target.removeAllViews();
                loadAll.run();
                break;
            default:
                FrameLayout list = (FrameLayout) first;
                MainActivity mainActivity = (MainActivity) second;
                // The list's top padding becomes mainActivity.topInset. The footer, when present,
                // gets mainActivity.bottomInset as bottom padding, and a null footer is skipped.
                list.setPadding(0, mainActivity.topInset, 0, 0);
                View toolbar = mainActivity.footer;
                if (toolbar != null) toolbar.setPadding(0, 0, 0, mainActivity.bottomInset);
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
