package app.ui2;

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

    public static final s1.c<Category> ENTRIES = new s1.c<>(values());

    public final String displayName;

    Category(String displayName) {
        this.displayName = displayName;
    }
}
