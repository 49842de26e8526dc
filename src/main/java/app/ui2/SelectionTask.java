package app.ui2;

import diy.nexushub.agentsmd.MainActivity;

import functions.Task;

import java.util.ArrayList;
import kotlin.Unit;

/**
 * Tab click handler: it highlights the tab at index among items, then passes the same index to the
 * mapper.
 */
public final class SelectionTask implements Task {
    public final int index;
    public final PanelFunction mapper;
    public final ArrayList items;

    public SelectionTask(int i, PanelFunction panelFunction, ArrayList arrayList) {
        this.index = i;
        this.mapper = panelFunction;
        this.items = arrayList;
    }

    @Override // functions.Task
    public final Object call() {
        MainActivity.highlightTab(this.index, this.items);
        this.mapper.apply(Integer.valueOf(this.index));
        return Unit.INSTANCE;
    }
}
