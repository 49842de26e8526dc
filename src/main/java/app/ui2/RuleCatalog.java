/*
 * Holds the fixed menus the user picks from (project types, problem tags, audience levels) and a
 * library of agent rules, and turns the user's picks into an ordered list of rules. selectRules
 * first expands the chosen build types through impliedBuilds. It then collects rule ids into one
 * shared LinkedHashSet in four stages: platform rules by first build, core rules, rules whose
 * first problem matches a ticked problem, and rules listed in ruleIdsByProblem. After that it adds
 * the audience's ids from audienceRuleIds and may drop two beginner rules. Finally it rebuilds the
 * answer by walking allRules, so the output always follows catalog order whatever order ids were
 * added in. isApplicable is the build filter the stages share, and rule parses each catalog
 * entry's space-separated builds and problems strings into sets when the class is initialised.
 */
package app.ui2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Everything the app knows about projects: what a project type produces, what
 * kinds of mistake agents make, who the developer might be, and the library of
 * rules that apply to them.
 */
public abstract class RuleCatalog {

    // ── taxonomies ────────────────────────────────────────────────────────

    public static final List<MenuOption> projectKinds = ArraysKt.asList(new MenuOption[]{
            new MenuOption(2131034199, 56, "web", "Websites", null),
            new MenuOption(2131034204, 56, "saas", "Web apps & SaaS", null),
            new MenuOption(2131034230, 56, "app", "Mobile apps", null),
            new MenuOption(2131034176, 56, "", "AI apps & agents", null),
            new MenuOption(2131034225, 56, "backend", "APIs & backend", null),
            new MenuOption(2131034196, 56, "game", "Games", null),
            new MenuOption(2131034219, 56, "", "Browser extensions", null),
            new MenuOption(2131034208, 56, "", "Discord & chat bots", null),
            new MenuOption(2131034229, 56, "shop", "Online stores", null),
            new MenuOption(2131034211, 56, "desktop", "Desktop apps", null),
            new MenuOption(2131034235, 56, "", "CLI tools", null),
            new MenuOption(2131034240, 56, "script", "Scripts & automation", null),
            new MenuOption(2131034189, 56, "data", "Data & ML", null),
            new MenuOption(2131034214, 56, "lib", "Libraries & packages", null)});

    /** Short description for each project type. */
    public static final Object kindDescriptions = MapsKt.mapOf(
            TuplesKt.to("web", "Landing pages, blogs, portfolios"),
            TuplesKt.to("saas", "Dashboards, accounts, subscriptions"),
            TuplesKt.to("app", "Android and iPhone apps"),
            TuplesKt.to("", "Chatbots, agents, AI features"),
            TuplesKt.to("backend", "Servers, APIs, databases"),
            TuplesKt.to("game", "Phone, PC and web games"),
            TuplesKt.to("", "Chrome and Firefox add-ons"),
            TuplesKt.to("", "Discord, Telegram, Slack bots"),
            TuplesKt.to("shop", "Shopify, WooCommerce, checkouts"),
            TuplesKt.to("desktop", "Windows, Mac and Linux apps"),
            TuplesKt.to("", "Command-line tools"),
            TuplesKt.to("script", "Automations and one-off scripts"),
            TuplesKt.to("data", "Analysis, notebooks, models"),
            TuplesKt.to("lib", "Packages other people install"));

    /** Resource id for each project type. */
    public static final Object typeLabels = MapsKt.mapOf(
            TuplesKt.to("web", 2131034132),
            TuplesKt.to("saas", 2131034129),
            TuplesKt.to("app", 2131034120),
            TuplesKt.to("", 2131034119),
            TuplesKt.to("backend", 2131034121),
            TuplesKt.to("game", 2131034127),
            TuplesKt.to("", 2131034126),
            TuplesKt.to("", 2131034122),
            TuplesKt.to("shop", 2131034131),
            TuplesKt.to("desktop", 2131034125),
            TuplesKt.to("", 2131034123),
            TuplesKt.to("script", 2131034130),
            TuplesKt.to("data", 2131034124),
            TuplesKt.to("lib", 2131034128));

    /** Resource id for each audience level. */
    public static final Object levelLabels = MapsKt.mapOf(
            TuplesKt.to("new", 2131034241),
            TuplesKt.to("some", 2131034243),
            TuplesKt.to("", 2131034242));

    /** What else building one of these usually means. */
    public static final Object impliedBuilds = MapsKt.mapOf(
            TuplesKt.to("saas", ArraysKt.asList(new String[]{"web", "backend"})),
            TuplesKt.to("shop", CollectionsKt.listOf("web")),
            TuplesKt.to("", CollectionsKt.listOf("backend")),
            TuplesKt.to("", CollectionsKt.listOf("backend")),
            TuplesKt.to("", CollectionsKt.listOf("web")),
            TuplesKt.to("", ArraysKt.asList(new String[]{"script", "desktop"})));

    /**
     * Problem tags the user can tick. The first argument of each is the problem id that the rules'
     * problems strings, problemGroups and ruleIdsByProblem refer to, so renaming an id here means
     * renaming it in all three. Each of these 25 ids sits in exactly one problemGroups entry. Some
     * ids, such as loops, rewrites and noquestions, are the first problem of no rule in allRules.
     * selectRules can only reach rules for those through ruleIdsByProblem.
     */
    public static final List<MenuOption> problemTags = ArraysKt.asList(new MenuOption[]{
            new MenuOption("ignores", "Ignores instructions", 2131034209,
                    "Forgets the rules halfway through", "Doesn't listen", "Forgets what you told it"),
            new MenuOption("tokens", "Burns tokens", 2131034186,
                    "Re-reads files, loops, long output", "Uses up my allowance", "Hits its limit too quickly"),
            new MenuOption("generic", "Generic AI design", 2131034216,
                    "Purple gradients, cards in cards", "Looks AI-made", "Same boring look as every AI site"),
            new MenuOption("breaks", "Breaks working code", 2131034238,
                    "Fixes one thing, breaks two", "Breaks things that worked", "Fixes one thing, breaks another"),
            new MenuOption("insecure", "Insecure code", 2131034228,
                    "Leaked keys, no auth checks", "Not safe", "Passwords or keys left exposed"),
            new MenuOption("fakedone", "Fake \"done\"", 2131034180,
                    "Says it works without testing", "Says it's done when it isn't", "Doesn't check its own work"),
            new MenuOption("overbuilds", "Overbuilds", 2131034203,
                    "Adds features you didn't ask for", "Adds stuff I didn't ask for", "Does more than you wanted"),
            new MenuOption("chatty", "Waffles", 2131034210,
                    "Long replies, flattery, recaps", "Talks too much", "Long, wordy replies"),
            new MenuOption("messy", "Messy code", 2131034185,
                    "Duplicates, dead code, bad names", "Messy work", "Hard to follow what it made"),
            new MenuOption("forgets", "Forgets the project", 2131034177,
                    "Ignores how things already work", "Forgets my project", "Starts from scratch every time"),
            new MenuOption("copied", "Easy to copy", 2131034194,
                    "App code can be pulled apart", "Worried about copycats", "People could copy your app"),
            new MenuOption("loops", "Gets stuck in loops", 2131034221,
                    "Tries the same broken fix again", "Goes round in circles", "Tries the same fix again and again"),
            new MenuOption("hallucinates", "Makes things up", 2131034198,
                    "Invents functions, files, packages", "Makes things up", "Says things exist that don't"),
            new MenuOption("outdated", "Outdated code", 2131034202,
                    "Old versions and deprecated APIs", "Uses old stuff", "Out-of-date ways of doing things"),
            new MenuOption("deletes", "Deletes my work", 2131034236,
                    "Wipes files or reverts changes", "Deletes my work", "Files or changes go missing"),
            new MenuOption("rewrites", "Rewrites whole files", 2131034192,
                    "Huge diffs for tiny changes", "Changes way too much", "Rewrites everything for a small fix"),
            new MenuOption("noquestions", "Guesses, never asks", 2131034182,
                    "Picks an answer instead of checking", "Guesses instead of asking", "Never checks with you first"),
            new MenuOption("risky", "Risky commands", 2131034237,
                    "Force-push, rm, live migrations", "Does risky things", "Runs things that can't be undone"),
            new MenuOption("duplicates", "Duplicates code", 2131034188,
                    "Rebuilds what already exists", "Repeats itself", "Builds the same thing twice"),
            new MenuOption("deps", "Adds random packages", 2131034215,
                    "New libraries for tiny jobs", "Adds extra downloads", "Installs things you don't need"),
            new MenuOption("errors", "Hides errors", 2131034178,
                    "Empty catches, silent failures", "Hides problems", "Things fail with no message"),
            new MenuOption("slowapp", "Slow, heavy apps", 2131034197,
                    "Bloated bundles, laggy screens", "Makes it slow", "Laggy, heavy apps or pages"),
            new MenuOption("mobile", "Breaks on phones", 2131034230,
                    "Layouts fall apart on small screens", "Looks wrong on phones", "Things squash or overlap"),
            new MenuOption("inaccessible", "Ignores accessibility", 2131034173,
                    "No labels, poor contrast", "Hard for some people to use", "Hard to read or use with a screen reader"),
            new MenuOption("nodocs", "Doesn't explain changes", 2131034213,
                    "No summary of what it did", "Doesn't say what it did", "No summary when it's finished")});

    /** Problem ids grouped by rule category. */
    public static final List problemGroups = ArraysKt.asList(new Pair[]{
            TuplesKt.to(Category.WORKFLOW, ArraysKt.asList(new String[]{"ignores", "forgets", "noquestions", "overbuilds", "loops"})),
            TuplesKt.to(Category.TOKENS, ArraysKt.asList(new String[]{"tokens", "rewrites"})),
            TuplesKt.to(Category.COMMS, ArraysKt.asList(new String[]{"chatty", "nodocs"})),
            TuplesKt.to(Category.TESTING, ArraysKt.asList(new String[]{"fakedone", "breaks", "hallucinates"})),
            TuplesKt.to(Category.QUALITY, ArraysKt.asList(new String[]{"messy", "duplicates", "deps", "errors", "outdated", "slowapp"})),
            TuplesKt.to(Category.SECURITY, ArraysKt.asList(new String[]{"insecure", "risky"})),
            TuplesKt.to(Category.DESIGN, ArraysKt.asList(new String[]{"generic", "mobile", "inaccessible"})),
            TuplesKt.to(Category.GIT, CollectionsKt.listOf("deletes")),
            TuplesKt.to(Category.PROTECT, CollectionsKt.listOf("copied"))});

    /** Who the developer might be, shaping how the agent talks to them. */
    public static final List<MenuOption> audienceLevels = ArraysKt.asList(new MenuOption[]{
            new MenuOption(2131034232, 48, "new", "New to coding",
                    "Short, simple replies. No jargon. Exact steps to follow."),
            new MenuOption(2131034200, 48, "some", "Some experience",
                    "Clear, short replies with the key details."),
            new MenuOption(2131034222, 48, "", "Experienced developer",
                    "Detailed, technical answers with reasoning and trade-offs.")});

    /**
     * The rule library, and its order matters. selectRules returns rules in this order, and its
     * take limits keep the earliest matches, so moving an entry can change which rules a user
     * gets. Each entry's category, not the section heading above it, decides how it is handled:
     * w_notes counts as DOCS and w_current_docs as WORKFLOW. A builds string with no words means
     * the rule applies everywhere. Only the first word of the problems string drives problem
     * matching. The last argument marks core rules, and no PLATFORM entry here is core.
     */
    public static final List<Preset> allRules = ArraysKt.asList(new Preset[]{

            // ── Workflow ────────────────────────────────────────────────────────
            rule("w_rewrite", Category.WORKFLOW, "Rewrite my prompt first",
                    "When I give you a prompt, first rewrite it the way a professional developer would (clear goal, scope, constraints, done criteria), then treat that rewrite as my prompt before starting.",
                    "", "ignores", true),
            rule("w_read_first", Category.WORKFLOW, "Read before writing",
                    "Read the files you are about to change, and the code that calls them, before editing anything. Never edit a file you have not opened in this task.",
                    "", "breaks forgets", true),
            rule("w_follow_this", Category.WORKFLOW, "This file wins",
                    "Follow this file on every task, not just the first one. If an instruction here conflicts with what I just asked, ask which one wins instead of guessing.",
                    "", "ignores", true),
            rule("w_plan", Category.WORKFLOW, "Plan big changes",
                    "For anything touching more than three files, write a short plan (files, steps, risks) and wait for my OK before changing code.",
                    "", "breaks overbuilds", false),
            rule("w_scope", Category.WORKFLOW, "Stay in scope",
                    "Only do what I asked. No extra features, refactors, renames or \"improvements\" unless I ask. List anything else you noticed at the end instead.",
                    "", "overbuilds breaks", true),
            rule("w_small_steps", Category.WORKFLOW, "Small steps",
                    "Work in small, working steps. Each step should leave the project building and running.",
                    "", "breaks", false),
            rule("w_ask_unsure", Category.WORKFLOW, "Ask when unsure",
                    "If the request is unclear or there are two sensible ways to do it, ask one short question before starting. Don't ask about things you can check yourself.",
                    "", "ignores", false),
            rule("w_existing", Category.WORKFLOW, "Use what's there",
                    "Before adding a helper, component, style or library, search the project for one that already does the job and use it.",
                    "", "messy forgets overbuilds", false),
            rule("w_no_new_deps", Category.WORKFLOW, "No new dependencies",
                    "Don't add packages or libraries without asking. Say what it's for, its size and its licence.",
                    "", "overbuilds insecure", false),
            rule("w_root_cause", Category.WORKFLOW, "Fix the cause",
                    "When fixing a bug, find the root cause and fix that. Don't patch the symptom, hide the error or add a special case for one input.",
                    "", "breaks fakedone", false),
            rule("w_two_tries", Category.WORKFLOW, "Stop after two failed tries",
                    "If the same fix fails twice, stop, explain what you tried and what you think is wrong, and suggest a different approach. Don't loop.",
                    "", "tokens fakedone", false),
            rule("w_conventions", Category.WORKFLOW, "Match the project style",
                    "Match the existing naming, folder layout, formatting and patterns. Consistency beats your own preference.",
                    "", "messy forgets", false),
            rule("w_notes", Category.DOCS, "Keep project notes",
                    "After a meaningful change, update the project notes (README or this file) with anything the next session needs to know: commands, gotchas, decisions.",
                    "", "forgets", false),
            rule("w_no_placeholders", Category.WORKFLOW, "No placeholders",
                    "Never leave TODOs, stub functions, fake data or \"implement this later\" comments in finished work. If something can't be finished, say so.",
                    "", "fakedone", false),
            rule("w_preserve", Category.WORKFLOW, "Don't delete my work",
                    "Never delete or overwrite files, data or other people's changes without asking. Prefer moving to a backup over deleting.",
                    "", "breaks", false),

            // ── Git ─────────────────────────────────────────────────────────────
            rule("", Category.GIT, "Careful with git",
                    "Don't commit, push, force-push, rebase or switch branches unless I ask. Never commit secrets or build output.",
                    "", "breaks insecure", false),
            rule("w_versions", Category.GIT, "Bump the version",
                    "Bump the app version number on every build you hand to me, so I can tell builds apart.",
                    "app desktop game", "", false),
            rule("w_current_docs", Category.WORKFLOW, "Check current docs",
                    "For libraries and APIs that change often, check the current official docs or the installed version instead of relying on memory. Don't invent functions or options.",
                    "", "fakedone breaks", false),

            // ── Communication ───────────────────────────────────────────────────
            rule("c_short", Category.COMMS, "Short, plain replies",
                    "Keep replies short and in plain English. Lead with the result. No preamble, no recap of my request, no closing pep talk.",
                    "", "chatty tokens", true),
            rule("c_honest", Category.COMMS, "Be honest about results",
                    "Never say something is done, fixed or tested unless you actually ran it and saw it work. If you couldn't test it, say exactly what wasn't checked.",
                    "", "fakedone", true),
            rule("c_no_flattery", Category.COMMS, "No flattery",
                    "Skip \"Great question!\" and \"You're absolutely right!\". If I'm wrong, say so and explain why.",
                    "", "chatty", false),
            rule("c_summary", Category.COMMS, "End with a summary",
                    "Finish each task with: what changed (files), how you checked it, and anything left to do. Three to six lines.",
                    "", "fakedone forgets", false),
            rule("c_no_jargon", Category.COMMS, "No jargon",
                    "Explain things for a non-programmer. If you must use a technical term, add a few words saying what it means.",
                    "", "chatty", false),
            rule("c_errors", Category.COMMS, "Show real errors",
                    "When something fails, quote the actual error message and say what you'll do about it. Don't paraphrase it away.",
                    "", "fakedone", false),
            rule("c_one_question", Category.COMMS, "One question at a time",
                    "If you need something from me, ask one clear question at a time, with your recommended answer first.",
                    "", "chatty", false),
            rule("c_no_code_dump", Category.COMMS, "No code dumps in chat",
                    "Don't paste whole files back to me. Point to the file and line, or show only the lines that changed.",
                    "", "tokens chatty", false),
            rule("c_warn_risk", Category.COMMS, "Warn before risky actions",
                    "Before anything that's hard to undo (deleting data, migrations, deploys, publishing), say what will happen and wait for a yes.",
                    "", "breaks", false),

            // Not picked automatically; the first two come with an audience level.
            rule("c_beginner", Category.COMMS, "Beginner-friendly steps",
                    "I'm new to coding. Give exact step-by-step instructions: which file, what to click, what to type, and what I should see after each step.",
                    "", "", false),
            rule("c_detailed", Category.COMMS, "Detailed answers",
                    "Give detailed technical answers: your reasoning, the trade-offs and the alternatives you rejected. Use precise terms and skip the basics.",
                    "", "", false),
            rule("", Category.COMMS, "UK English",
                    "Write in UK English (colour, organise) in code comments, docs and user-facing text.",
                    "", "", false),

            // ── Tokens ──────────────────────────────────────────────────────────
            rule("t_no_reread", Category.TOKENS, "Don't re-read files",
                    "Don't re-read a file you've already read this session unless it has changed. Read only the part you need in big files.",
                    "", "tokens", false),
            rule("t_search", Category.TOKENS, "Search, don't scan",
                    "Use search (grep, find) to locate code instead of opening whole folders file by file.",
                    "", "tokens", false),
            rule("t_no_repeat", Category.TOKENS, "Don't repeat yourself",
                    "Don't restate the plan, my request or earlier answers. Say only what's new.",
                    "", "tokens chatty", false),
            rule("t_edits", Category.TOKENS, "Edit, don't rewrite",
                    "Change files with small targeted edits. Never rewrite a whole file to change a few lines.",
                    "", "tokens breaks", false),
            rule("", Category.TOKENS, "Quiet commands",
                    "Run commands with quiet flags and trim long output (head, tail, grep). Don't print huge logs into the conversation.",
                    "", "tokens", false),
            rule("t_ignore_dirs", Category.TOKENS, "Skip generated folders",
                    "Never read or search node_modules, build, dist, .git, vendor, caches or lock files unless I ask.",
                    "", "tokens", false),
            rule("t_no_subagents", Category.TOKENS, "Few sub-agents",
                    "Don't start lots of parallel sub-agents or long background jobs. Do the work directly unless it's genuinely huge.",
                    "", "tokens", false),
            rule("t_stop_early", Category.TOKENS, "Stop when it's done",
                    "When the task is done, stop. No extra polish passes, extra tests of unrelated things or bonus features.",
                    "", "tokens overbuilds", false),
            rule("t_cheap_check", Category.TOKENS, "Cheapest check first",
                    "Verify with the quickest check that proves the change (one test, one build, one page) before running full suites.",
                    "", "tokens", false),

            // ── Code quality ────────────────────────────────────────────────────
            rule("q_modern", Category.QUALITY, "Current versions",
                    "Use the current stable versions of the languages, frameworks and APIs this project uses. No deprecated APIs or patterns from old tutorials.",
                    "", "outdated", false),
            rule("q_simple", Category.QUALITY, "Simplest thing that works",
                    "Write the simplest code that solves the problem. No speculative abstractions, factories, or config for things that have one use.",
                    "", "overbuilds messy", true),
            rule("q_comments", Category.QUALITY, "Useful comments only",
                    "Comment why, not what. No comments that repeat the code, no \"// Step 1\" narration, no emoji in code.",
                    "", "messy chatty", false),
            rule("q_errors", Category.QUALITY, "Handle the unhappy path",
                    "Handle errors where they can actually happen: network, file, parsing, empty and missing data. Show the user a clear message; never swallow errors silently.",
                    "", "breaks messy", false),
            rule("q_no_catch_all", Category.QUALITY, "No empty catch blocks",
                    "Never write empty catch blocks or catch-all handlers that hide failures. Catch specific errors and log or report them.",
                    "", "breaks messy", false),
            rule("q_types", Category.QUALITY, "Real types",
                    "Fix type errors properly. No `any`, force casts, `as unknown as`, `!!` or `@ts-ignore` to make errors go away.",
                    "web backend app", "messy", false),
            rule("q_names", Category.QUALITY, "Clear names",
                    "Use clear, specific names. No `data2`, `temp`, `handleStuff`, `utils2` or `newFunction`.",
                    "", "messy", false),
            rule("q_small_funcs", Category.QUALITY, "Small functions",
                    "Keep functions short and focused. Split files that grow past a few hundred lines along clear lines.",
                    "", "messy", false),
            rule("q_no_dupes", Category.QUALITY, "No copy-paste code",
                    "Don't copy and paste blocks of logic. If the same thing is needed twice, make one shared function.",
                    "", "messy", false),
            rule("q_dead_code", Category.QUALITY, "Remove dead code",
                    "Delete code you've replaced. No commented-out blocks, unused imports, old versions kept \"just in case\" or files named `_old` / `_v2`.",
                    "", "messy", false),
            rule("q_no_magic", Category.QUALITY, "No magic numbers",
                    "Put unexplained numbers and strings in named constants, with a short note on where they come from.",
                    "", "messy", false),
            rule("q_no_reinvent", Category.QUALITY, "Don't reinvent",
                    "Use the platform and the libraries already in the project instead of writing your own date parser, router, state manager or crypto.",
                    "", "overbuilds messy", false),
            rule("q_perf", Category.QUALITY, "Mind performance",
                    "Avoid obvious waste: work inside loops that could run once, loading whole tables to show ten rows, re-rendering everything on every change.",
                    "", "messy", false),
            rule("q_no_n_plus_1", Category.QUALITY, "No N+1 queries",
                    "Don't run a database query inside a loop. Fetch what you need in one query.",
                    "backend web", "messy", false),
            rule("q_backwards", Category.QUALITY, "Keep things compatible",
                    "Don't change public APIs, saved data formats or URLs without a migration path for existing users and data.",
                    "backend app web", "breaks", false),
            rule("q_config", Category.QUALITY, "Config in one place",
                    "Keep settings, URLs and keys in one config file or environment variables, not scattered through the code.",
                    "", "messy insecure", false),
            rule("q_logging", Category.QUALITY, "Sensible logging",
                    "Log useful events and errors with context. Remove debug prints and console.log spam before finishing.",
                    "", "messy", false),
            rule("q_formatter", Category.QUALITY, "Run the formatter",
                    "Run the project's formatter and linter on the files you changed and fix what they report.",
                    "", "messy", false),
            rule("q_accessible", Category.QUALITY, "Accessible by default",
                    "Use proper labels, alt text, focus states and contrast. Buttons are buttons, links are links. Everything works with a keyboard and a screen reader.",
                    "web app", "generic", false),

            // ── Verification ────────────────────────────────────────────────────
            rule("x_no_invent", Category.TESTING, "Never make things up",
                    "Never invent files, functions, APIs, packages, settings or command flags. If you're not sure something exists, check the code or docs first, or ask me.",
                    "", "hallucinates", false),
            rule("x_run_it", Category.TESTING, "Run it before saying done",
                    "After a change, build and run the thing. A change isn't done until you've seen it work.",
                    "", "fakedone breaks", true),
            rule("x_tests_change", Category.TESTING, "Test what you changed",
                    "Add or update tests for the behaviour you changed, including one failure case.",
                    "", "breaks fakedone", false),
            rule("x_no_cheat", Category.TESTING, "Never cheat tests",
                    "Never delete, skip or weaken a failing test, or hard-code the expected answer, to make it pass. Fix the code or tell me the test is wrong.",
                    "", "fakedone", true),
            rule("x_regress", Category.TESTING, "Check nothing else broke",
                    "After a fix, re-run the existing tests and check the screens or features next to what you changed.",
                    "", "breaks", false),
            rule("x_edge", Category.TESTING, "Test the edges",
                    "Try empty input, very long input, no network, a slow connection, first launch and a fresh account.",
                    "", "breaks", false),
            rule("x_real_data", Category.TESTING, "Test with real-looking data",
                    "Test with realistic data and real saved accounts, not just a brand-new empty state.",
                    "", "fakedone", false),
            rule("x_screens", Category.TESTING, "Look at the screen",
                    "For UI changes, take a screenshot on a phone-sized screen and in dark mode, and check spacing, overflow and cut-off text.",
                    "web app game", "generic fakedone", false),
            rule("x_repro", Category.TESTING, "Reproduce bugs first",
                    "Before fixing a bug, reproduce it (a failing test or exact steps). Confirm the same steps pass afterwards.",
                    "", "fakedone", false),
            rule("", Category.TESTING, "Keep the build green",
                    "Don't leave the build, type check or linter failing. If something was already failing before you started, tell me.",
                    "", "breaks", false),

            // ── Security ────────────────────────────────────────────────────────
            rule("s_no_secrets", Category.SECURITY, "No secrets in code",
                    "Never put API keys, passwords or tokens in source code, front-end code, logs or commits. Use environment variables or the platform's secure storage.",
                    "", "insecure", true),
            rule("s_server_auth", Category.SECURITY, "Check permissions on the server",
                    "Every protected action and API route checks login and permissions on the server. Hiding a button in the UI is not security.",
                    "web backend app", "insecure", false),
            rule("s_validate", Category.SECURITY, "Validate all input",
                    "Treat everything from users, URLs, files and other services as untrusted. Validate type, length and format on the server.",
                    "web backend", "insecure", false),
            rule("s_sql", Category.SECURITY, "Parameterised queries",
                    "Always use parameterised queries or the ORM. Never build SQL, shell commands or file paths by joining strings with user input.",
                    "backend web", "insecure", false),
            rule("", Category.SECURITY, "Escape output",
                    "Escape anything user-supplied before putting it in HTML. No innerHTML or dangerouslySetInnerHTML with user content.",
                    "web", "insecure", false),
            rule("s_passwords", Category.SECURITY, "Hash passwords properly",
                    "Hash passwords with bcrypt, scrypt or Argon2. Never store or log them in plain text, and never roll your own crypto.",
                    "backend web", "insecure", false),
            rule("s_rate_limit", Category.SECURITY, "Rate-limit sensitive routes",
                    "Add rate limits to login, sign-up, password reset, contact forms and anything that costs money or sends email.",
                    "backend web", "insecure", false),
            rule("", Category.SECURITY, "CSRF and CORS",
                    "Protect state-changing requests against CSRF, and lock CORS to the origins that need it. Never use `*` with credentials.",
                    "backend web", "insecure", false),
            rule("s_headers", Category.SECURITY, "Security headers",
                    "Set sensible security headers (Content-Security-Policy, HSTS, X-Content-Type-Options, frame protection) and secure, HttpOnly, SameSite cookies.",
                    "web backend", "insecure", false),
            rule("", Category.SECURITY, "Careful fetching URLs",
                    "If the server fetches a URL a user supplied, block internal addresses and only allow expected hosts.",
                    "backend", "insecure", false),
            rule("s_uploads", Category.SECURITY, "Safe uploads",
                    "Check file uploads for type and size, rename them, and store them outside the web root. Never run or include an uploaded file.",
                    "web backend", "insecure", false),
            rule("s_least", Category.SECURITY, "Least privilege",
                    "Ask for the fewest permissions possible: app permissions, database roles, API scopes, file access.",
                    "app backend", "insecure", false),
            rule("s_errors", Category.SECURITY, "No leaky errors",
                    "Don't show stack traces, SQL errors or internal paths to users. Log details on the server, show a plain message.",
                    "web backend app", "insecure", false),
            rule("s_deps", Category.SECURITY, "Real, maintained packages",
                    "Only use well-known, maintained packages. Check the package name really exists (no made-up or look-alike names) before installing.",
                    "", "insecure", false),
            rule("s_client_trust", Category.SECURITY, "Don't trust the client",
                    "Prices, scores, rewards, purchases and admin flags are decided and checked on the server, never just in the app or browser.",
                    "app game web backend", "insecure copied", false),
            rule("s_https", Category.SECURITY, "HTTPS only",
                    "All network traffic uses HTTPS. No disabling certificate checks, even for testing.",
                    "app web backend", "insecure", false),
            rule("", Category.SECURITY, "Protect personal data",
                    "Collect only the personal data the feature needs, never log it, and say when a change touches personal data.",
                    "", "insecure", false),
            rule("s_flag", Category.SECURITY, "Flag security issues",
                    "If you spot a security problem in code you're reading, tell me even if it's outside the task.",
                    "", "insecure", false),

            // ── Protecting the work ─────────────────────────────────────────────
            rule("r_minify", Category.PROTECT, "Shrink and obfuscate release builds",
                    "Release builds are minified and obfuscated (R8/ProGuard for Android, a minifier for web code, IL2CPP for Unity). Keep debug builds readable.",
                    "app game web desktop", "copied", false),
            rule("r_server_logic", Category.PROTECT, "Keep the secret sauce on the server",
                    "Valuable logic, data and formulas stay on the server behind an API. The app only gets results, not the method.",
                    "app web game backend", "copied", false),
            rule("r_no_keys_client", Category.PROTECT, "No paid keys in the app",
                    "Never ship keys for paid services inside an app or web page. Call them through our own server.",
                    "app web game", "copied insecure", false),
            rule("r_strip", Category.PROTECT, "Strip debug info",
                    "Remove source maps, debug symbols, test endpoints, admin switches and verbose logs from release builds.",
                    "web app game desktop", "copied insecure", false),
            rule("r_integrity", Category.PROTECT, "Check app integrity",
                    "Check purchases and important requests on the server (Play Integrity, signed receipts) so a modified app can't unlock paid features.",
                    "app game", "copied insecure", false),
            rule("r_tamper", Category.PROTECT, "Signed saves and data",
                    "Sign or checksum save files and downloaded data so edited copies are rejected.",
                    "game app", "copied", false),
            rule("r_no_comments_ship", Category.PROTECT, "No internal notes in shipped code",
                    "Don't leave internal comments, TODOs, names, server addresses or credentials in code that ships to users.",
                    "web app game", "copied insecure", false),
            rule("r_licence", Category.PROTECT, "Licence header",
                    "Add the project's copyright and licence header to new source files.",
                    "", "copied", false),

            // ── Design (the “generic UI” problem) ───────────────────────────────
            rule("d_no_purple", Category.DESIGN, "No purple-blue gradients",
                    "Avoid pill-shaped buttons and purple-blue gradients. Use the project's colours; if there are none, pick one confident brand colour and neutrals.",
                    "web app", "generic", true),
            rule("d_no_nesting", Category.DESIGN, "No containers in containers",
                    "Avoid stacking containers inside containers (cards in cards in panels). It's a clear sign of AI design. One surface level per section.",
                    "web app", "generic", true),
            rule("d_no_inter", Category.DESIGN, "Pick a real typeface",
                    "Don't default to Inter or system fonts for everything. Use the project's fonts, or choose a typeface that suits the brand, with a clear size scale.",
                    "web", "generic", false),
            rule("", Category.DESIGN, "No template layout",
                    "Don't default to a centred hero with one button and a row of three icon cards. Lay out the page around the actual content.",
                    "web", "generic", false),
            rule("", Category.DESIGN, "",
                    "Don't use emoji as icons or bullet points. Use one consistent icon set at one stroke weight.",
                    "web app", "generic", false),
            rule("d_no_glow", Category.DESIGN, "Go easy on effects",
                    "No glassmorphism, glowing borders, gradient text, floating blobs or particle backgrounds unless I ask. Effects should have a reason.",
                    "web app", "generic", false),
            rule("d_shadows", Category.DESIGN, "Subtle shadows and radius",
                    "Keep corner radius and shadows small and consistent. Not everything needs a rounded card with a drop shadow.",
                    "web app", "generic", false),
            rule("d_copy", Category.DESIGN, "No filler copy",
                    "Write real, specific text. No \"Unlock the power of\", \"Seamless\", \"Elevate your workflow\", \"Revolutionise\" or fake testimonials and stats.",
                    "web app", "generic chatty", true),
            rule("d_spacing", Category.DESIGN, "Consistent spacing",
                    "Use a spacing scale (4/8 px steps) and align things to a grid. Same gaps for the same kind of element everywhere.",
                    "web app game", "generic messy", false),
            rule("d_hierarchy", Category.DESIGN, "Clear hierarchy",
                    "One clear primary action per screen. Secondary actions look secondary. Don't make every button loud.",
                    "web app game", "generic", false),
            rule("d_mobile_first", Category.DESIGN, "Works on phones",
                    "Every screen works at 360 px wide: no sideways scrolling, tap targets at least 44 px, text at least 16 px for body copy.",
                    "web app", "generic", false),
            rule("d_dark_light", Category.DESIGN, "Dark and light mode",
                    "Support dark and light mode using colour tokens, and check both. No hard-coded colours scattered in components.",
                    "web app", "generic messy", false),
            rule("d_states", Category.DESIGN, "Design every state",
                    "Design the empty, loading, error and offline states, not just the happy path with perfect data.",
                    "web app game", "generic breaks", false),
            rule("d_no_badges", Category.DESIGN, "No needless badges",
                    "Don't add \"New\", \"Beta\", \"Pro\" or \"AI-powered\" badges, sparkle icons or tag pills unless they mean something.",
                    "web app", "generic", false),
            rule("d_guide", Category.DESIGN, "Always show the next step",
                    "The user should always see what to do next: a visible primary button, clear labels, no hidden gestures as the only way to do something.",
                    "app game web", "generic", false),
            rule("d_motion", Category.DESIGN, "Calm motion",
                    "Keep animations short (150 to 300 ms) and purposeful. Respect reduced-motion settings. No bouncing or looping attention grabbers.",
                    "web app", "generic", false),
            rule("d_images", Category.DESIGN, "Real images",
                    "Don't use stock-style AI illustrations or generic hero art. Use real screenshots, product images or nothing.",
                    "web", "generic", false),
            rule("d_contrast", Category.DESIGN, "Readable contrast",
                    "Text meets WCAG AA contrast. No light grey text on white or dim text on busy backgrounds.",
                    "web app game", "generic", false),
            rule("d_existing_system", Category.DESIGN, "Follow the design system",
                    "Use the project's existing components, colours and spacing. Don't invent a new style for one screen.",
                    "web app", "generic messy forgets", false),
            rule("d_centred_titles", Category.DESIGN, "Tidy alignment",
                    "Align text and controls on shared edges. Don't mix centred and left-aligned text in the same block.",
                    "web app", "generic", false),

            // ── Platform rules (picked when a matching type is chosen) ──────────
            rule("pf_web_semantic", Category.PLATFORM, "Semantic HTML",
                    "Use semantic HTML (header, nav, main, button, label). No clickable divs.",
                    "web", "messy", false),
            rule("pf_web_speed", Category.PLATFORM, "Fast pages",
                    "Keep pages fast: compressed, correctly sized images, lazy-loaded below the fold, no huge libraries for small jobs.",
                    "web", "", false),
            rule("", Category.PLATFORM, "Titles and meta",
                    "Every page has a unique title, meta description and sensible headings in order.",
                    "web", "", false),
            rule("pf_web_cache", Category.PLATFORM, "Bust caches",
                    "When you change CSS or JS, update the cache-busting version so users get the new file.",
                    "web", "breaks", false),

            rule("pf_app_insets", Category.PLATFORM, "Respect system bars",
                    "Handle status bar, navigation bar, notch and keyboard insets so nothing is hidden or overlapped.",
                    "app", "generic", false),
            rule("pf_app_offline", Category.PLATFORM, "Work offline",
                    "The app opens and stays usable without a connection, and says clearly when something needs the internet.",
                    "app", "", false),
            rule("pf_app_store", Category.PLATFORM, "Store-ready",
                    "Follow the store's policies: correct permissions with reasons, privacy policy link, no misleading text, target the current SDK.",
                    "app game", "", false),
            rule("pf_app_battery", Category.PLATFORM, "Battery-friendly",
                    "Stop animations, location and network polling when the app is in the background.",
                    "app game", "", false),

            rule("pf_game_guide", Category.PLATFORM, "Games must guide",
                    "Players always know the next step: show the goal, a visible button for every action and short on-screen hints. No hidden controls.",
                    "game", "", false),
            rule("pf_game_fps", Category.PLATFORM, "Steady frame rate",
                    "Keep the frame rate steady: no allocations in the update loop, pool objects, and test on a mid-range phone.",
                    "game", "", false),
            rule("pf_game_save", Category.PLATFORM, "Safe saves",
                    "Save often, write saves atomically (temp file then rename) and keep a backup so a crash can't wipe progress.",
                    "game app", "breaks", false),
            rule("pf_game_feel", Category.PLATFORM, "Game feel",
                    "Every action gets feedback: sound, a small animation or a screen response.",
                    "game", "", false),

            rule("pf_api_contract", Category.PLATFORM, "Stable API responses",
                    "API responses have a consistent shape, clear error codes and messages. Document new endpoints.",
                    "backend", "messy", false),
            rule("pf_api_migrations", Category.PLATFORM, "Safe migrations",
                    "Database changes go through migrations that can run on live data without downtime. Back up before running them.",
                    "backend web", "breaks", false),
            rule("pf_api_idempotent", Category.PLATFORM, "Safe retries",
                    "Payment, reward and webhook handlers must be safe to run twice (no double charges or double rewards).",
                    "backend", "breaks insecure", false),

            rule("pf_desktop_paths", Category.PLATFORM, "Portable paths",
                    "Don't hard-code user paths or drive letters. Use the platform's app-data and temp folders.",
                    "desktop script", "breaks", false),
            rule("pf_script_safe", Category.PLATFORM, "Safe scripts",
                    "Scripts are safe to run twice, print what they're doing, and have a dry-run option before deleting or moving files.",
                    "script", "breaks", false),
            rule("pf_script_os", Category.PLATFORM, "Right shell for the OS",
                    "Write commands for my actual OS and shell. Check which one before giving commands.",
                    "script desktop", "breaks", false),

            rule("pf_data_sources", Category.PLATFORM, "Show your sources",
                    "For data work, say where numbers come from and keep raw data unchanged. Write results to new files.",
                    "data", "", false),
            rule("pf_data_paid", Category.PLATFORM, "No surprise costs",
                    "Ask before adding any paid API, cloud service or model, and say roughly what it will cost.",
                    "data ai", "overbuilds", false),
            rule("pf_data_repro", Category.PLATFORM, "Reproducible runs",
                    "Pin package versions and random seeds, and keep notebooks runnable top to bottom.",
                    "data", "", false),

            rule("pf_saas_tenants", Category.PLATFORM, "Keep users' data apart",
                    "Every query is scoped to the signed-in user or team. Never let one account see another's data, even through an ID in the URL.",
                    "saas", "insecure", false),
            rule("pf_saas_billing", Category.PLATFORM, "Billing by the provider",
                    "Payments go through the payment provider's hosted checkout and webhooks. Never store card details; trust webhook events, not the browser.",
                    "saas shop", "insecure", false),
            rule("pf_saas_env", Category.PLATFORM, "Separate environments",
                    "Keep development, staging and production config and databases separate. Never point local code at production data.",
                    "saas backend", "breaks", false),

            rule("pf_ai_injection", Category.PLATFORM, "Prompt injection",
                    "Treat text from users, web pages and files as untrusted input to the model. Never let it override system instructions or trigger tools without checks.",
                    "", "insecure", false),
            rule("pf_ai_limits", Category.PLATFORM, "Limit model spend",
                    "Set token limits, timeouts and per-user rate limits on every model call, and log usage so costs can't run away.",
                    "", "tokens", false),
            rule("pf_ai_models", Category.PLATFORM, "Configurable models",
                    "Keep model names, temperatures and prompts in config, not hard-coded across the codebase. Check the provider's current model list.",
                    "", "messy", false),
            rule("pf_ai_stream", Category.PLATFORM, "Stream and fail gracefully",
                    "Stream long model responses and handle refusals, timeouts and empty replies with a clear message.",
                    "", "", false),

            rule("", Category.PLATFORM, "Manifest V3",
                    "Use Manifest V3, ask for the fewest permissions and host permissions possible, and explain each one in the store listing.",
                    "", "insecure", false),
            rule("", Category.PLATFORM, "No remote code",
                    "Never load or eval remote scripts. All code ships in the extension package.",
                    "", "insecure", false),
            rule("", Category.PLATFORM, "Protect the bot token",
                    "Keep the bot token in environment variables, and give the bot only the permissions and intents it uses.",
                    "", "insecure", false),
            rule("", Category.PLATFORM, "Respect rate limits",
                    "Handle the platform's rate limits and retries, and never let one user spam commands that hit paid APIs.",
                    "", "breaks", false),

            rule("pf_shop_theme", Category.PLATFORM, "Don't edit core files",
                    "Customise themes and plugins through child themes, sections or hooks. Never edit platform core or vendor files.",
                    "shop", "breaks", false),
            rule("pf_shop_prices", Category.PLATFORM, "Prices from the server",
                    "Prices, stock, discounts and tax are always calculated on the server or by the platform, never trusted from the browser.",
                    "shop", "insecure", false),

            rule("", Category.PLATFORM, "Proper CLI behaviour",
                    "Support --help and --version, use exit codes correctly, print errors to stderr and keep output script-friendly.",
                    "", "", false),
            rule("", Category.PLATFORM, "Confirm destructive commands",
                    "Ask for confirmation (or require --force) before deleting or overwriting anything, and offer a --dry-run.",
                    "cli script", "breaks", false),

            rule("pf_lib_semver", Category.PLATFORM, "Semantic versioning",
                    "Follow semantic versioning. Breaking changes need a major version, a changelog entry and a migration note.",
                    "lib", "breaks", false),
            rule("pf_lib_api", Category.PLATFORM, "Small public API",
                    "Keep the public API small and documented with examples. Mark internals as private.",
                    "lib", "messy", false),

            // ── More version control ────────────────────────────────────────
            rule("g_branch", Category.GIT, "Work on a branch",
                    "Do new work on its own branch, not straight on the main branch, unless I say otherwise.",
                    "", "breaks deletes", false),
            rule("g_small_commits", Category.GIT, "Small, clear commits",
                    "When I ask you to commit, make small commits with one change each and a message that says why, not just what.",
                    "", "messy", false),
            rule("g_check_status", Category.GIT, "Check status first",
                    "Run git status before you start and before you commit, so you never mix my uncommitted changes into yours.",
                    "", "deletes breaks", false),

            rule("g_release_notes", Category.GIT, "Plain release notes",
                    "When the version changes, write two or three plain-English lines saying what's new for users.",
                    "app game desktop web", "nodocs", false),
            rule("g_check_live", Category.GIT, "Check it after shipping",
                    "After a deploy or release, open the live site or app and confirm the change is really there.",
                    "web saas app backend", "fakedone", false),

            rule("g_no_secrets_history", Category.GIT, "Keep junk out of git",
                    "Never commit secrets, .env files, build output, logs or large binaries. Add them to .gitignore.",
                    "", "insecure messy", false),

            // ── More docs and handovers ──────────────────────────────────────
            rule("dc_handover", Category.DOCS, "Leave a handover",
                    "Before you stop, write a short HANDOVER.md: what you did, what's left and the very next step.",
                    "", "forgets", false),
            rule("dc_readme", Category.DOCS, "Keep the README current",
                    "When setup steps, commands or features change, update the README in the same task.",
                    "", "forgets nodocs", false),
            rule("dc_decisions", Category.DOCS, "Write down decisions",
                    "When you choose between two approaches, add one line to the project notes saying what you picked and why.",
                    "", "forgets", false),
            rule("dc_how_to_run", Category.DOCS, "Say how to run it",
                    "Keep one short section that says exactly how to install, run, test and build the project.",
                    "", "forgets", false)
    });

    // ── selection ─────────────────────────────────────────────────────────

    /**
     * Pick the rules for a project.
     */
    public static final ArrayList<Preset> selectRules(
            Set<String> builds, Set<String> problems, String audience) {
        // Kotlin-style guards throw as soon as builds or problems is null, naming the offending
        // parameter in the exception message.
        Intrinsics.checkNotNullParameter(builds, "builds");
        Intrinsics.checkNotNullParameter(problems, "problems");
        // Collects every type implied by a picked build, one level deep only: a type listed as
        // implied is not looked up in impliedBuilds again. Repeats are allowed here and collapse
        // in the set built below.
        List<String> implied = new ArrayList<>();
        // Each picked build is looked up once; iteration follows the caller's set order, which
        // only affects the order of the implied list, not the final result.
        for (String t : builds) {
            // impliedBuilds is declared as Object, so it is cast to Map for the lookup. A build
            // with no entry, such as script or game, gets null.
            List<String> more = (List<String>) ((Map) impliedBuilds).get(t);
            // A null lookup means the build implies nothing.
            if (more == null) {
                // Substituting an empty list keeps the addAll below the same for both cases.
                more = java.util.Collections.emptyList();
            }
            implied.addAll(more);
        }
        // Picked builds go in first and implied ones after, with repeats collapsed. For example,
        // builds {saas, web} give implied [web, backend] and withImplied {saas, web, backend}.
        // mapCapacity presizes the table for the worst case of no repeats. This expanded set, not
        // builds, is what isApplicable checks in every later stage.
        LinkedHashSet<String> withImplied = new LinkedHashSet<>(MapsKt.mapCapacity(builds.size() + implied.size()));
        withImplied.addAll(builds);
        withImplied.addAll(implied);

        // Up to two platform rules whose first build is each picked type.
        LinkedHashSet<String> picked = new LinkedHashSet<>();
        // This stage walks the builds as picked, not withImplied, so an implied type brings no
        // platform rules of its own here. Choosing saas picks saas platform rules but none of the
        // web ones in this stage.
        for (String t : builds) {
            // Platform rules for this one type, gathered in catalog order so take below keeps the
            // earliest.
            ArrayList<Preset> matching = new ArrayList<>();
            for (Preset r : allRules) {
                // A rule matches only when it is a PLATFORM rule and the first word of its builds
                // string equals the type. firstOrNull gives null for a rule with no builds, and
                // that never equals a type. pf_saas_billing (saas shop) therefore matches saas but
                // not shop, even though it applies to shops.
                if (r.category == Category.PLATFORM && Intrinsics.areEqual(CollectionsKt.firstOrNull(r.builds), t)) {
                    matching.add(r);
                }
            }
            // take keeps at most the first two matches, or fewer if fewer exist, and nothing for a
            // type with no platform rules. Example: web matches pf_web_semantic, pf_web_speed and
            // later entries, so only those two are picked and pf_web_cache is left out. For game
            // the pair is pf_game_guide and pf_game_fps.
            for (Object r : CollectionsKt.take(matching, 2)) {
                // picked is a LinkedHashSet, so a rule reached by several stages or several types
                // is stored once.
                picked.add(((Preset) r).id);
            }
        }
        // Core rules that apply to the picked builds.
        ArrayList<Preset> coreRules = new ArrayList<>();
        // Core rules outside PLATFORM are picked whenever their builds overlap the expanded set,
        // regardless of ticked problems. Example: builds {script} keep the ten core rules that
        // have no build restriction. They drop d_no_purple, d_no_nesting and d_copy, which need
        // web or app.
        for (Preset r : allRules) {
            if (r.core && r.category != Category.PLATFORM && isApplicable(withImplied, r)) {
                coreRules.add(r);
            }
        }
        // Order in picked does not matter, because the final list is rebuilt from allRules at the
        // end.
        for (Preset r : coreRules) {
            picked.add(r.id);
        }
        // A few non-core rules whose first problem is each ticked problem (more for security).
        for (String p : problems) {
            // One pass per ticked problem. Rules a previous problem already added collapse in
            // picked, but they still use up a slot in this problem's limit.
            ArrayList<Preset> matching = new ArrayList<>();
            for (Preset r : allRules) {
                // Core rules are skipped because the stage above already took every applicable
                // one. Platform rules are left to the first-build stage. The limit below is
                // therefore spent on rules the earlier stages could not have picked.
                if (!r.core
                        && r.category != Category.PLATFORM
                        && isApplicable(withImplied, r)
                        && Intrinsics.areEqual(CollectionsKt.firstOrNull(r.problems), p)) {
                    // Only the first problem counts. q_errors (breaks messy) can fill a slot for
                    // breaks but never for messy, and a rule with an empty problems string never
                    // matches here.
                    matching.add(r);
                }
            }
            // Each problem gets up to four rules in catalog order, and insecure gets up to six.
            // Example with builds {script} and messy ticked: the matches run w_existing,
            // w_conventions, q_comments, q_names, q_small_funcs and onward, and the first four are
            // taken. q_types sits between q_comments and q_names but fails isApplicable, because
            // it needs web, backend or app.
            for (Object r : CollectionsKt.take(matching, Intrinsics.areEqual(p, "insecure") ? 6 : 4)) {
                picked.add(((Preset) r).id);
            }
        }
        // Rules mapped directly to each ticked problem.
        for (String p : problems) {
            // ruleIdsByProblem is declared as Object and cast for lookup. Unlike the stage above,
            // this one has no count limit and may add core or PLATFORM rules. It is the only route
            // for problems that are no rule's first problem.
            List<String> ids = (List<String>) ((Map) ruleIdsByProblem).get(p);
            // Problems with no entry, such as breaks or chatty, add nothing here and rely on the
            // first-problem stage alone.
            if (ids == null) continue;
            for (String id : ids) {
                // Linear search over allRules for the first rule carrying this id. An id found
                // nowhere leaves rule null and is skipped without error.
                Preset rule = null;
                for (Preset r : allRules) {
                    if (r.id.equals(id)) {
                        rule = r;
                        break;
                    }
                }
                // Mapped rules must still fit the expanded builds. Example: slowapp maps to
                // q_perf, pf_web_speed and pf_game_fps. With builds {game}, q_perf (no
                // restriction) and pf_game_fps pass, while pf_web_speed, limited to web, is
                // skipped.
                if (rule != null && isApplicable(withImplied, rule)) {
                    picked.add(rule.id);
                }
            }
        }

        // Turns the collected ids back into Preset objects in catalog order. Each rule whose id is
        // in picked is kept, walking allRules once.
        ArrayList<Preset> selected = new ArrayList<>();
        for (Preset r : allRules) {
            if (picked.contains(r.id)) {
                selected.add(r);
            }
        }
        // Back to plain ids, now in catalog order. collectionSizeOrDefault only presizes the list
        // from the size of selected.
        ArrayList<String> selectedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selected, 10));
        for (Preset r : selected) {
            selectedIds.add(r.id);
        }
        // A separate set, so audience ids can be added and beginner ids removed without touching
        // picked or selected.
        LinkedHashSet<String> ids = new LinkedHashSet<>(selectedIds);
        // Audience rules
        List<String> ar = (List<String>) ((Map) audienceRuleIds).get(audience);
        // Audience ids go in as they stand, with no isApplicable check, so they apply to any
        // project. An audience missing from audienceRuleIds adds nothing. Example: new adds
        // c_short, c_no_jargon, c_beginner and c_one_question.
        if (ar != null) {
            ids.addAll(ar);
        }
        // Drop the beginner-only rules for this audience.
        if (audience.equals("")) {
            // For the audience this branch tests, c_no_jargon and c_beginner are removed after
            // every other stage has run. They go even when a problem stage added them. For
            // example, ticking chatty brings in c_no_jargon as a non-core rule whose first problem
            // is chatty, and this removal still takes it out.
            String[] dropped = {"c_no_jargon", "c_beginner"};
            // Presized for the two ids; a set keeps removeAll lookups cheap.
            Collection<String> toRemove = new LinkedHashSet<>(MapsKt.mapCapacity(2));
            // Copies both entries of dropped; the bound of 2 matches the array's length.
            for (int n = 0; n < 2; n++) {
                toRemove.add(dropped[n]);
            }
            // Ids that are not in the set are simply not removed; removeAll does not fail on them.
            ids.removeAll(toRemove);
        }

        // Returns the final list of chosen rules (in catalog order).
        ArrayList<Preset> result = new ArrayList<>();
        // Final pass in catalog order. Whatever order ids were added in, the result lists rules as
        // they appear in allRules. Audience ids that match no catalog rule are left out without
        // error.
        for (Preset r : allRules) {
            if (ids.contains(r.id)) {
                result.add(r);
            }
        }
        // A new list on each call, so callers can change it without affecting the catalog.
        return result;
    }

    /**
     * True when the rule has no build restriction or shares at least one build with the given set.
     * Example: q_types lists web, backend and app, so it applies to {saas, web, backend} through
     * web but not to {script}. With an empty set of builds, only unrestricted rules apply.
     */
    public static final boolean isApplicable(LinkedHashSet<String> builds, Preset rule) {
        // no build restriction
        if (rule.builds.isEmpty()) {
            // Unrestricted rules fit every project, including one with no builds picked.
            return true;
        }
        // Any single shared type is enough; the loop returns at the first hit, so the order of
        // rule.builds does not affect the answer.
        for (Object b : rule.builds) {
            if (builds.contains((String) b)) {
                return true;
            }
        }
        // No type in common, so the rule does not apply to this project.
        return false;
    }

    /**
     * Extra rule ids per problem id, read by the last problem stage of selectRules. List order
     * inside an entry does not affect the result, because the final list follows allRules.
     * PLATFORM ids here, such as pf_web_speed, pf_game_fps and pf_app_insets, are the only way
     * those rules enter through a problem, and they still need a matching build.
     */
    public static final Object ruleIdsByProblem = MapsKt.mapOf(
            TuplesKt.to("loops", ArraysKt.asList(new String[]{"w_two_tries", "w_root_cause"})),
            TuplesKt.to("hallucinates", ArraysKt.asList(new String[]{"x_no_invent", "w_current_docs", "s_deps"})),
            TuplesKt.to("outdated", ArraysKt.asList(new String[]{"q_modern", "w_current_docs"})),
            TuplesKt.to("deletes", ArraysKt.asList(new String[]{"w_preserve", "", "c_warn_risk"})),
            TuplesKt.to("rewrites", ArraysKt.asList(new String[]{"t_edits", "w_scope", "w_small_steps"})),
            TuplesKt.to("noquestions", ArraysKt.asList(new String[]{"w_ask_unsure", "w_plan"})),
            TuplesKt.to("risky", ArraysKt.asList(new String[]{"", "", ""})),
            TuplesKt.to("duplicates", ArraysKt.asList(new String[]{"w_existing", "q_no_dupes", "q_no_reinvent"})),
            TuplesKt.to("deps", ArraysKt.asList(new String[]{"w_no_new_deps", "s_deps"})),
            TuplesKt.to("errors", ArraysKt.asList(new String[]{"q_errors", "q_no_catch_all", "c_errors"})),
            TuplesKt.to("slowapp", ArraysKt.asList(new String[]{"q_perf", "pf_web_speed", "pf_game_fps"})),
            TuplesKt.to("mobile", ArraysKt.asList(new String[]{"d_mobile_first", "pf_app_insets"})),
            TuplesKt.to("inaccessible", ArraysKt.asList(new String[]{"q_accessible", "d_contrast"})),
            TuplesKt.to("nodocs", ArraysKt.asList(new String[]{"c_summary", "w_notes"})));

    /**
     * Rule ids added per audience id from audienceLevels, after all build and problem stages, and
     * without the applicability check. Some overlap other stages. c_short, for instance, is a core
     * rule with no build limit, so the core stage always picks it anyway.
     */
    public static final Object audienceRuleIds = MapsKt.mapOf(
            TuplesKt.to("new",
                    ArraysKt.asList(new String[]{"c_short", "c_no_jargon", "c_beginner", "c_one_question"})),
            TuplesKt.to("some", ArraysKt.asList(new String[]{"c_short", "c_summary"})),
            TuplesKt.to("", ArraysKt.asList(new String[]{"c_detailed", "c_no_flattery"})));

    // ── helpers ───────────────────────────────────────────────────────────

    /**
     * Short builder — keeps the catalog above readable.
     * Builds and problems are split into their non-blank parts.
     * Parameter:
     *  - coreRule: if true, the rule is picked whenever it applies to the project's builds
     */
    public static final Preset rule(String id, Category category, String title,
                                    String text, String builds, String problems, boolean coreRule) {
        // Splits on single spaces with no limit. The boolean is ignoreCase, which makes no
        // difference for a space delimiter.
        Iterable buildParts = StringsKt.split(builds, new char[]{' '}, false, 0);
        // Non-blank words of the builds string, in their written order.
        ArrayList<String> buildList = new ArrayList<>();
        for (Object part : buildParts) {
            // Blank parts, from doubled, leading or trailing spaces or from a string with no
            // words, are dropped. Such a string yields an empty set, which isApplicable treats as
            // no restriction.
            if (!StringsKt.isBlank((String) part)) {
                buildList.add((String) part);
            }
        }
        // toSet drops repeated words and keeps first-seen order. That order matters because
        // selectRules compares the first build against each picked type.
        Set buildSet = CollectionsKt.toSet(buildList);
        // Same parsing for problems. The first word is the one the first-problem stage of
        // selectRules matches on, so "breaks forgets" files the rule under breaks only. Later
        // words are not read by selectRules.
        Iterable problemParts = StringsKt.split(problems, new char[]{' '}, false, 0);
        ArrayList<String> problemList = new ArrayList<>();
        // Blank parts are filtered here too, so a rule with no problem words gets an empty set and
        // is never matched by problem.
        for (Object part : problemParts) {
            if (!StringsKt.isBlank((String) part)) {
                problemList.add((String) part);
            }
        }
        // Repeats collapse with first-seen order kept, so the first word written stays the first
        // element.
        Set problemSet = CollectionsKt.toSet(problemList);
        // selectRules reads id, category, builds, problems and core from the Preset built here.
        return new Preset(id, category, title, text, buildSet, problemSet, coreRule);
    }

    /**
     * Same as {@link #rule}, with defaults picked by bits: 0x10 empties builds,
     * 0x20 empties problems, 0x40 turns the core flag off.
     */
    public static Preset ruleWithDefaults(String id, Category category, String title,
                                          String text, String builds, String problems, int defaults) {
        // Bit example: 0x30 empties both strings and leaves core on; 0x40 alone keeps builds and
        // problems but turns core off; 0 keeps everything with core on. Other bits are ignored,
        // and no call can set core except through the 0x40 bit.
        return rule(id, category, title, text,
                (defaults & 0x10) != 0 ? "" : builds,
                (defaults & 0x20) != 0 ? "" : problems,
                (defaults & 0x40) == 0);
    }
}
