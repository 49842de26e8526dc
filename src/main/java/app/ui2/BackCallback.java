/*
 * Bridges the platform OnBackInvokedCallback to the activity: each back invocation is passed
 * straight to handleBack on the stored activity, and the class holds no other state.
 */
package app.ui2;

import android.window.OnBackInvokedCallback;

import diy.nexushub.agentsmd.MainActivity;

public final class BackCallback implements OnBackInvokedCallback {
    public final MainActivity activity;

    public BackCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        this.activity.handleBack();
    }
}
