/*
 * Holds a user's rule selection and can also act as a dependency supplier; the argument types
 * passed in decide which role works. In the supplier role, the seven constructor slots hold
 * factories or providers, and createDependencies and get cast each slot in a fixed order to build
 * AppDependencies or a ComponentHub. In the store role, the same slots hold SharedPreferences, the
 * selected ids, custom texts, edited texts, build and problem sets, and a list of incompatible id
 * pairs. Mutating methods change the selected list or the custom map and then call save, which
 * writes every collection back to prefs. Catalog lookups go through the companion's findEntry over
 * RuleCatalog.allRules.
 */
package app.selection

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.backend.DataBackend
import app.config.ComponentHub
import app.config.ConfigSource
import app.di.ApiConfig
import app.di.AppComponentSource
import app.di.AppDependencies
import app.di.ClockSource
import app.di.DependencyFactory
import app.di.LogBuffer
import app.di.MainHandlers
import app.di.NetworkModule
import app.di.StorageModule
import app.holder.AppHolder
import app.provider.Provider
import app.retry.RetryPolicy
import app.rules.RuleViewHolder
import app.supply.ComponentSupplier
import app.tasks.TaskRunner
import app.transport.EventSink
import app.transport.RequestStore
import app.ui2.Category
import app.ui2.Preset
import app.ui2.RuleCatalog
import org.json.JSONObject
import java.util.concurrent.Executor
import kotlin.jvm.internal.Intrinsics

/**
 * Every constructor argument is typed Any?, and each method casts the slots to the types its role
 * needs, so a slot holding another type fails with ClassCastException when that method runs.
 */
class SelectionStore(
    prefs: Any?,
    selected: Any?,
    custom: Any?,
    edits: Any?,
    builds: Any?,
    problems: Any?,
    incompat: Any?
) : AppComponentSource, ComponentSupplier {

    /**
     * Leaves all slots null, so the typed collection fields below start empty and prefs stays
     * unset; any method that casts a slot needs it filled first.
     */
    constructor() : this(null, null, null, null, null, null, null)

    /**
     * Reads the slots in a fixed order: source must be an AppHolder, selected, custom, edits and
     * incompat must be DependencyFactory instances with matching products, builds a ClockSource
     * and problems a RuleViewHolder.
     */
    override fun createDependencies(): AppDependencies {
        val app = (source as AppHolder).application as Application
        (selected as DependencyFactory).create() as ApiConfig
        val mainHandler = MainHandlers.mainHandler
        // Throws if MainHandlers has no main handler yet, so those handlers must be set before
        // dependencies are created.
        Intrinsics.checkNotNull(mainHandler)
        val uiHandler = MainHandlers.uiHandler
        Intrinsics.checkNotNull(uiHandler)
        val storage = (custom as DependencyFactory).create() as StorageModule
        val network = (edits as DependencyFactory).create() as NetworkModule
        // The clock reading becomes the sixth AppDependencies argument.
        val adsState = (builds as ClockSource).now()
        val holder = (problems as RuleViewHolder).holder()
        val logBuffer = (incompat as DependencyFactory).create() as LogBuffer
        return AppDependencies(app, mainHandler, uiHandler, storage, network, adsState, holder, logBuffer)
    }

    /**
     * Each slot must be a Provider whose product matches its position: Context, DataBackend,
     * RequestStore, ConfigSource, Executor, TaskRunner and EventSink, with two fixed RetryPolicy
     * values placed between TaskRunner and EventSink.
     */
    override fun get(): Any {
        return ComponentHub(
            (source as Provider<*>).get() as Context,
            (selected as Provider<*>).get() as DataBackend,
            (custom as Provider<*>).get() as RequestStore,
            (edits as Provider<*>).get() as ConfigSource,
            (builds as Provider<*>).get() as Executor,
            (problems as Provider<*>).get() as TaskRunner,
            RetryPolicy(1),
            RetryPolicy(0),
            (incompat as Provider<*>).get() as EventSink
        )
    }

    /**
     * The supplier role reads the first argument through source; the store role reads it through
     * the lateinit prefs instead.
     */
    @JvmField var source: Any? = prefs
    @JvmField var selected: Any? = selected
    @JvmField var custom: Any? = custom
    @JvmField var edits: Any? = edits
    @JvmField var builds: Any? = builds
    @JvmField var problems: Any? = problems
    @JvmField var incompat: Any? = incompat

    // The same values under the names the screens read; in the provider role above they stay unset or empty.
    lateinit var prefs: SharedPreferences
    /**
     * When the slot already holds an ArrayList, this is the same list object, so changes made by
     * toggleSelected show here too; otherwise it is a fresh list not tied to the slot.
     */
    @JvmField val selectedIds: ArrayList<String> = selected as? ArrayList<String> ?: ArrayList()
    @JvmField val customEntries: LinkedHashMap<String, String> = custom as? LinkedHashMap<String, String> ?: LinkedHashMap()
    @JvmField val editedEntries: HashMap<String, String> = edits as? HashMap<String, String> ?: HashMap()
    @JvmField val buildIds: MutableSet<String> = builds as? MutableSet<String> ?: HashSet()
    @JvmField val problemIds: MutableSet<String> = problems as? MutableSet<String> ?: HashSet()
    /**
     * An alias of problemIds, not a copy: both names refer to one set.
     */
    @JvmField val markedIds: MutableSet<String> = problemIds

    /**
     * Runs after the field initializers; if the first argument is not SharedPreferences, reading
     * prefs later throws UninitializedPropertyAccessException.
     */
    init {
        if (prefs is SharedPreferences) this.prefs = prefs
    }

    fun projectName() = project

    fun addCustomRule(text: String) = addCustomText(text)

    fun getLocalRuleById(id: String) = findEntry(id)

    /**
     * Empty when the key is absent; resolveSelection treats only "pro" specially.
     */
    val level: String
        get() = (prefs as SharedPreferences).getString("level", "") ?: ""

    val project: String
        get() = (prefs as SharedPreferences).getString("project", "") ?: ""

    /**
     * Reads the slots rather than the typed fields, so the store role needs them to hold these
     * exact types; for example, a selection of a and u_17 is stored as "a,u_17", and apply()
     * writes asynchronously.
     */
    fun save() {
        (prefs as SharedPreferences).edit()
            .putString("sel", (selected as ArrayList<*>).joinToString(","))
            .putString("custom", JSONObject(custom as LinkedHashMap<*, *>).toString())
            .putString("edits", JSONObject(edits as HashMap<*, *>).toString())
            .putStringSet("builds", builds as Set<String>)
            .putStringSet("problems", problems as Set<String>)
            .apply()
    }

    /**
     * Works on a copy, so the stored selection stays unchanged. For [a, b, c] with incompatible
     * pair (a, b) and a level other than "pro", b is dropped; if c then has the same text as a, c
     * is dropped too, giving ([a], 2).
     */
    fun resolveSelection(): Pair<List<String>, Int> {
        val list = (selected as ArrayList<String>).toMutableList()
        var adjusted = 0
        for ((first, second) in (incompat as List<Pair<String, String>>)) {
            if (list.contains(first) && list.contains(second)) {
                val drop = if (level == "pro") first else second
                list.remove(drop)
                adjusted++
            }
        }
        // Texts are compared exactly, and ids without any text all map to "", so only the first of
        // them survives.
        val seenTexts = HashSet<String>()
        // Drop entries whose text repeats an earlier one, counting each removal.
        list.removeAll { id ->
            val duplicate = !seenTexts.add(textFor(id))
            if (duplicate) {
                adjusted++
            }
            duplicate
        }
        return Pair(list, adjusted)
    }

    /**
     * Persists after every toggle, so each call rewrites all stored collections.
     */
    fun toggleSelected(id: String) {
        if ((selected as ArrayList<String>).contains(id)) {
            (selected as ArrayList<String>).remove(id)
        } else {
            (selected as ArrayList<String>).add(id)
        }
        save()
    }

    /**
     * Lookup order is custom map, then edits, then catalog text, then ""; a custom entry hides an
     * edit with the same id.
     */
    fun textFor(id: String): String {
        ((custom as LinkedHashMap<String, String>)[id] ?: (edits as HashMap<String, String>)[id])?.let {
            return it
        }
        val entry = findEntry(id)
        return entry?.text ?: ""
    }

    /**
     * A case-insensitive match on an existing custom text reuses that id and only selects it; no
     * duplicate entry is added.
     */
    fun addCustomText(text: String) {
        val t = text.trim()
        (custom as LinkedHashMap<String, String>).entries.firstOrNull { it.value.equals(t.trim(), true) }
            ?.let { (id) ->
                if (!(selected as ArrayList<String>).contains(id)) {
                    (selected as ArrayList<String>).add(id)
                }
                save()
                return
            }
        // The "u_" prefix lets categoryOf classify the id as CUSTOM without a catalog lookup.
        val id = "u_${System.currentTimeMillis()}"
        (custom as LinkedHashMap<String, String>)[id] = t
        (selected as ArrayList<String>).add(id)
        save()
    }

    companion object {
        @JvmStatic
        fun categoryOf(id: String): Category {
            if (id.startsWith("u_")) return Category.CUSTOM
            // Ids not found in the catalog also fall back to CUSTOM.
            return findEntry(id)?.category ?: Category.CUSTOM
        }

        @JvmStatic
        fun findEntry(id: String): Preset? {
            // A linear scan returning the first matching id, or null when none matches.
            return RuleCatalog.allRules.firstOrNull { it.id == id }
        }
    }
}
