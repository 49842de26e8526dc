/*
 * Restores a frame after a height or expand animation, with the behaviour chosen by kind. Kind 0
 * acts only when the animation ends, resetting the layout height. Kind 1 disables the
 * ExpandablePanel and its toggle button when the animation starts, and enables them again on end
 * or cancel, so the panel cannot be toggled mid-animation.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import widgets.ExpandablePanel;

/**
 * アニメーションの開始・終了・取消時に、フレームの高さや有効状態を更新するリスナー。
 */
public final class FrameAnimListener extends AnimatorListenerAdapter {
    public final int kind;
    public final FrameLayout layout;

    public FrameAnimListener(FrameLayout layout, int i) {
        this.kind = i;
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd( Animator a) {
    int id = kind;
    switch (id) {
      case 0: {
        ViewGroup.LayoutParams ccParams = layout.getLayoutParams();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the frame returns to its natural height
        // instead of keeping the last animated pixel height.
        ccParams.height = -2;
        layout.setLayoutParams(ccParams);
        return;
      }
        default: {
            // Every kind other than 0 reaches this branch, so layout must be an ExpandablePanel
            // for those kinds.
            ExpandablePanel panel = (ExpandablePanel) layout;
            panel.setEnabled(true);
            panel.toggleButton.setEnabled(true);
            return;
        }
    }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

        final int id = kind;
        switch (id) {
            case 1:
                ExpandablePanel panel = (ExpandablePanel) layout;
                panel.setEnabled(true);
                panel.toggleButton.setEnabled(true);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {

        final int id = kind;
        switch (id) {
            case 1:
                ExpandablePanel panel = (ExpandablePanel) layout;
                panel.setEnabled(false);
                panel.toggleButton.setEnabled(false);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
