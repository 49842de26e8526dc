/*
 * Fixed text tables. rules holds four instruction sentences, experienceLevels maps the keys "new",
 * "some" and "pro" to a first-person description of skill, and categories maps 14 short project
 * keys to readable phrases.
 */
package app.ui2;


import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;

public abstract class PromptChoices {

    /**
     * ArraysKt.asList wraps the array in a fixed-size list: elements can be replaced, but adding
     * or removing throws.
     */
    public static final List<String> rules = ArraysKt.asList(new String[]{"If this project already has an AGENTS.md, CLAUDE.md, .cursorrules, copilot-instructions.md or similar file, read it first. Merge these rules into it: keep every rule that is already there, and ask me before changing or removing any of them.",
        "If a rule here conflicts with another instruction file, with how the code already works, or with what I ask in a prompt, stop and ask me which one to follow. Don't pick one silently.",
        "Never overwrite, delete, revert or reformat my existing work (files, settings, data or uncommitted changes) without asking me first and getting a clear yes.",
        "If you're not sure whether an action could lose work, treat it as if it could and ask first."});

    /**
     * mapOf with several pairs keeps entries in the order written, so iterating lists the levels
     * from new to pro. The map is read-only through the Map interface.
     */
    public static final Map<String, String> experienceLevels = MapsKt.mapOf(new Pair<>("new", "I'm new to coding. Keep replies short and simple, explain any technical word, and give exact steps."), new Pair<>("some", "I have some coding experience. Keep replies clear and short, with the key details."), new Pair<>("pro", "I'm an experienced developer. Be precise and technical, and include your reasoning and trade-offs."));

    /**
     * Lookups use the short key; an unknown key returns null from get.
     */
    public static final Map<String, String> categories = MapsKt.mapOf(new Pair<>("web", "websites"), new Pair<>("saas", "web apps and SaaS"), new Pair<>("app", "mobile apps"), new Pair<>("ai", "AI apps and agents"), new Pair<>("backend", "APIs and backend"), new Pair<>("game", "games"), new Pair<>("ext", "browser extensions"), new Pair<>("bot", "chat bots"), new Pair<>("shop", "online stores"), new Pair<>("desktop", "desktop apps"), new Pair<>("cli", "CLI tools"), new Pair<>("script", "scripts and automation"), new Pair<>("data", "data and ML"), new Pair<>("lib", "libraries and packages"));
}
