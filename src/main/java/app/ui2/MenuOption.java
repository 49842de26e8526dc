/*
 * Immutable value for one menu entry: a key, label, icon and description, plus an alternate label
 * and description. labelFor picks the alternate label only in mode "new" when it is non-empty, and
 * equals and hashCode cover all six fields.
 */
package app.ui2;

import java.util.Objects;

/**
 * メニューの1項目分のデータ。
 */
public final class MenuOption {
    public final String key, label, desc;
    public final int icon;
    public final String easy, easyDesc; // モード "new" で使うラベルとその説明 (ラベルが空なら label)

    // mask のビット 8 が立っていれば desc は空文字になる
    public MenuOption(int icon, int mask, String key, String label, String desc) {
        // Example: mask 12 has 8 set, so desc becomes "", while mask 4 keeps desc. easy and
        // easyDesc are empty here, so labelFor always yields label for entries built through this
        // constructor.
        this(key, label, icon, (mask & 8) != 0 ? "" : desc, "", "");
    }

    public MenuOption(String key, String label, int icon, String desc, String easy, String easyDesc) {
        this.key = key; this.label = label; this.icon = icon; this.desc = desc;
        this.easy = easy; this.easyDesc = easyDesc;
    }

    public final String labelFor(String m) {
        // m must not be null, since equals is called on it.
        return (m.equals("new") && easy.length() > 0) ? easy : label;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MenuOption)) {
            return false;
        }
        MenuOption other = (MenuOption) o;
        return Objects.equals(key, other.key) && Objects.equals(label, other.label) && icon == other.icon
                && Objects.equals(desc, other.desc) && Objects.equals(easy, other.easy)
                && Objects.equals(easyDesc, other.easyDesc);
    }

    @Override
    public final int hashCode() {
        // Needs every string field non-null; fields are folded with factor 31 in the same order
        // equals checks them.
        int h = key.hashCode() * 31;
        h = (label.hashCode() + h) * 31;
        h = (Integer.hashCode(icon) + h) * 31;
        h = (desc.hashCode() + h) * 31;
        h = (easy.hashCode() + h) * 31;
        return easyDesc.hashCode() + h;
    }

    @Override
    public final String toString() {
        return "Option(key=" + key + ", label=" + label + ", icon=" + icon + ", desc=" + desc + ", easy=" + easy
                + ", easyDesc=" + easyDesc + ")";
    }
}
