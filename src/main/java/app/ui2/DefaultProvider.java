package app.ui2;

import android.os.Handler;

import diy.nexushub.agentsmd.MainActivity;

import kotlin.Unit;

import java.util.List;
import kotlin.jvm.functions.Function0;

/**
 * 何もせず空の結果を返すプロバイダー。
 */
public final class DefaultProvider implements Function0<Object> {
    public final int kind;

    public DefaultProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Every kind returns Unit.INSTANCE. kind only chooses which static field is read, and
        // that value is not used.
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Handler handler = PurchaseHandler.providerSource;
                return unit;
            default:
                List list = MainActivity.ruleList;
                return unit;
        }
    }
}
