package app.rewards;

import com.google.android.gms.internal.ads.ld;

/**
 * Kind 6 marks the shared state once the viewer has earned the reward, so the dismiss callback
 * reports REWARDED rather than CLOSED_EARLY.
 */
public final class RewardListener implements ld.RewardCallback {
    public final int kind;
    public final D1.k_2 state;

    public RewardListener(int kind, D1.k_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public void onUserEarnedReward() {
        state.i = true;
    }
}
