/*
 * Drag and swipe callback for the rules list. A move shifts an item in both the visible items list
 * and the activity's selected ids. Only rows of view type 1 can be dragged or dropped onto. Each
 * move and each reset of a dragged row saves the store, and a swipe removes the rule through
 * MainActivity.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import app.ads.signal.AdSignalUtils;
import app.selection.SelectionStore;

import recycler.ItemListView;
import recycler.ListItemHolder;
import recycler.MoveCallback;

import compat.ViewElevation;
import compat.ViewFields;

import diy.nexushub.agentsmd.MainActivity;
import diy.nexushub.agentsmd.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 【ドラッグ&ドロップの実装】
 * リストの項目のドラッグ移動を処理するコールバック。
 */
public final class ResetViewCallback extends MoveCallback {
  public final ArrayList items;
  public final MainActivity activity;
  public final RulesAdapter callback;

    public ResetViewCallback(ArrayList items, MainActivity activity, RulesAdapter callback) {
        this.items = items;
        this.activity = activity;
        this.callback = callback;
        this.dragged = -1;
    }
    @Override
    public final int getMovementFlags(ItemListView r, ListItemHolder h) {
    return h.viewType == 1 ? 199695 : 0;
  }

  @Override
  public final void clearViewState(ItemListView r, ListItemHolder h) {
    View v = h.itemView;
    // A Float saved under this tag is the elevation to restore; the tag is cleared afterwards so a
    // later reset does not reapply it.
    Object saved = v.getTag(R.id.finish_btn);
    if (saved instanceof Float) {
        final View finalV = v;
        Field elevationField = ViewFields.cachedField;
      ViewElevation.set(finalV, (Float) saved);
    }
    v.setTag(R.id.finish_btn, null);
    v.setTranslationX(0.0f); v.setTranslationY(0.0f);
    Context ctx = activity;
    v.setBackground(AdSignalUtils.createRippleBackground(ctx, null));
    v.setElevation(0.0f);
    SelectionStore selectionStore = activity.store;
    selectionStore.save();
  }

  /**
   * Moves a rule onto the place of another rule row: the list item, the rule's place in the selection
   * (before the target's id when moving up, after it when moving down), then saves. Other rows refuse.
   */
  @Override
  public final boolean onMove(ItemListView r, ListItemHolder h, ListItemHolder target) {
    if (target.viewType != 1) {
      return false;
    }
    int from = h.getPosition();
    int to = target.getPosition();
    String id = ((RuleItem) items.get(from)).ruleId;
    ArrayList selected = (ArrayList) activity.store.selectedIds;
    selected.remove(id);
    int at = selected.indexOf(((RuleItem) items.get(to)).ruleId);
    // Example: with selection [a, b, c], dragging a from 0 onto c at 2 removes a, finds c at 1 and
    // inserts at 2, giving [b, c, a]. Dragging c from 2 onto a at 0 inserts at a's index 0, giving
    // [c, a, b].
    selected.add(from < to ? at + 1 : at, id);
    // Removing first shifts later items, so adding at to lands the item on the target's former
    // slot.
    items.add(to, items.remove(from));
    callback.notifyItemMoved(from, to);
    activity.store.save();
    return true;
  }

  /** A swiped row is removed from the file. */
  @Override
  public final void onSwiped(ListItemHolder h, int direction) {
    MainActivity.removeRuleAt(activity, items, h.getPosition());
  }
}
