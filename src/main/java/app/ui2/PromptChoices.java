package app.ui2;

import app.collections.ArrayUtils;
import app.collections.Maps;
import app.model.Entry;

import java.util.List;
import java.util.Map;

/**
 * Fixed prompt text and choice tables. Map keys are short ids and values are the text shown to the
 * user or placed in the prompt, so changing a key changes the id that gets matched.
 */
public abstract class PromptChoices {

    /**
     * Each rule is one full sentence, and the rules stay in the order listed here.
     */
    public static final List<String> rules = ArrayUtils.asList(new String[]{"If this project already has an AGENTS.md, CLAUDE.md, .cursorrules, copilot-instructions.md or similar file, read it first. Merge these rules into it: keep every rule that is already there, and ask me before changing or removing any of them.",
        "If a rule here conflicts with another instruction file, with how the code already works, or with what I ask in a prompt, stop and ask me which one to follow. Don't pick one silently.",
        "Never overwrite, delete, revert or reformat my existing work (files, settings, data or uncommitted changes) without asking me first and getting a clear yes.",
        "If you're not sure whether an action could lose work, treat it as if it could and ask first."});

    /**
     * Level id to the sentence that sets how replies are pitched. Only the three ids "new", "some"
     * and "pro" exist.
     */
    public static final Map<String, String> experienceLevels = Maps.mapOf(new Entry("new", "I'm new to coding. Keep replies short and simple, explain any technical word, and give exact steps."), new Entry("some", "I have some coding experience. Keep replies clear and short, with the key details."), new Entry("pro", "I'm an experienced developer. Be precise and technical, and include your reasoning and trade-offs."));

    /**
     * Category id to its display label.
     */
    public static final Map<String, String> categories = Maps.mapOf(new Entry("web", "websites"), new Entry("saas", "web apps and SaaS"), new Entry("app", "mobile apps"), new Entry("ai", "AI apps and agents"), new Entry("backend", "APIs and backend"), new Entry("game", "games"), new Entry("ext", "browser extensions"), new Entry("bot", "chat bots"), new Entry("shop", "online stores"), new Entry("desktop", "desktop apps"), new Entry("cli", "CLI tools"), new Entry("script", "scripts and automation"), new Entry("data", "data and ML"), new Entry("lib", "libraries and packages"));
}
