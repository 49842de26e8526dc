/*
 * Starts a consent update and, once ads are allowed, loads a single interstitial ad. initAds
 * starts nothing while adLoading or adsAllowed is set. Otherwise it queues a TaskRunnable on the
 * consent dependencies' executor and starts a StartupTrigger. loadInterstitial waits for
 * adsAllowed and tracks its one outstanding request with interstitialRequested and the cached
 * interstitialAd. All state is static and shared across activities.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adrequest.LoadRequest;
import callbacks.ResultForwarder;
import consent.AppDependencies;
import consent.ConsentManager;
import listeners.CallbackAdapter;
import params.RequestParams;
import shared.GenericBuilder;
import shared.TaskRunnable;

import com.google.android.gms.internal.ads.ld;

import java.util.ArrayList;

/**
 * インタースティシャル広告の読み込みと、同意情報の更新要求を扱う。
 */
public abstract class AdManager {
    public static final ArrayList pendingCallbacks = new ArrayList<>();
    public static ld interstitialAd;
    public static boolean interstitialRequested;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static boolean adsAllowed;
    public static boolean adLoading;

    public static void initAds(Activity activity) {
      if (!adsAllowed && !adLoading) {
        adLoading = true;
        ConsentManager consentInformation = (ConsentManager) AppDependencies.get(activity).consentProvider.provide();
        // One ActionRunnable is shared by the success callback, the failure forwarder and
        // StartupTrigger, so every path ends in the same action.
        ActionRunnable action = new ActionRunnable(0, consentInformation, activity);
        RequestParams params = new RequestParams(28);
        CallbackAdapter onSuccess = new CallbackAdapter(3, activity, action);
        ResultForwarder onFailure = new ResultForwarder(5, action);
        synchronized (consentInformation.lock) {
            consentInformation.updating = true;
        }
        AppDependencies dependencies = consentInformation.dependencies;
        TaskRunnable task = new TaskRunnable(dependencies, activity, params, onSuccess, onFailure, 4, false);
        dependencies.executor.execute(task);
        new StartupTrigger(action).start();
      }
    }

    public static void loadInterstitial(Activity activity) {
      if (interstitialAd == null && !interstitialRequested && adsAllowed) {
          // Set before the load call so a second call during loading starts nothing.
          interstitialRequested = true;
          Context ctx = activity.getApplicationContext();
          String adUnit = "ca-app-pub-0000000000000000/0000000000";
            GenericBuilder adRequest = new GenericBuilder(24);
          ld.a(ctx, adUnit, new LoadRequest(adRequest),
              new AdLoadListener());
      }
  }
}
