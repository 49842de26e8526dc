/*
 * A callback that receives a success flag and a message. It clears the shared state flag, then
 * colours and sets the status text. On success it also records the adfree preference and schedules
 * DelayedTask mode 3 on the activity after 900 ms.
 */
package app.ui2;

import android.widget.TextView;

import app.functions.BiConsumer;
import app.tasks.DelayedTask;

import diy.nexushub.agentsmd.MainActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class ThemedStatusUpdater implements BiConsumer {
    public final Ref.BooleanRef state;
    public final TextView statusView;
    public final MainActivity activity;

    public ThemedStatusUpdater(Ref.BooleanRef s, TextView t, MainActivity a) {
        state = s;
        statusView = t;
        activity = a;
    }

    @Override
    public Object accept(Object ok, Object msg) {
        Unit rt = Unit.INSTANCE;
        boolean success = (Boolean) ok;
        String m = (String) msg;
        MainActivity a = activity;
        state.element = false;
        // Success and failure each pick one of two colours, switched by ThemeMode.dark.
        statusView.setTextColor((int) (success
                ? (ThemeMode.dark ? 0xFF3FD3E0L : 0xFF00707CL)
                : (ThemeMode.dark ? 0xFFFF5C5CL : 0xFFD93636L)));
        statusView.setText(m);
        if (success) {
            // apply writes the preference asynchronously, so the flag is visible in memory at once
            // but may not be on disk yet.
            a.store.prefs.edit().putBoolean("adfree", true).apply();
            statusView.postDelayed(new DelayedTask(3, a), 900L);
        }
        return rt;
    }
}
