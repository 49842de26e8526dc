/*
 * Refreshes parts of a list of entries. Depending on kind, it repaints one entry's check icon from
 * the current selection, toggles an entry and then runs a follow-up refresh, recounts a group, or
 * opens and closes a panel with a rotating chevron. Selection state lives only in activity.store,
 * so each run reads it again instead of caching it. Kind 1 holds another RowUpdater in second and
 * invokes it after toggling, which chains a toggle to a repaint.
 */
package app.ui2;

import android.content.res.ColorStateList;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import rows.RowViews;
import app.selection.SelectionStore;
import app.ads.signal.AdSignalUtils;

import diy.nexushub.agentsmd.MainActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

/**
 * The kind selects the branch in invoke(). first and second hold the per-kind objects cast there.
 */
public final class RowUpdater implements Function0<Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final MainActivity activity;

    /**
     * first is a Preset. second is the icon ImageView for kind 0, or the RowUpdater to run next
     * for kind 1.
     */
    public RowUpdater(MainActivity activity, Preset preset, Object obj, int i) {
        super();
        this.kind = i;
        this.activity = activity;
        this.first = preset;
        this.second = obj;
    }

    /**
     * Used for kind 2 (the id list and row views) and for the panel kind (the panel and its
     * chevron).
     */
    public RowUpdater(Object obj, Object obj2, MainActivity mainActivity, int i) {
        super();
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Preset p = (Preset) this.first;
                ImageView box = (ImageView) this.second;
                SelectionStore selectionStore = this.activity.store;
                if (selectionStore != null) {
                    // The checked state comes from selectedIds on every call, so a repaint after
                    // any toggle shows the stored state.
                    boolean isSel = ((ArrayList) selectionStore.selectedIds).contains(p.id);
                    box.setImageResource(isSel ? 2131034179 : 2131034218);
                    box.setImageTintList(ColorStateList.valueOf((int) (isSel
                            ? ThemeMode.dark ? 4282373088L : 4278218876L
                            : ThemeMode.dark ? 4288322211L : 4283848287L)));
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("store");
                throw null;
            case 1:
                Preset entry = (Preset) this.first;
                RowUpdater refreshGroup = (RowUpdater) this.second;
                SelectionStore selectionStore2 = this.activity.store;
                if (selectionStore2 != null) {
                    // Toggling comes first, so the follow-up refresh, the staged count and the
                    // header all see the new selection.
                    selectionStore2.toggleSelected(entry.id);
                    refreshGroup.invoke();
                    this.activity.updateStagedCount(true);
                    HeaderPainter headerPainter = this.activity.librarySearch;
                    // When librarySearch is null, the header repaint is skipped.
                    if (headerPainter != null) {
                        headerPainter.invoke();
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("store");
                throw null;
            case 2:
                ArrayList modelIds = (ArrayList) this.first;
                RowViews vi = (RowViews) this.second;
                MainActivity.updateGroupCount(modelIds, vi, this.activity);
                return Unit.INSTANCE;
            default:
                LinearLayout panel = (LinearLayout) this.first;
                ImageView chev = (ImageView) this.second;
                List list3 = MainActivity.agentTargets;
                // Any visibility other than VISIBLE (0), INVISIBLE included, counts as closed and
                // opens to VISIBLE; an open panel goes to GONE (8).
                int visibility = panel.getVisibility();
                boolean goingOpen = visibility != 0;
                panel.setVisibility(goingOpen ? 0 : 8);
                ViewPropertyAnimator animate = chev.animate();
                float f = 0.0f;
                // When opening, the chevron turns to 90 degrees; when closing, it returns to 0, in
                // 180 ms either way.
                if (goingOpen) {
                    f = 90.0f;
                }
                animate.rotation(f).setDuration(180L).start();
                // Only opening animates the panel: it starts transparent and 6dp above its place,
                // then eases in over 220 ms. Closing hides it at once.
                if (goingOpen) {
                    panel.setAlpha(0.0f);
                    panel.setTranslationY(-AdSignalUtils.dpToPx(this.activity, 6.0f));
                    panel.animate().alpha(1.0f).translationY(0.0f).setDuration(220L).setInterpolator(this.activity.easing).start();
                }
                return Unit.INSTANCE;
        }
    }
}
