package app.ui2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * A rule's category, in the order the library and the file list show them; CUSTOM holds the rules the user wrote.
 */
public enum Category {
    WORKFLOW("Workflow"),
    COMMS("Communication"),
    TOKENS("Tokens"),
    QUALITY("Code quality"),
    TESTING("Verification"),
    SECURITY("Security"),
    PROTECT("Protecting the work"),
    DESIGN("Design"),
    PLATFORM("Platform"),
    GIT("Version control"),
    DOCS("Docs and handovers"),
    CUSTOM("Your own rules");

    public static final EnumEntries<Category> ENTRIES = EnumEntriesKt.enumEntries(values());

    public final String displayName;

    Category(String displayName) {
        this.displayName = displayName;
    }
}
