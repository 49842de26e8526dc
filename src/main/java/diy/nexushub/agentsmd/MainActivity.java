/*
 * Builds every screen of the app in code inside one activity and keeps the state those screens
 * share in its fields. onCreate restores the selection from shared preferences into a
 * SelectionStore, sets the theme flag, builds a content frame above a tab bar, and then shows
 * either the current tab or onboarding. Tabs are rebuilt from nothing on each switch. Pages, the
 * bottom sheet and the settings menu are added on root above the tabs, and each is tracked by one
 * field that handleBack unwinds in turn. generateAgentsMd writes the markdown and keeps it for the
 * generating, output and save steps.
 */
package diy.nexushub.agentsmd;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static app.ads.signal.AdSignalUtils.*;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.signal.AdSignalUtils;
import app.selection.SelectionStore;
import app.ui.UiAction;
import app.ui2.*;

import billing.BillingConnection;

import events.PurchaseUpdates;

import org.json.JSONObject;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import app.ui2.ThemeMode;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.util.TypedValue;
import android.text.InputType;
import android.text.Spanned;

/**
 * The app's start and its one window. Every screen is built here in code: the splash, the onboarding page, the
 * three tabs (library, the file, generate), the settings menu, the sheets and the generate pages. The screen
 * classes of app.ui2 are created and joined here and reach back through the public members.
 */
public class MainActivity extends Activity {
    /** The coding agents the file works with: icon and name. */
    public static final List<Pair> agentTargets = Arrays.asList(new Pair<>(2131034235, "Claude Code"), new Pair<>(2131034176, "Codex"),
            new Pair<>(2131034211, "Cursor"), new Pair<>(2131034219, "Copilot"));
    /** The library's rules. */
    public static final List<Preset> ruleList = RuleCatalog.allRules;
    /** Rules that contradict each other; with both selected, the file keeps one of them by the level. */
    static final List<kotlin.Pair<String, String>> CLASHES = Arrays.asList(new kotlin.Pair<>("c_short", "c_detailed"),
            new kotlin.Pair<>("c_no_jargon", "c_detailed"), new kotlin.Pair<>("c_beginner", "c_detailed"));
    /**
     * The index of each name is the tab number selectTab takes, and the name also makes the path
     * label: "My file" becomes agents.md/my-file.
     */
    static final String[] TABS = {"Library", "My file", "Generate"};

    /**
     * Created in onCreate before any screen is built; every screen reads and changes the selection
     * through it.
     */
    public SelectionStore store;
    /**
     * One curve is shared by the page, sheet, list, count and text-fade animations, so they all
     * ease the same way.
     */
    public final Interpolator easing = new PathInterpolator(0.2f, 0f, 0f, 1f);
    /** Onboarding step (1 to 3) and the selected tab. */
    public int step;
    /**
     * Starts at 1, so a user who has finished onboarding opens on the file tab. selectTab keeps it
     * current, and dismissPage rebuilds that tab.
     */
    public int tab = 1;
    /** The open full-screen page ("onboard", "render", "output") and its bottom bar. */
    public String pageName;
    /**
     * Null while no page is open; closePage clears it together with pageName, onShown and footer.
     */
    public View modalPage;
    /**
     * The open page's bottom bar, set by renderPage and showOutputPage once the page is shown, so
     * inset padding can reach it.
     */
    public View footer;
    public View column;
    public View tabBar;
    /** System bar insets and the keyboard's height, kept up to date by InsetsListener. */
    public int topInset;
    public int bottomInset;
    public int reserved;
    /** Re-pad the open page and the open sheet when the insets change. */
    public Function0<Object> onShown;
    /**
     * The open sheet's padding refresher. showSheet sets it, dismissSheet clears it, and null
     * means no sheet is open.
     */
    public Function0<Object> sheet;
    public TextView dragHint;
    /**
     * Null shows the category list; a category shows only that category's rules. handleBack clears
     * it, along with the search, before the app can finish from the library.
     */
    public Category libraryGroup;
    /**
     * The header painter of the rule list on screen. renderRuleList and selectTab reset it, and it
     * stays null while the categories are shown.
     */
    public HeaderPainter librarySearch;
    /**
     * selectTab does not clear it, so the query survives a tab switch and libraryTab puts it back
     * into the search field.
     */
    public String searchQuery = "";
    /** Refreshers of the library's rule marks (by rule id) and category counts (by category name). */
    public final HashMap<String, Function0<Object>> ruleViews = new HashMap<>();
    /**
     * A one-shot request: fileTab fades the list in and clears the flag, so only the next build of
     * the file tab animates.
     */
    public boolean animateList;
    /**
     * In the code shown, only the ad-free path of generateAgentsMd sets it; onActivityResult
     * writes savedContent in preference to it.
     */
    public String pendingMarkdown;
    public String savedContent;
    /**
     * onActivityResult writes a file only for a result that comes back with this request code.
     */
    public final int saveRequestCode = 41;

    /**
     * The window's content view. The splash, pages, the sheet's scrim and the menu are all added
     * on it above the tab column.
     */
    FrameLayout root;
    /**
     * The frame whose content each call of selectTab replaces with a new tab column.
     */
    FrameLayout content;
    /**
     * The scrim of the open sheet and the open menu, each null when not shown; handleBack checks
     * them in that order.
     */
    View sheetView;
    View overlay;
    /**
     * The library list and the file bar's count label. Both are null except while the library tab
     * is shown, which lets renderRuleList and updateStagedCount return early.
     */
    LinearLayout libraryBody;
    TextView stagedView;
    final ArrayList<TextView> tabViews = new ArrayList<>();
    /**
     * What generateAgentsMd wrote last: the resolved ids, the number of category sections and the
     * markdown. They start empty, so pages read 0 rules and 0 sections before any generation.
     */
    List<String> fileIds = Collections.emptyList();
    int fileSections;
    String fileText = "";

    /**
     * Picks the dark or the light ARGB value by ThemeMode.dark at the moment of the call; the long
     * is cast to int, which keeps its low 32 bits.
     */
    static int col(long dark, long light) {
        return (int) (ThemeMode.dark ? dark : light);
    }

    /**
     * Colours are read when a view is built, so a view keeps the colour current at that moment;
     * only views built after ThemeMode.dark changes get the other set.
     */
    static int textColor() {
        return col(4293783023L, 4279769115L);
    }

    static int subColor() {
        return col(4288322211L, 4283848287L);
    }

    static int mutedColor() {
        return col(4284374631L, 4288453797L);
    }

    static int accentColor() {
        return col(4282373088L, 4278218876L);
    }

    static int pageColor() {
        return col(4279111185L, 4294967295L);
    }

    int dp(int v) {
        return dpToPxInt(this, v);
    }

    TextView label(CharSequence s, float size, int color, Typeface face) {
        return createLabelTextView(this, s, size, color, face);
    }

    /** Full width with the given top margin in dp. */
    LinearLayout.LayoutParams below(int topDp) {
        // Returns a new params object on every call, so setting one view's margin never moves
        // another view.
        LinearLayout.LayoutParams p = makeLinearLayoutParams(0, 0, 7);
        p.topMargin = dp(topDp);
        return p;
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        SharedPreferences prefs = getSharedPreferences("agentsmd", 0);
        ArrayList<String> selected = new ArrayList<>();
        // "sel" holds the selected ids joined by commas. Splitting an empty string gives one empty
        // piece, and the check drops it along with any piece between doubled commas: "a,,b" gives
        // [a, b].
        for (String id : prefs.getString("sel", "").split(",")) {
            if (!id.isEmpty()) {
                selected.add(id);
            }
        }
        // The custom rules go into a LinkedHashMap, which keeps their saved order. The string sets
        // are copied because the set getStringSet returns must not be modified.
        store = new SelectionStore(prefs, selected, readMap(prefs, "custom", new LinkedHashMap<>()), readMap(prefs, "edits", new HashMap<>()),
                new LinkedHashSet<>(prefs.getStringSet("builds", Collections.emptySet())),
                new LinkedHashSet<>(prefs.getStringSet("problems", Collections.emptySet())), CLASHES);
        String theme = prefs.getString("theme", "device");
        // Dark when the setting is "dark", or when it is "device" and the system is in night mode;
        // "light" or any other value is light. It has to be set before the first view is built,
        // since every colour helper reads it.
        ThemeMode.dark = "dark".equals(theme) || "device".equals(theme) && (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        root = new FrameLayout(this);
        root.setBackgroundColor(pageColor());
        LinearLayout col = createVerticalLayout(this);
        column = col;
        content = new FrameLayout(this);
        col.addView(content, makeLinearLayoutParams(0, 0, 1));
        LinearLayout bar = createHorizontalLayout(this);
        tabBar = bar;
        // One label per TABS entry, each with EnsureLoadedAction for its own index.
        for (int i = 0; i < TABS.length; i++) {
            TextView t = label(TABS[i], 13f, mutedColor(), Fonts.mediumFont);
            t.setGravity(Gravity.CENTER);
            t.setPadding(0, dp(14), 0, dp(14));
            setClickAction(t, new EnsureLoadedAction(this, i));
            tabViews.add(t);
            bar.addView(t, makeLinearLayoutParams(0, 0, 2));
        }
        // Below the content come a divider and then the tab bar, so the bar sits at the bottom of
        // the column.
        col.addView(createDividerView(this, 0));
        col.addView(bar, makeLinearLayoutParams(0, 0, 7));
        root.addView(col);
        root.setOnApplyWindowInsetsListener(new InsetsListener(this));
        setContentView(root);
        // The bars are made transparent and, from API 30, content is laid out behind them, which
        // is why pages and sheets are padded from the insets.
        getWindow().setStatusBarColor(0);
        getWindow().setNavigationBarColor(0);
        if (Build.VERSION.SDK_INT >= 30) {
            getWindow().setDecorFitsSystemWindows(false);
            // The value is 0 for the dark theme and equal to the mask otherwise, so the masked
            // appearance bits are cleared for dark and set for light.
            getWindow().getInsetsController().setSystemBarsAppearance(ThemeMode.dark ? 0 : 24, 24);
        }
        // From API 33 back presses go through this callback; older versions reach handleBack
        // through onBackPressed, so both paths share one order.
        if (Build.VERSION.SDK_INT >= 33) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, new BackCallback(this));
        }
        setUpBilling();
        // A user who finished onboarding gets the current tab. Anyone else gets MainAction kind
        // 14, the same kind the menu's "Answer the questions again" row runs.
        if (prefs.getBoolean("onboarded", false)) {
            selectTab(tab);
        } else {
            new MainAction(this, 14).execute();
        }
        // The splash plays only on a fresh start; a recreated activity, such as one after a
        // rotation, receives a non-null state and skips it.
        if (state == null) {
            showSplash();
        }
    }

    /**
     * Fills the map the caller passes and returns it, so the caller picks the map type and its
     * order. A missing key reads as "{}" and leaves the map empty; on a parse error the entries
     * added before it stay and the rest are skipped.
     */
    static <M extends Map<String, String>> M readMap(SharedPreferences prefs, String key, M into) {
        try {
            JSONObject json = new JSONObject(prefs.getString(key, "{}"));
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                into.put(k, json.getString(k));
            }
        } catch (Exception ignored) {
            // A damaged value starts empty.
        }
        return into;
    }

    /** Connects billing; once set up, UrlLoader looks for an earlier purchase and for the offer's price. */
    void setUpBilling() {
        // The client and the purchase callback are kept in PurchaseHandler's static fields, where
        // startPurchase finds the same client later.
        BillingConnection client = new BillingConnection(new PurchaseUpdates());
        PurchaseHandler.billingClient = client;
        PurchaseHandler.purchaseCallback = new MainAction(this, 27);
        // UrlLoader is created only once the connection reports its setup result, and gets that
        // result along with MainAction kind 28.
        client.startConnection(result -> new UrlLoader(client, new MainAction(this, 28)).queryPurchases(result));
    }

    /** Launches the purchase of the ad-free product; a paid purchase comes back through PurchaseHandler. */
    public void startPurchase() {
        BillingConnection client = PurchaseHandler.billingClient;
        // A missing client, or one that reports it is not ready, gets a toast and no purchase
        // flow.
        if (client == null || !client.isReady()) {
            showToast("Purchases aren't available right now. Try again later.");
            return;
        }
        client.launchBillingFlow(this, "agentsmd_adfree");
    }

    void showSplash() {
        FrameLayout splash = new FrameLayout(this);
        splash.setBackgroundColor(0xFF0B0B0F);
        // Clickable, so touches on the splash don't reach the tabs below it.
        splash.setClickable(true);
        splash.addView(new RippleSurfaceView(this));
        LinearLayout box = createVerticalLayout(this);
        box.setGravity(Gravity.CENTER);
        TextView title = label("AGENTS.md", 34f, -1, Fonts.boldFont);
        title.setGravity(Gravity.CENTER);
        box.addView(title);
        TextView tagline = label("Rules your AI coding agent follows", 14f, 0xB3FFFFFF, Fonts.regularFont);
        tagline.setGravity(Gravity.CENTER);
        tagline.setPadding(0, dp(10), 0, 0);
        box.addView(tagline);
        splash.addView(box);
        // Added to root last, so it covers the tabs until it is removed.
        root.addView(splash);
        // UiAction kind 4 gets the text box, the activity and the splash 1200 ms after this call.
        splash.postDelayed(new UiAction(box, this, splash, 4), 1200L);
    }

    // ── tabs ───────────────────────────────────────────────────────────────

    public void selectTab(int index) {
        // tab is set first, and every reference into the old tab's views is dropped before those
        // views are removed, so no refresher or counter keeps updating views that are no longer
        // shown.
        tab = index;
        highlightTab(index, tabViews);
        ruleViews.clear();
        librarySearch = null;
        dragHint = null;
        stagedView = null;
        libraryBody = null;
        content.removeAllViews();
        LinearLayout col = createVerticalLayout(this);
        LinearLayout head = createHorizontalLayout(this);
        head.setPadding(dp(20), dp(12), dp(8), dp(4));
        // The path comes from the tab's name: index 1 gives agents.md/my-file.
        head.addView(makePathLabel(TABS[index].toLowerCase(Locale.ROOT).replace(' ', '-')), makeLinearLayoutParams(0, 0, 2));
        TextView menu = label("menu", 12.5f, subColor(), Fonts.monospaceFont);
        menu.setPadding(dp(12), dp(8), dp(12), dp(8));
        menu.setOnClickListener(v -> showMenu());
        head.addView(menu);
        col.addView(head, makeLinearLayoutParams(0, 0, 7));
        ScrollView scroll = new ScrollView(this);
        LinearLayout body = createVerticalLayout(this);
        body.setPadding(dp(20), 0, dp(20), dp(24));
        scroll.addView(body);
        col.addView(scroll, makeLinearLayoutParams(0, 0, 1));
        // 0 is the library and 1 the file; any other index builds the generate tab.
        if (index == 0) {
            libraryTab(body, col);
        } else if (index == 1) {
            fileTab(body, col);
        } else {
            generateTab(body);
        }
        // The column is attached only after its tab builder has filled it.
        content.addView(col);
    }

    /** Marks the tab at index among items (TextViews) as the selected one. */
    public static void highlightTab(int index, ArrayList items) {
        // Shared by the main tab bar and the output page's Preview and Raw tabs. The item at index
        // gets the main text colour and a rounded background; the others get the muted colour and
        // no background. An index outside the list leaves every item unselected.
        for (int i = 0; i < items.size(); i++) {
            TextView t = (TextView) items.get(i);
            t.setTextColor(i == index ? textColor() : mutedColor());
            t.setBackground(i == index ? createDefaultRoundedDrawable(t.getContext(), col(4280032289L, 4293454060L), 10f, 0, 12) : null);
        }
    }

    /** A one-line monospace path, "agents.md/name", that never wraps. */
    public View makePathLabel(String name) {
        LockedScrollView scroll = new LockedScrollView(this);
        scroll.setHorizontalScrollBarEnabled(false);
        TextView path = label("agents.md/" + name, 12.5f, mutedColor(), Fonts.monospaceFont);
        path.setSingleLine(true);
        scroll.addView(path);
        return scroll;
    }

    TextView title(String s) {
        return label(s, 26f, textColor(), Fonts.boldFont);
    }

    void libraryTab(LinearLayout body, LinearLayout col) {
        // The fix box and the search field are built only at the top level. Inside a category the
        // tab shows just the list, although renderRuleList still filters it by searchQuery.
        if (libraryGroup == null) {
            body.addView(title("Library"), below(8));
            body.addView(label("FIX A PROBLEM", 11f, mutedColor(), Fonts.codeFont), below(18));
            EditText ask = createInputField(this, "What does your AI keep getting wrong?", "", 0);
            ask.setImeOptions(EditorInfo.IME_ACTION_SEND);
            LinearLayout card = createVerticalLayout(this);
            // One busy flag is shared by the keyboard's send action and the Find a fix button, so
            // generateRule refuses a second request while one is running.
            Ref.BooleanRef busy = new Ref.BooleanRef();
            ask.setOnEditorActionListener(new EditorActionListener(ask, busy, this, card));
            body.addView(ask, below(8));
            body.addView(createOptionRow(this, "Find a fix", 0, new ClickAction(ask, busy, this, card), 14), below(10));
            body.addView(card, below(0));
            EditText search = createInputField(this, "Search rules", searchQuery, 0);
            search.addTextChangedListener(new SearchTextWatcher(new DialogActionHandler(this, 0)));
            body.addView(search, below(26));
        }
        // The list gets its own container, so renderRuleList can refill it on a search or group
        // change without rebuilding the tab.
        libraryBody = createVerticalLayout(this);
        body.addView(libraryBody, below(8));
        renderRuleList();
        LinearLayout drop = createHorizontalLayout(this);
        drop.setPadding(dp(20), dp(14), dp(20), dp(14));
        drop.setBackgroundColor(pageColor());
        dragHint = label("tap + or hold and drag here", 12.5f, mutedColor(), Fonts.monospaceFont);
        drop.addView(dragHint, makeLinearLayoutParams(0, 0, 2));
        stagedView = label("", 13f, textColor(), Fonts.mediumFont);
        drop.addView(stagedView);
        // The bar is the drop target for dragged rules, and tapping it runs ResetAction kind 2.
        drop.setOnDragListener(new DropTargetListener(this));
        setClickAction(drop, new ResetAction(this, 2));
        col.addView(createDividerView(this, 0));
        col.addView(drop, makeLinearLayoutParams(0, 0, 7));
        // Passing false means no pop on the tab's first build.
        updateStagedCount(false);
    }

    /** Fills the library: the categories, or the rules of the open group and/or matching the search. */
    public void renderRuleList() {
        // Returns at once while the library isn't shown, so callers may call it from anywhere.
        LinearLayout list = libraryBody;
        if (list == null) {
            return;
        }
        list.removeAllViews();
        ruleViews.clear();
        librarySearch = null;
        // The query is trimmed and lowercased once: "  Git " becomes "git".
        String query = searchQuery.trim().toLowerCase(Locale.ROOT);
        // Category mode applies when no group is open and there is no search; each category gets a
        // row with its rule count.
        if (libraryGroup == null && query.isEmpty()) {
            for (Category c : Category.values()) {
                ArrayList<String> ids = new ArrayList<>();
                for (Preset p : ruleList) {
                    // Rules with an empty id are left out in both modes.
                    if (p.category == c && !p.id.isEmpty()) {
                        ids.add(p.id);
                    }
                }
                // A category with no listed rules gets no row.
                if (ids.isEmpty()) {
                    continue;
                }
                LinearLayout row = createOptionRow(this, c.displayName, 0, new ActionRunnable(1, this, c), 4);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.getChildAt(0).setLayoutParams(makeLinearLayoutParams(0, 0, 2));
                TextView count = label("", 12.5f, subColor(), Fonts.monospaceFont);
                // The count is inserted at index 1, between the label and the view that was at
                // index 1, which moves to index 2. That is why the holder below takes child 2 as
                // its icon.
                row.addView(count, 1);
                // Painted now and kept under the category's enum name, so a change to one of its
                // rules can refresh the count.
                RowUpdater counts = new RowUpdater(ids, new rows.RowViews(count, row.getChildAt(2)), this, 2);
                counts.invoke();
                ruleViews.put(c.name(), counts);
                list.addView(row, makeLinearLayoutParams(0, 0, 7));
            }
            return;
        }
        ArrayList<Preset> rules = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        for (Preset p : ruleList) {
            // A rule stays when it belongs to the open group (or no group is open) and its title
            // plus preset text contains the query. The match uses p.text, while the row below
            // shows store.textFor(p.id).
            if (!p.id.isEmpty() && (libraryGroup == null || p.category == libraryGroup)
                    && (query.isEmpty() || (p.title + " " + p.text).toLowerCase(Locale.ROOT).contains(query))) {
                rules.add(p);
                ids.add(p.id);
            }
        }
        // The back link and title appear only when a group is open; a search from the top level
        // shows just the header and the rows.
        if (libraryGroup != null) {
            TextView back = label("‹ all categories", 12.5f, subColor(), Fonts.monospaceFont);
            setClickAction(back, new ResetAction(this, 0));
            list.addView(back, below(4));
            list.addView(title(libraryGroup.displayName), below(10));
        }
        LinearLayout head = createHorizontalLayout(this);
        TextView count = label("", 12.5f, subColor(), Fonts.monospaceFont);
        TextView all = label("", 13.5f, accentColor(), Fonts.mediumFont);
        all.setPadding(dp(12), dp(8), 0, dp(8));
        head.addView(count, makeLinearLayoutParams(0, 0, 2));
        head.addView(all);
        // The select-all action is given the ids listed now, so after a search it receives only
        // the matches.
        setClickAction(all, new ClickAction(ids, this, count, all, 4));
        // Kept in librarySearch, so the header can be repainted later without rebuilding the list.
        librarySearch = new HeaderPainter(ids, count, all, this);
        librarySearch.invoke();
        list.addView(head, below(8));
        for (Preset p : rules) {
            LinearLayout row = createHorizontalLayout(this);
            row.setGravity(Gravity.TOP);
            row.setPadding(0, dp(12), 0, dp(12));
            // The mark starts muted; RowUpdater kind 0 sets its real state just after.
            ImageView box = createIconView(this, 2131034218, mutedColor(), 22);
            LinearLayout.LayoutParams boxParams = makeLinearLayoutParams(dp(22), dp(22), 4);
            boxParams.rightMargin = dp(14);
            row.addView(box, boxParams);
            LinearLayout texts = createVerticalLayout(this);
            texts.addView(label(p.title, 14.5f, textColor(), Fonts.mediumFont));
            texts.addView(label(store.textFor(p.id), 13f, subColor(), Fonts.regularFont), below(4));
            row.addView(texts, makeLinearLayoutParams(0, 0, 2));
            // This refresher is invoked once now, stored under the rule id and given to the row's
            // click action, so the mark can be updated both from the row and from elsewhere by id.
            RowUpdater mark = new RowUpdater(this, p, box, 0);
            mark.invoke();
            ruleViews.put(p.id, mark);
            setClickAction(row, new RowUpdater(this, p, mark, 1));
            // A long press goes to RuleDragListener; the file bar at the bottom takes drops.
            row.setOnLongClickListener(new RuleDragListener(p));
            list.addView(row, makeLinearLayoutParams(0, 0, 7));
        }
        // Shown when the filter leaves no rules.
        if (rules.isEmpty()) {
            list.addView(label("No rules match that.", 14f, subColor(), Fonts.regularFont), below(12));
        }
    }

    /** Shows how many of the group's rules are in the file on the count label and tints the icon when any is. */
    public static void updateLibraryCounts(ArrayList ids, TextView count, TextView toggle, MainActivity activity) {
        // n counts the ids that are in the selection. With 3 of 5 selected, the label reads "3 of
        // 5 in your file" and the toggle reads "Select all".
        int n = 0;
        for (Object id : ids) {
            if (activity.store.selectedIds.contains(id)) {
                n++;
            }
        }
        count.setText(n + " of " + ids.size() + " in your file");
        // "Clear all" appears only when every id is selected and there is at least one. For an
        // empty list n == size == 0, and the n > 0 check keeps it on "Select all".
        toggle.setText(n > 0 && n == ids.size() ? "Clear all" : "Select all");
    }

    /**
     * Shows "picked/all" for a group of ids on the holder's label (container) and tints its icon when any is
     * picked; an id is picked when it is in the file or, for a project kind, among the builds.
     */
    public static void updateGroupCount(ArrayList ids, rows.RowViews holder, MainActivity activity) {
        int n = 0;
        for (Object id : ids) {
            // An id that is both selected and a build counts once. With ids [a, b, c, d], a
            // selected and c a build, the label reads "2/4" and the icon takes the accent colour.
            if (activity.store.selectedIds.contains(id) || activity.store.buildIds.contains(id)) {
                n++;
            }
        }
        ((TextView) holder.container).setText(n + "/" + ids.size());
        ((ImageView) holder.icon).setImageTintList(ColorStateList.valueOf(n > 0 ? accentColor() : mutedColor()));
    }

    /** The library's file bar: how many rules the file holds, popping when animate is set. */
    public void updateStagedCount(boolean animate) {
        TextView v = stagedView;
        // Null whenever the library tab isn't on screen.
        if (v == null) {
            return;
        }
        int n = store.selectedIds.size();
        // Reads "1 rule in your file" for one; zero and every other count take the plural.
        v.setText(n == 1 ? "1 rule in your file" : n + " rules in your file");
        if (animate) {
            // The pop jumps to 112% at once and eases back to 100% over 220 ms.
            v.setScaleX(1.12f);
            v.setScaleY(1.12f);
            v.animate().scaleX(1f).scaleY(1f).setDuration(220L).setInterpolator(easing).start();
        }
    }

    void fileTab(LinearLayout body, LinearLayout col) {
        LinearLayout top = createHorizontalLayout(this);
        top.addView(title("My file"), makeLinearLayoutParams(0, 0, 2));
        ImageView add = createIconView(this, 2131034218, accentColor(), 26);
        add.setContentDescription("Write a rule");
        setClickAction(add, new MainAction(this, 20));
        top.addView(add);
        body.addView(top, below(8));
        // An empty file shows a hint and two buttons and returns early, so neither the list nor
        // the Generate bar is built.
        if (store.selectedIds.isEmpty()) {
            body.addView(label("Your file is empty. Pick rules in the library or write your own.", 14.5f, subColor(), Fonts.regularFont), below(12));
            body.addView(createOptionRow(this, "Browse the library", 0, new MainAction(this, 21), 14), below(18));
            body.addView(createOptionRow(this, "Write a rule", 2131034218, new MainAction(this, 22), 8), below(8));
            return;
        }
        // A flat list for the adapter: the spacer, then each category's header followed by its
        // rules. With w1 (Workflow) and g1 (Version control) selected, it is [spacer, Workflow
        // header, w1, Version control header, g1].
        ArrayList<Object> items = new ArrayList<>();
        items.add(SpacerItem.INSTANCE);
        for (Map.Entry<Category, List<String>> group : byCategory(store.selectedIds).entrySet()) {
            items.add(new CategoryHeader(group.getKey()));
            for (String id : group.getValue()) {
                items.add(new RuleItem(id));
            }
        }
        recycler.ItemListView list = new recycler.ItemListView(this);
        RulesAdapter adapter = new RulesAdapter(this, items);
        // The drag callback is given the same items list and adapter that show the rows, and the
        // adapter keeps the helper as its listener.
        recycler.DragHelper touch = new recycler.DragHelper(new ResetViewCallback(items, this, adapter));
        adapter.listener = touch;
        touch.attach(list);
        list.setAdapter(adapter);
        body.addView(list, below(4));
        // The flag is cleared before the animation starts, so a rebuild during the fade does not
        // play it again.
        if (animateList) {
            animateList = false;
            list.setAlpha(0f);
            list.setTranslationY(dp(16));
            list.animate().alpha(1f).translationY(0f).setDuration(420L).setInterpolator(easing).start();
        }
        // Added to the column rather than the scrolling body, so the Generate button stays in view
        // below the list.
        LinearLayout bottom = createVerticalLayout(this);
        bottom.setPadding(dp(20), dp(10), dp(20), dp(10));
        bottom.addView(createOptionRow(this, "Generate AGENTS.md", 0, new MainAction(this, 23), 14), makeLinearLayoutParams(0, 0, 7));
        col.addView(bottom, makeLinearLayoutParams(0, 0, 7));
    }

    /** The ids by category, in the categories' order; each group keeps the ids' order. */
    static Map<Category, List<String>> byCategory(List<String> ids) {
        // Walks every category and, within it, every id: the outer loop sets the section order and
        // the inner one keeps the ids' order. A category that no id belongs to gets no entry, and
        // an id whose category matches no Category value appears nowhere.
        Map<Category, List<String>> groups = new LinkedHashMap<>();
        for (Category c : Category.values()) {
            for (String id : ids) {
                if (SelectionStore.categoryOf(id) == c) {
                    groups.computeIfAbsent(c, k -> new ArrayList<>()).add(id);
                }
            }
        }
        return groups;
    }

    /** Drops the rule at position of the file list from the selection, saves and shows the list again. */
    public static void removeRuleAt(MainActivity activity, ArrayList items, int position) {
        // A position outside the list, a header or the spacer does nothing; only a RuleItem is
        // removed.
        Object item = position >= 0 && position < items.size() ? items.get(position) : null;
        if (item instanceof RuleItem) {
            activity.store.selectedIds.remove(((RuleItem) item).ruleId);
            // The change is saved, and then the whole file tab is rebuilt from the changed
            // selection.
            activity.store.save();
            activity.selectTab(1);
        }
    }

    void generateTab(LinearLayout body) {
        body.addView(title("Generate"), below(8));
        // Reads "1 rule" for one and "rules" for every other count, zero included.
        int n = store.selectedIds.size();
        body.addView(label(n + (n == 1 ? " rule" : " rules") + " in your file. Generate turns them into one AGENTS.md, checked for clashes.",
                14.5f, subColor(), Fonts.regularFont), below(8));
        EditText project = createInputField(this, "Project name (optional)", store.getProject(), 0);
        project.addTextChangedListener(new SearchTextWatcher(new DialogActionHandler(this, 1)));
        body.addView(project, below(18));
        body.addView(createOptionRow(this, "Generate AGENTS.md", 0, new MainAction(this, 23), 14), below(14));
        // The ad-free flag hides the purchase, restore and redeem rows; Clear your file shows
        // either way.
        if (store.prefs.getBoolean("adfree", false)) {
            body.addView(label("Ad-free. Thanks for your support.", 13.5f, accentColor(), Fonts.regularFont), below(14));
        } else {
            body.addView(createOptionRow(this, "Go ad-free", R.drawable.ui_arrow, new MainAction(this, 1), 8), below(14));
            body.addView(createOptionRow(this, "Restore purchase", 0, new MainAction(this, 11), 12), below(4));
            body.addView(createOptionRow(this, "Redeem a code", 0, new MainAction(this, 12), 12), below(4));
        }
        body.addView(createOptionRow(this, "Clear your file", 0, new MainAction(this, 15), 12), below(4));
    }

    // ── pages, sheets and the menu ────────────────────────────────────────

    /** Opens a full-screen page over the tabs; onInsets pads it now and whenever the insets change. */
    public void showPage(View page, String name, boolean animate, Function0<Object> onInsets) {
        // Any open page is closed first, so only one page is on root and its inset hook is
        // replaced by the new one.
        closePage();
        page.setBackgroundColor(pageColor());
        page.setClickable(true);
        root.addView(page);
        modalPage = page;
        pageName = name;
        onShown = onInsets;
        // The page is padded right away, so the first frame already clears the system bars.
        onInsets.invoke();
        if (animate) {
            // The page enters fully transparent from 24 dp lower and settles in 320 ms.
            page.setAlpha(0f);
            page.setTranslationY(dp(24));
            page.animate().alpha(1f).translationY(0f).setDuration(320L).setInterpolator(easing).start();
        }
    }

    /**
     * footer is cleared here because it belongs to the page being removed; a caller that shows a
     * new page must set it again after showPage.
     */
    void closePage() {
        if (modalPage != null) {
            root.removeView(modalPage);
        }
        modalPage = null;
        pageName = null;
        onShown = null;
        footer = null;
    }

    public void dismissPage() {
        closePage();
        // The tab is rebuilt so it shows any change made while the page was open.
        selectTab(tab);
    }

    /** Fills the onboarding page for the current step. */
    public void renderPage() {
        // modalPage must be the onboarding FrameLayout opened through showPage, since onShown is
        // invoked at the end. step must be 1 to 3, because heads and subs are read at step - 1.
        FrameLayout page = (FrameLayout) modalPage;
        page.removeAllViews();
        LinearLayout col = createVerticalLayout(this);
        ScrollView scroll = new ScrollView(this);
        LinearLayout list = createVerticalLayout(this);
        list.setPadding(dp(20), dp(24), dp(20), dp(24));
        scroll.addView(list);
        col.addView(scroll, makeLinearLayoutParams(0, 0, 1));
        list.addView(label("STEP " + step + " OF 3", 11f, mutedColor(), Fonts.codeFont));
        // The level picks each option's label through ValueMapper and, on step 3, the easier
        // descriptions for "new".
        String level = store.getLevel();
        String[] heads = {"How should your AI talk to you?", "What are you building?", "What goes wrong with your AI?"};
        String[] subs = {"Pick the one that fits you best.", "Pick all that apply. Rules for each get added.", "Pick the ones you've seen. Each adds rules that stop it."};
        list.addView(title(heads[step - 1]), below(10));
        list.addView(label(subs[step - 1], 14.5f, subColor(), Fonts.regularFont), below(8));
        if (step == 1) {
            // Each option adds its key and a redraw of its radio to this list. The click action
            // gets the whole list, so picking one option can redraw every radio.
            ArrayList<Pair> binds = new ArrayList<>();
            for (MenuOption option : RuleCatalog.audienceLevels) {
                FrameLayout radio = new FrameLayout(this);
                View dot = new View(this);
                radio.addView(dot, new FrameLayout.LayoutParams(dp(10), dp(10), Gravity.CENTER));
                app.holder.OptionRow holder = optionRow(list, option, option.desc, radio, dp(22));
                // RuleItemAnimation kind 3 draws the radio's state; it runs now for the initial
                // state and is kept for later redraws.
                RuleItemAnimation bind = new RuleItemAnimation(this, option, holder, radio, dot, 3);
                bind.run();
                binds.add(new Pair(option.key, (Function0<Object>) bind::run));
                setClickAction((View) holder.frame, new ClickAction(this, option, binds, holder));
            }
        } else if (step == 2) {
            // The keys of every project kind, which the counter checks against the selection and
            // the builds.
            ArrayList<String> kinds = new ArrayList<>();
            for (MenuOption option : RuleCatalog.projectKinds) {
                kinds.add(option.key);
            }
            LinearLayout picked = createHorizontalLayout(this);
            TextView count = label("", 12.5f, subColor(), Fonts.monospaceFont);
            ImageView check = createIconView(this, 2131034179, mutedColor(), 16);
            picked.addView(check, makeLinearLayoutParams(dp(16), dp(16), 4));
            picked.addView(count, below(0));
            ((LinearLayout.LayoutParams) count.getLayoutParams()).leftMargin = dp(6);
            list.addView(picked, below(10));
            RowUpdater counter = new RowUpdater(kinds, new rows.RowViews(count, check), this, 2);
            counter.invoke();
            for (MenuOption option : RuleCatalog.projectKinds) {
                // A kind starts switched on when its key is among the builds.
                boolean on = store.buildIds.contains(option.key);
                ImageView icon = createIconView(this, option.icon, 0, 24);
                ValueMapper tint = new ValueMapper(1, icon);
                tint.invoke(on);
                // The switch callback gets the option, the icon tint and the counter, so flipping
                // the switch can recolour the icon and recount.
                ToggleView toggle = new ToggleView(this, on, new RuleSwitchCallback(this, option, tint, counter));
                LinearLayout row = createHorizontalLayout(this);
                row.setPadding(dp(4), dp(12), dp(4), dp(12));
                row.addView(icon, makeLinearLayoutParams(dp(24), dp(24), 4));
                TextView name = label(option.label, 15f, textColor(), Fonts.mediumFont);
                row.addView(name, makeLinearLayoutParams(0, 0, 2));
                ((LinearLayout.LayoutParams) name.getLayoutParams()).leftMargin = dp(14);
                row.addView(toggle);
                // A tap anywhere on the row is handed to ToggleAction together with the toggle.
                setClickAction(row, new ToggleAction(toggle, 0));
                list.addView(row, makeLinearLayoutParams(0, 0, 7));
            }
        } else {
            for (MenuOption option : RuleCatalog.problemTags) {
                ImageView mark = createIconView(this, 2131034218, 0, 20);
                // The easier description is used only at level "new" and only when the option has
                // one; otherwise the normal one is used.
                app.holder.OptionRow holder = optionRow(list, option,
                        "new".equals(level) && !option.easyDesc.isEmpty() ? option.easyDesc : option.desc, mark, dp(20));
                Ref.BooleanRef marked = new Ref.BooleanRef();
                // The drawing action and the click action are given the same BooleanRef, so they
                // share one marked value.
                marked.element = store.problemIds.contains(option.key);
                ClickAction bind = new ClickAction(holder, this, marked, mark, 2);
                bind.invoke();
                setClickAction((View) holder.frame, new RuleItemAnimation(marked, this, option, bind, holder));
            }
        }
        LinearLayout bar = createHorizontalLayout(this);
        bar.setPadding(dp(20), dp(12), dp(20), dp(12));
        // Back appears from step 2 on and runs MainAction kind 10, as handleBack does on the same
        // page.
        if (step > 1) {
            LinearLayout back = createOptionRow(this, "Back", 0, new MainAction(this, 10), 12);
            bar.addView(back, makeLinearLayoutParams(WRAP_CONTENT, 0, 6));
            ((LinearLayout.LayoutParams) back.getLayoutParams()).rightMargin = dp(10);
        }
        // The main button runs MainAction kind 6 + step, so steps 1, 2 and 3 run kinds 7, 8 and 9;
        // on step 3 it reads "Build my file".
        bar.addView(createOptionRow(this, step == 3 ? "Build my file" : "Next", 0, new MainAction(this, 6 + step), 14), makeLinearLayoutParams(0, 0, 2));
        col.addView(bar, makeLinearLayoutParams(0, 0, 7));
        // The footer is set once the bar exists, and onShown runs again so the new bar gets its
        // inset padding.
        footer = bar;
        page.addView(col);
        onShown.invoke();
    }

    /** An onboarding option row: icon, label and description, and the trailing view; returns its holder. */
    app.holder.OptionRow optionRow(LinearLayout list, MenuOption option, String desc, View trailing, int trailingSize) {
        // The FrameLayout around the row is what callers make clickable; the holder returns it
        // together with the icon.
        FrameLayout frame = new FrameLayout(this);
        LinearLayout row = createHorizontalLayout(this);
        row.setPadding(dp(12), dp(12), dp(12), dp(12));
        FadeImageView icon = new FadeImageView(this);
        icon.setImageResource(option.icon);
        row.addView(icon, makeLinearLayoutParams(dp(28), dp(28), 4));
        LinearLayout texts = createVerticalLayout(this);
        // The title comes from ValueMapper kind 0, given the level and the option.
        texts.addView(label((String) new ValueMapper(0, store.getLevel()).invoke(option), 15f, textColor(), Fonts.mediumFont));
        // An empty description adds no second line.
        if (!desc.isEmpty()) {
            texts.addView(label(desc, 13f, subColor(), Fonts.regularFont), below(3));
        }
        LinearLayout.LayoutParams textParams = makeLinearLayoutParams(0, 0, 2);
        textParams.leftMargin = dp(14);
        textParams.rightMargin = dp(10);
        row.addView(texts, textParams);
        // trailingSize is in pixels; callers pass dp(22) or dp(20).
        row.addView(trailing, makeLinearLayoutParams(trailingSize, trailingSize, 4));
        frame.addView(row);
        list.addView(frame, below(6));
        return new app.holder.OptionRow(frame, icon);
    }

    /** Opens a bottom sheet whose content the builder adds to the given panel. */
    public void showSheet(String heading, Function1<Object, ?> builder) {
        // Any open sheet is closed first, so only one sheet is on root.
        dismissSheet();
        FrameLayout scrim = new FrameLayout(this);
        scrim.setBackgroundColor(0x99000000);
        // A tap on the dimmed area runs ResetAction kind 5.
        setClickAction(scrim, new ResetAction(this, 5));
        LinearLayout panel = createVerticalLayout(this);
        GradientDrawable bg = createDefaultRoundedDrawable(this, pageColor(), 22f, 0, 12);
        // Radii come in pairs per corner (top-left, top-right, bottom-right, bottom-left), so only
        // the top corners are rounded.
        bg.setCornerRadii(new float[]{dp(22), dp(22), dp(22), dp(22), 0, 0, 0, 0});
        panel.setBackground(bg);
        // Clickable, so taps inside the panel stop there instead of reaching the scrim's click.
        panel.setClickable(true);
        if (heading != null) {
            TextView head = label(heading, 20f, textColor(), Fonts.boldFont);
            panel.addView(head, makeLinearLayoutParams(0, 0, 7));
            ((LinearLayout.LayoutParams) head.getLayoutParams()).bottomMargin = dp(14);
        }
        // The builder fills the panel before it is attached, so the sheet first appears with its
        // content.
        builder.invoke(panel);
        scrim.addView(panel, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM));
        root.addView(scrim);
        sheetView = scrim;
        // The panel is padded now and the padder kept in sheet, so an inset change can pad it
        // again.
        sheet = new PaddingApplier(panel, this, 0);
        sheet.invoke();
        // The panel slides up 40 dp over 260 ms.
        panel.setTranslationY(dp(40));
        panel.animate().translationY(0f).setDuration(260L).setInterpolator(easing).start();
    }

    public void dismissSheet() {
        // With no sheet open, this only clears the fields.
        if (sheetView != null) {
            root.removeView(sheetView);
        }
        sheetView = null;
        sheet = null;
    }

    public void hideCurrentDialog() {
        dismissSheet();
    }

    /** The rule sheet: a new rule for a null id, else the rule's text to edit. */
    public void openRuleSheet(String id) {
        // The heading is "New rule" for a null id, the preset's title when the catalog has the id,
        // and "Your rule" otherwise; rule may therefore reach PanelFunction as null.
        Preset rule = id == null ? null : SelectionStore.findEntry(id);
        showSheet(id == null ? "New rule" : rule != null ? rule.title : "Your rule", new PanelFunction(this, id, rule));
    }

    void showMenu() {
        // A menu that is already open is removed first, so reopening never stacks two.
        dismissOverlay();
        LinearLayout menu = createVerticalLayout(this);
        menu.setBackgroundColor(pageColor());
        menu.setClickable(true);
        ScrollView scroll = new ScrollView(this);
        LinearLayout list = createVerticalLayout(this);
        list.setPadding(dp(20), dp(12), dp(20), dp(24));
        scroll.addView(list);
        menu.addView(scroll);
        LinearLayout head = createHorizontalLayout(this);
        head.addView(title("Settings"), makeLinearLayoutParams(0, 0, 2));
        TextView close = label("close", 12.5f, mutedColor(), Fonts.monospaceFont);
        close.setPadding(dp(12), dp(8), 0, dp(8));
        setClickAction(close, new ResetAction(this, 1));
        head.addView(close);
        list.addView(head, makeLinearLayoutParams(0, 0, 7));
        list.addView(label("THEME", 11f, mutedColor(), Fonts.codeFont), below(18));
        LinearLayout themes = createHorizontalLayout(this);
        // The current setting picks the highlighted button; the default is "device", as in
        // onCreate.
        String current = store.prefs.getString("theme", "device");
        for (String theme : new String[]{"device", "light", "dark"}) {
            // The label capitalises the key: "device" gives "Device".
            String name = Character.toUpperCase(theme.charAt(0)) + theme.substring(1);
            themes.addView(createOptionRow(this, name, 0, new NoteActionTask(this, theme, 0), theme.equals(current) ? 14 : 12), makeLinearLayoutParams(0, 0, 2));
        }
        list.addView(themes, below(8));
        String[] names = {"Start a new file", "Answer the questions again", "Support", "Business enquiries", "Privacy policy", "Terms of use"};
        // modes runs parallel to names: row i runs MainAction kind modes[i], so "Support" runs
        // kind 16. The two arrays must stay the same length.
        int[] modes = {13, 14, 16, 17, 18, 19};
        list.addView(label("MORE", 11f, mutedColor(), Fonts.codeFont), below(18));
        for (int i = 0; i < names.length; i++) {
            LinearLayout row = createOptionRow(this, names[i], 0, new MainAction(this, modes[i]), 4);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.getChildAt(0).setLayoutParams(makeLinearLayoutParams(0, 0, 2));
            list.addView(row, makeLinearLayoutParams(0, 0, 7));
        }
        list.addView(label("WORKS WITH", 11f, mutedColor(), Fonts.codeFont), below(18));
        // MainAction kind 29 returns the view it builds, and that view is added directly.
        list.addView((View) new MainAction(this, 29).execute(), below(12)); // the agent targets row
        // The menu is padded once here; it is not kept in onShown or sheet.
        new PaddingApplier(menu, this, 2).invoke();
        // Added to root last, so it covers the tabs and any open page.
        root.addView(menu);
        overlay = menu;
    }

    public void dismissOverlay() {
        if (overlay != null) {
            root.removeView(overlay);
        }
        overlay = null;
    }

    /** Back closes the sheet, then the menu or the page, then the library group, then the app. */
    public void handleBack() {
        // Each press closes one layer. With a sheet over the output page, the first press closes
        // the sheet and the second closes the page.
        if (sheetView != null) {
            dismissSheet();
        } else if (overlay != null) {
            dismissOverlay();
        } else if ("onboard".equals(pageName) && step > 1) {
            // Onboarding after step 1 goes back one step.
            new MainAction(this, 10).execute();
        } else if (modalPage != null && !"onboard".equals(pageName)) {
            // Any page except onboarding closes, and its tab is rebuilt. Onboarding at step 1
            // falls through to finish below.
            dismissPage();
        } else if (modalPage == null && tab == 0 && (libraryGroup != null || !searchQuery.isEmpty())) {
            // Both the group and the search are cleared, and the library is rebuilt at its top
            // level.
            libraryGroup = null;
            searchQuery = "";
            selectTab(0);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    // ── small services the screens call ───────────────────────────────────

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void hideKeyboard() {
        // The focused view is taken before the keyboard is hidden, so its focus can be cleared
        // afterwards.
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The root's window token works even when nothing has focus.
        imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
        if (focus != null) {
            focus.clearFocus();
        }
    }

    public void copyToClipboard(String label, String text) {
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(label, text));
    }

    public void sendEmail(String address, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)).putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            startActivity(intent);
        } catch (RuntimeException e) {
            // With no app for mailto, startActivity throws ActivityNotFoundException, a
            // RuntimeException, which ends here and is passed to AdSignalUtils.failureOf instead
            // of a toast.
            AdSignalUtils.failureOf(e);
        }
    }

    public void clearAllSelection() {
        new ResetAction(this, 6).invoke();
    }

    public void resetAppAfterCleanup() {
        new ResetAction(this, 8).invoke();
    }

    /** A text field in the app's style; bit 8 of flags lets it wrap over several lines. */
    public static EditText createInputField(MainActivity activity, String hint, String text, int flags) {
        // Static and given the activity, which supplies the context and the dp conversion.
        EditText field = new EditText(activity);
        field.setHint(hint);
        field.setText(text);
        field.setTextColor(textColor());
        field.setHintTextColor(mutedColor());
        field.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        field.setTypeface(Fonts.regularFont);
        field.setBackground(AdSignalUtils.createRoundedDrawable(activity, col(4280032289L, 4293454060L), 12f, 0, 0f));
        field.setPadding(activity.dp(14), activity.dp(12), activity.dp(14), activity.dp(12));
        // With bit 8 set, the field wraps, capitalises sentences and shows at least three lines;
        // without it, the field stays on one line.
        if ((flags & 8) != 0) {
            field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            field.setMinLines(3);
            field.setGravity(48 | 8388611);
        } else {
            field.setSingleLine(true);
        }
        return field;
    }

    /** Colour of slice index of size in the file's ring and legend: the accent, fading along the slices. */
    public static int rowAlpha(int index, int size) {
        // Alpha falls from 255 by 160 * index / size in integer steps, and max keeps a size of 0
        // from dividing by zero. Index 2 of 4 gives 255 - 320 / 4 = 175, and index 0 always gives
        // 255.
        int alpha = 255 - 160 * index / Math.max(1, size);
        // The alpha goes into the top byte, and the accent's red, green and blue are kept.
        return (alpha << 24) | (accentColor() & 0xFFFFFF);
    }

    // ── generate ──────────────────────────────────────────────────────────

    /**
     * Writes AGENTS.md from the resolved selection: the working rules, the level's sentence, the project kinds,
     * then one section per category with its rules' texts. Ad-free users go straight to the generating page, others
     * see the generate sheet first.
     */
    public void generateAgentsMd() {
        // Nothing is written for an empty file; a toast asks for rules instead.
        if (store.selectedIds.isEmpty()) {
            showToast("Add some rules to your file first");
            return;
        }
        // The resolved ids, not selectedIds, make up the file's sections.
        kotlin.Pair<List<String>, Integer> resolved = store.resolveSelection();
        List<String> ids = resolved.getFirst();
        StringBuilder md = new StringBuilder("# AGENTS.md\n\n");
        String project = store.getProject().trim();
        // A blank project name reads "this project".
        md.append("Rules for AI coding agents working on ").append(project.isEmpty() ? "this project" : project).append(".\n\n## Working with this file\n\n");
        for (String rule : PromptChoices.rules) {
            md.append("- ").append(rule).append('\n');
        }
        // about is null for a level the map lacks, and builds with no entry in categories are
        // skipped; the About me section is written only when at least one of the two remains.
        String about = PromptChoices.experienceLevels.get(store.getLevel());
        ArrayList<String> kinds = new ArrayList<>();
        for (String build : store.buildIds) {
            String kind = PromptChoices.categories.get(build);
            if (kind != null) {
                kinds.add(kind);
            }
        }
        if (about != null || !kinds.isEmpty()) {
            md.append("\n## About me\n\n");
            if (about != null) {
                md.append(about).append('\n');
            }
            if (!kinds.isEmpty()) {
                md.append("I build ").append(String.join(", ", kinds)).append(".\n");
            }
        }
        // One section per category that holds a resolved id, in Category order. Each line is
        // store.textFor(id), the same text the library rows show.
        Map<Category, List<String>> groups = byCategory(ids);
        for (Map.Entry<Category, List<String>> group : groups.entrySet()) {
            md.append("\n## ").append(group.getKey().displayName).append("\n\n");
            for (String id : group.getValue()) {
                md.append("- ").append(store.textFor(id)).append('\n');
            }
        }
        // Kept for the sheet, the generating page and the output page, which read these fields
        // rather than the markdown.
        fileIds = ids;
        // fileSections counts only the categories that got a section.
        fileSections = groups.size();
        fileText = md.toString();
        // Ad-free users skip the sheet, and pendingMarkdown is set for the save result.
        if (store.prefs.getBoolean("adfree", false)) {
            pendingMarkdown = fileText;
            showGeneratingOverlay(fileText);
        } else {
            showGeneratePage();
        }
    }

    /** The generate sheet for the file generateAgentsMd wrote last. */
    public void showGeneratePage() {
        // Reads the fields that generateAgentsMd set, so it must come after a generation.
        showSheet(null, new BuilderContentBuilder(this, fileIds, fileSections, fileText));
    }

    /** The generating page: its steps play out, then it fades into the output page. */
    public void showGeneratingOverlay(String markdown) {
        FrameLayout page = new FrameLayout(this);
        NetworkDotView dots = new NetworkDotView(this);
        page.addView(dots);
        LinearLayout box = createVerticalLayout(this);
        box.setGravity(Gravity.CENTER);
        FrameLayout stack = new FrameLayout(this);
        TextView heading = label("AGENTS.md", 28f, -1, Fonts.boldFont);
        stack.addView(heading, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
        ImageView icon = createIconView(this, 2131034179, 0xFF3FD3E0, 56);
        // The icon starts hidden at half size, like the badge below starts hidden at 80%.
        icon.setAlpha(0f);
        icon.setScaleX(0.5f);
        icon.setScaleY(0.5f);
        stack.addView(icon, new FrameLayout.LayoutParams(dp(56), dp(56), Gravity.CENTER));
        box.addView(stack, new LinearLayout.LayoutParams(WRAP_CONTENT, dp(64)));
        TextView status = label("", 15f, -1, Fonts.mediumFont);
        box.addView(status, new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        View bar = new View(this);
        bar.setBackgroundColor(0xFF3FD3E0);
        // A pivot of 0 makes the bar grow from its left edge as its X scale rises.
        bar.setPivotX(0f);
        bar.setScaleX(0f);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(dp(200), dp(3));
        barParams.topMargin = dp(18);
        box.addView(bar, barParams);
        TextView hint = label("", 12.5f, 0xB3FFFFFF, Fonts.monospaceFont);
        box.addView(hint, new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        FrameLayout badge = new FrameLayout(this);
        badge.setBackground(createDefaultRoundedDrawable(this, 0x333FD3E0, 14f, 0, 12));
        badge.setAlpha(0f);
        badge.setScaleX(0.8f);
        badge.setScaleY(0.8f);
        TextView ready = label("ready to save", 12.5f, 0xFF3FD3E0, Fonts.monospaceFont);
        ready.setPadding(dp(12), dp(6), dp(12), dp(6));
        badge.addView(ready);
        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        badgeParams.topMargin = dp(18);
        box.addView(badge, badgeParams);
        page.addView(box, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // showPage paints the page in pageColor, so the dark background is set after it to take
        // effect.
        showPage(page, "render", true, new PaddingApplier(box, this, 2));
        page.setBackgroundColor(0xFF0B0B0F);
        // The counts come from fileIds and fileSections, not from the markdown argument.
        int n = fileIds.size();
        List<Pair> steps = Arrays.asList(new Pair<>("Reading your rules", n + (n == 1 ? " rule read" : " rules read")),
                new Pair<>("Checking for clashes", "clashes and repeats settled"),
                new Pair<>("Sorting into sections", fileSections + (fileSections == 1 ? " section" : " sections")),
                new Pair<>("Writing AGENTS.md", "AGENTS.md written"));
        // With four steps of 1500 ms each, the progress runs for 6000 ms.
        long stepTime = 1500L;
        ValueAnimator progress = ValueAnimator.ofFloat(0f, 1f);
        progress.setDuration(stepTime * steps.size());
        progress.addUpdateListener(new AnimationUpdater(dots, 2));
        progress.start();
        for (int i = 0; i < steps.size(); i++) {
            // Step i starts at 200 + 1500 × i ms: 200, 1700, 3200 and 4700.
            page.postDelayed(new ProgressAnimation(this, (String) steps.get(i).getFirst(), i, steps, bar, heading, icon, status, hint), 200L + stepTime * i);
        }
        // Completion comes at 200 + 1500 × 4 = 6200 ms, right after the last step's slot.
        page.postDelayed(new CompletionAnimation(this, steps, badge, icon, hint, status), 200L + stepTime * steps.size());
        // BackgroundTask gets the box, the page and the markdown at 1400 + 6000 = 7400 ms, 1200 ms
        // after completion.
        page.postDelayed(new BackgroundTask(this, box, page, markdown), 1400L + stepTime * steps.size());
    }

    /** Fades text out, sets it to value and fades it back in. */
    public static void fadeOutThen(TextView text, MainActivity activity, String value) {
        // Fades out over 140 ms; the end action sets the text and fades it back in over 200 ms
        // with the shared easing.
        text.animate().alpha(0f).setDuration(140L).withEndAction(() -> {
            text.setText(value);
            text.animate().alpha(1f).setDuration(200L).setInterpolator(activity.easing).start();
        }).start();
    }

    /** The output page: the file rendered and raw behind two tabs, and save, share and copy. */
    public void showOutputPage(String markdown) {
        FrameLayout page = new FrameLayout(this);
        LinearLayout col = createVerticalLayout(this);
        LinearLayout top = createHorizontalLayout(this);
        top.setPadding(dp(20), dp(12), dp(8), dp(4));
        top.addView(makePathLabel("output"), makeLinearLayoutParams(0, 0, 2));
        TextView close = label("close", 12.5f, mutedColor(), Fonts.monospaceFont);
        close.setPadding(dp(12), dp(8), dp(12), dp(8));
        setClickAction(close, new MainAction(this, 24));
        top.addView(close);
        col.addView(top, makeLinearLayoutParams(0, 0, 7));
        ScrollView scroll = new ScrollView(this);
        LinearLayout body = createVerticalLayout(this);
        body.setPadding(dp(20), dp(8), dp(20), dp(24));
        scroll.addView(body);
        col.addView(scroll, makeLinearLayoutParams(0, 0, 1));
        TextView heading = label("", 28f, textColor(), Fonts.monospaceFont);
        body.addView(heading, makeLinearLayoutParams(0, 0, 7));
        for (int i = 0; i <= 9; i++) {
            // Ten posts with i from 0 to 9, 70 ms apart starting at 150 ms, so the last comes at
            // 780 ms.
            heading.postDelayed(new VisibilityRunnable(i, heading, 0), 150L + 70L * i);
        }
        for (int k = 1; k <= 6; k++) {
            // Then six posts with k from 1 to 6, 400 ms apart, from 1250 ms to 3250 ms.
            heading.postDelayed(new VisibilityRunnable(k, heading, 1), 850L + 400L * k);
        }
        // The summary uses the counts from the last generation.
        body.addView(label(fileIds.size() + " rules  ·  " + fileSections + " sections  ·  checked for clashes", 12.5f, subColor(), Fonts.monospaceFont), below(6));
        TextView doc = label("", 14.5f, textColor(), Fonts.regularFont);
        LinearLayout tabs = createHorizontalLayout(this);
        // A local list, separate from the field of the same name, so highlightTab here only
        // colours Preview and Raw.
        ArrayList<TextView> tabViews = new ArrayList<>();
        PanelFunction show = new PanelFunction(doc, markdown, this, 0);
        String[] names = {"Preview", "Raw"};
        for (int i = 0; i < names.length; i++) {
            TextView t = label(names[i], 13f, mutedColor(), Fonts.mediumFont);
            t.setPadding(dp(14), dp(8), dp(14), dp(8));
            // Each tab's click gets its index, the shared show function and the tab list.
            setClickAction(t, new SelectionTask(i, show, tabViews));
            tabViews.add(t);
            tabs.addView(t);
        }
        body.addView(tabs, below(16));
        // The page starts on Preview: its label is highlighted and the text is rendered, not raw.
        highlightTab(0, tabViews);
        renderMarkdown(doc, markdown, this, false);
        // The text is clipped to 420 dp, with a 56 dp fade at the bottom running from transparent
        // to the page colour.
        int maxHeight = dp(420);
        FrameLayout frame = new FrameLayout(this);
        frame.addView(doc, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        View fade = new View(this);
        fade.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, pageColor()}));
        frame.addView(fade, new FrameLayout.LayoutParams(MATCH_PARENT, dp(56), Gravity.BOTTOM));
        body.addView(frame, new LinearLayout.LayoutParams(MATCH_PARENT, maxHeight));
        LinearLayout more = createVerticalLayout(this);
        more.addView(createOptionRow(this, "Show the whole file", 0, new RuleItemAnimation(doc, frame, fade, more, this), 12), makeLinearLayoutParams(0, 0, 7));
        body.addView(more, makeLinearLayoutParams(0, 0, 7));
        // Posted, so it runs after this method returns, with the text, frame, height limit, fade
        // and button it is given.
        frame.post(new MeasureRunnable(doc, frame, maxHeight, fade, more));
        LinearLayout bar = createVerticalLayout(this);
        bar.setPadding(dp(20), dp(10), dp(20), dp(10));
        LinearLayout row = createHorizontalLayout(this);
        String[] actions = {"Save", "Share", "Copy"};
        for (int i = 0; i < actions.length; i++) {
            // Save, Share and Copy run NoteActionTask kinds 1, 2 and 3; Save gets style 14 and the
            // others 12.
            LinearLayout button = createOptionRow(this, actions[i], 0, new NoteActionTask(this, markdown, i + 1), i == 0 ? 14 : 12);
            row.addView(button, makeLinearLayoutParams(0, 0, 2));
        }
        bar.addView(row, makeLinearLayoutParams(0, 0, 7));
        bar.addView(createOptionRow(this, "Copy the prompt for your AI", 0, new MainAction(this, 25), 12), below(4));
        col.addView(bar, makeLinearLayoutParams(0, 0, 7));
        page.addView(col);
        // showPage closes the old page, which clears footer, so the bar is set after it and
        // onShown runs again to pad it.
        showPage(page, "output", true, new ActionRunnable(3, page, this));
        footer = bar;
        onShown.invoke();
    }

    /** Shows markdown in text: as plain monospace text when raw, else with headings bold and bullets indented. */
    public static void renderMarkdown(TextView text, String markdown, MainActivity activity, boolean raw) {
        // Raw shows the markdown unchanged, in monospace at 12.5 sp.
        if (raw) {
            text.setTypeface(Fonts.monospaceFont);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f);
            text.setText(markdown);
            return;
        }
        SpannableStringBuilder out = new SpannableStringBuilder();
        // The -1 limit keeps trailing empty strings, so blank lines survive: "a\n" splits into
        // ["a", ""].
        for (String line : markdown.split("\n", -1)) {
            int start = out.length();
            int level = 0;
            // Counts the leading # signs: "## Tokens" has level 2 and shows as bold "Tokens" at
            // 1.15 times the size, while level 1 gets 1.45.
            while (level < line.length() && line.charAt(level) == '#') {
                level++;
            }
            if (level > 0) {
                out.append(line.substring(level).trim());
                out.setSpan(new StyleSpan(Typeface.BOLD), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                out.setSpan(new RelativeSizeSpan(level == 1 ? 1.45f : 1.15f), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (line.startsWith("- ")) {
                out.append("•  ").append(line.substring(2).replace("**", ""));
                out.setSpan(new LeadingMarginSpan.Standard(0, dpToPxInt(activity, 16)), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                out.append(line.replace("**", ""));
            }
            // Every line gets a newline, the last one included.
            out.append('\n');
        }
        // The typeface and size are reset because the same view also shows the raw form.
        text.setTypeface(Fonts.regularFont);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.5f);
        text.setText(out);
    }

    /** Types the page title: the first count letters of "AGENTS.md", then the cursor when shown. */
    public static void typeText(TextView text, int count, boolean cursor) {
        // count must be 0 to 9, the length of "AGENTS.md": 4 gives "AGEN", followed by ▍ when
        // cursor is set.
        text.setText("AGENTS.md".substring(0, count) + (cursor ? "▍" : ""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // savedContent wins when both are set.
        String text = savedContent != null ? savedContent : pendingMarkdown;
        // A cancelled picker, a different request code or no text to write ends without any
        // action.
        if (requestCode == saveRequestCode && resultCode == RESULT_OK && data != null && data.getData() != null && text != null) {
            // The stream closes when the block ends; a null stream or a failed write reaches the
            // catch, and the toast suggests Share.
            try (OutputStream out = getContentResolver().openOutputStream(data.getData())) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
                showToast("AGENTS.md saved");
            } catch (Exception e) {
                showToast("Couldn't save the file. Use Share instead.");
            }
        }
    }

    /** One fix request: FixApplyAction stops the thinking line and FixTask draws the card into container. */
    public static void generateRule(EditText input, Ref.BooleanRef busy, MainActivity activity, LinearLayout container) {
        String text = input.getText().toString().trim();
        // A blank input, or a request already running, is ignored.
        if (busy.element || text.isEmpty()) {
            return;
        }
        // busy is set before any work and handed to FixApplyAction together with the input and the
        // container.
        busy.element = true;
        activity.hideKeyboard();
        // The previous answer's card is cleared first.
        container.removeAllViews();
        TextView thinking = createLabelTextView(activity, "Reading what went wrong…", 13.5f, subColor(), Fonts.monospaceFont);
        thinking.setAlpha(0f);
        TextView dots = createLabelTextView(activity, "• • •", 18f, accentColor(), Fonts.boldFont);
        dots.setAlpha(0f);
        container.addView(dots, activity.below(16));
        container.addView(thinking, activity.below(6));
        container.post(new UiAction(dots, activity, thinking, 3));
        ArrayList<Animator> running = new ArrayList<>();
        // The dots pulse on X scale between 1 and 1.15 forever, reversing every 420 ms. The
        // animator goes into running, so AnimatorCancelAction kind 0 gets it.
        ObjectAnimator pulse = ObjectAnimator.ofFloat(dots, View.SCALE_X, 1f, 1.15f);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setDuration(420L);
        pulse.start();
        running.add(pulse);
        FixApplyAction apply = new FixApplyAction(new AnimatorCancelAction(0, running), container, busy, activity, input);
        // The request runs on a new thread with the text, the level, the apply action and a copy
        // of the builds taken now, so later changes to buildIds don't reach it.
        new Thread(new BackgroundTask(text, activity.store.getLevel(), apply, new LinkedHashSet<>(activity.store.buildIds))).start();
    }
}
