package app.ui2;

import android.widget.TextView;

import diy.nexushub.agentsmd.MainActivity;

import java.util.ArrayList;
import callable.CallableReference;
import callable.FunctionBase;
import callable.KCallable;
import callable.OwnerFile;
import callable.Reflection;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function-reference object for paint. invoke() reruns MainActivity.updateLibraryCounts with the
 * captured list and views.
 */
public final class HeaderPainter extends CallableReference implements Function0<Object>, FunctionBase, KCallable, Function<Object> {
    public final ArrayList items;
    public final TextView countView, labelView;
    public final MainActivity activity;
    public final int flags;

    public HeaderPainter(ArrayList items, TextView countView, TextView labelView, MainActivity activity) {
        super(CallableReference.NO_RECEIVER, OwnerFile.class, "paint", "catHeader$lambda$77$paint$72(Ljava/util/List;Landroid/widget/TextView;Landroid/widget/TextView;Ldiy/nexushub/agentsmd/MainActivity;)V", false);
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

    public final KCallable computeReflected() {
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public final int getArity() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        // Two painters are equal when name, signature, flags, receiver and getOwner() match. The captured list, views and
        // activity are not compared.
        if (other != this) {
            if (other instanceof HeaderPainter) {
                HeaderPainter painter = (HeaderPainter) other;
                if (name.equals(painter.name) && signature.equals(painter.signature) && flags == painter.flags && receiver.equals(painter.receiver) && getOwner().equals(painter.getOwner())) {
                    return true;
                }
            } else if (other instanceof HeaderPainter) {
                KCallable reflected = this.reflected;
                if (reflected == null) {
                    computeReflected();
                    this.reflected = this;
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
        // hashCode uses getOwner(), name and signature only: (owner * 31 + name) * 31 + signature. It stays consistent with equals
        // because equal painters share those fields.
        getOwner();
        int hash = getOwner().hashCode() * 31;
        int hash1 = (name.hashCode() + hash) * 31;
        return signature.hashCode() + hash1;
    }

    @Override
    public final String toString() {
        KCallable reflected = this.reflected;
        // On first use, this is stored in reflected, and later calls reuse it.
        if (reflected == null) {
            computeReflected();
            this.reflected = this;
            reflected = this;
        }
        if (reflected != this) {
            return reflected.toString();
        }
        String name = this.name;
        // The name "<init>" is reported as a constructor, not as a function.
        if ("<init>".equals(name)) {
            return "constructor (Kotlin reflection is not available)";
        }
        return "function " + name + " (Kotlin reflection is not available)";
    }
}
