package app.ui2;

import android.widget.TextView;

import diy.nexushub.agentsmd.MainActivity;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function-reference object for paint. invoke() reruns MainActivity.updateLibraryCounts with the
 * captured list and views.
 */
public final class HeaderPainter extends D1.c implements Function0<Object>, D1.f_2, H1.a_2, r1.a_2 {
    public final ArrayList items;
    public final TextView countView, labelView;
    public final MainActivity activity;
    public final int flags;

    public HeaderPainter(ArrayList items, TextView countView, TextView labelView, MainActivity activity) {
        super(D1.b.i, D1.g_2.class, "paint", "catHeader$lambda$77$paint$72(Ljava/util/List;Landroid/widget/TextView;Landroid/widget/TextView;Ldiy/nexushub/agentsmd/MainActivity;)V", false);
        this.items = items;
        this.countView = countView;
        this.labelView = labelView;
        this.activity = activity;
        this.flags = 0;
    }

    @Override
    public final Object invoke() {
        MainActivity.updateLibraryCounts(items, countView, labelView, activity);
        return Unit.INSTANCE;
    }

    public final H1.a_2 c() {
        D1.n_2.a.getClass();
        return this;
    }

    @Override
    public final int d() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        // Two painters are equal when l, m, flags, j and a() match. The captured list, views and
        // activity are not compared.
        if (other != this) {
            if (other instanceof HeaderPainter) {
                HeaderPainter painter = (HeaderPainter) other;
                if (l.equals(painter.l) && m.equals(painter.m) && flags == painter.flags && j.equals(painter.j) && a().equals(painter.a())) {
                    return true;
                }
            } else if (other instanceof HeaderPainter) {
                H1.a_2 reflected = this.i;
                if (reflected == null) {
                    c();
                    this.i = this;
                    reflected = this;
                }
                return other.equals(reflected);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode uses a(), l and m only: (a * 31 + l) * 31 + m. It stays consistent with equals
        // because equal painters share those fields.
        a();
        int hash = a().hashCode() * 31;
        int hash1 = (l.hashCode() + hash) * 31;
        return m.hashCode() + hash1;
    }

    @Override
    public final String toString() {
        H1.a_2 reflected = this.i;
        // On first use, this is stored in i, and later calls reuse it.
        if (reflected == null) {
            c();
            this.i = this;
            reflected = this;
        }
        if (reflected != this) {
            return reflected.toString();
        }
        String name = this.l;
        // The name "<init>" is reported as a constructor, not as a function.
        if ("<init>".equals(name)) {
            return "constructor (Kotlin reflection is not available)";
        }
        return "function " + name + " (Kotlin reflection is not available)";
    }
}
