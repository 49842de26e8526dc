package app.rewards;

import com.google.android.gms.internal.ads.ld;
import kotlin.jvm.internal.Ref;

/**
 * Kind 6 marks the shared state once the viewer has earned the reward, so the dismiss callback
 * reports REWARDED rather than CLOSED_EARLY.
 */
public final class RewardListener implements ld.RewardCallback {
    public final int kind;
    public final Ref.BooleanRef state;

    public RewardListener(int kind, Ref.BooleanRef state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public void onUserEarnedReward() {
        state.element = true;
    }
}
