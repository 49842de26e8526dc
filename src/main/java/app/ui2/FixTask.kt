/*
 * Runs one of two jobs chosen by mode: mode 0 produces a Fix for a complaint and hands it to a
 * ResultCallback, and any other mode renders a Fix into a container as a result card. Each
 * constructor sets the mode and stores its arguments in the same fields, whose meaning depends on
 * the mode, and run casts them back. In mode 0 a Fix passed in is forwarded unchanged, and only a
 * null one triggers local matching against AgentsApi.rules and RuleCatalog. A Fix with a blank
 * solution is rendered as a headline plus a retry hint instead of an add prompt.
 */
package app.ui2

import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import diy.nexushub.agentsmd.MainActivity
import java.util.Locale
import java.util.regex.Pattern
import app.ads.signal.AdSignalUtils
import kotlin.jvm.internal.Ref

class FixTask : Runnable {
  /**
   * 0 selects matching in run; every other value selects rendering.
   */
  val mode: Int
  /**
   * model, problemIds, fix and level hold different objects in each mode, as the constructors
   * show; pattern holds the Fix in both.
   */
  val model: Any?
  val problemIds: Any?
  val fix: Any?
  val pattern: Fix?
  val level: Any?

  constructor(flag: Ref.BooleanRef?, container: LinearLayout?, activity: MainActivity?, result: Fix?, input: EditText?) {
    // Rendering mode: run casts these fields back, and result must be non-null by the time run
    // executes.
    this.mode = 1
    this.model = flag
    this.problemIds = container
    this.fix = activity
    this.pattern = result
    this.level = input
  }

  /**
   * Matching mode: result may be null, and then run needs text, levelName and builds, the last
   * cast to Set<String>.
   */
  constructor(callback: ResultCallback?, result: Fix?, text: String?, levelName: String?, builds: Set<*>?) {
    this.mode = 0
    this.model = callback
    this.pattern = result
    this.problemIds = text
    this.fix = levelName
    this.level = builds
  }

  public override fun run() {
    when (mode) {
      0 -> {
        val callback = model as ResultCallback
        // A Fix passed in skips matching and goes straight to the callback.
        var result = pattern
        if (result == null) {
          // No server result: match the complaint against the local keyword patterns.
          val text = problemIds as String
          val levelName = fix as String
          @Suppress("UNCHECKED_CAST")
          val builds = level as Set<String>
          val lower = text.lowercase(Locale.ROOT)
          // Each pattern is searched anywhere in the lowercased text, and matches keep the table
          // order, so the tags kept below are the earliest-listed problems found.
          val matched = AgentsApi.rules.filter { Pattern.compile(it.second).matcher(lower).find() }
          // Example: "claude keeps deleting my files and ignores rules" hits ignores through ignor
          // and deletes through delet, giving tags [ignores, deletes] and, below, the agent name
          // Claude.
          val tags = matched.map { it.first }.take(2)
          if (!tags.isEmpty()) {
            val agent = AgentsApi.agents.firstOrNull { lower.contains(it) }
            // With no agent name in the text the headline starts with "Your AI".
            val agentName = agent?.replaceFirstChar { it.uppercase(Locale.ROOT) } ?: "Your AI"
            val candidates = RuleCatalog.selectRules(builds, tags.toSet(), levelName)
            // Only candidates that list one of the tags among their problems survive, capped at
            // four: the first supplies the solution text and up to three others become extra ids.
            val picked = candidates.filter { rule -> tags.any { rule.problems.contains(it) } }.take(4)
            // The headline label comes from the first tag's entry, worded for the given level.
            val tag = RuleCatalog.problemTags.first { it.key == tags[0] }
            val first = picked.firstOrNull()
            // No matching rule still gives a headline, but with an empty solution, which the
            // rendering mode shows as the retry hint.
            if (first == null) {
              val headline = agentName + ": " + tag.labelFor(levelName).lowercase(Locale.ROOT) + "."
              result = Fix(headline, "", emptyList(), false)
            } else {
              val headline = agentName + ": " + tag.labelFor(levelName).lowercase(Locale.ROOT) + "."
              // The first rule becomes the fix; the others are offered as extras.
              result = Fix(headline, first.text, picked.drop(1).map { it.id }, false)
            }
          } else {
            // No pattern matched at all: a generic message with no solution and no ids.
            result = Fix("Couldn't match that one. Try saying it another way, or browse the library.", "", emptyList(), false)
          }
        }
        callback.onResult(result)
        return
      }
      else -> {
        val flag = model as Ref.BooleanRef
        val container: ViewGroup = problemIds as LinearLayout
        val activity = fix as MainActivity
        val input = level as EditText
        // Resets the flag the caller passed in before the card is rebuilt.
        flag.element = false
        // Clears any earlier card so each run shows only the current Fix.
        container.removeAllViews()
        // The same dismiss action is handed to both buttons below.
        val dismiss = AnimatorCancelAction(1, input)
        val interpolator = activity.easing
        val header = AdSignalUtils.createVerticalLayout(activity)
        header.setPadding(0, AdSignalUtils.dpToPxInt(activity, 18), 0, AdSignalUtils.dpToPxInt(activity, 4))
        val problemLabel = AdSignalUtils.createLabelTextView(activity, "PROBLEM FOUND", 11.0f, (if (ThemeMode.dark) 4284374631L else 4288453797L).toInt(), Fonts.codeFont)
        problemLabel.setLetterSpacing(0.14f)
        header.addView(problemLabel, AdSignalUtils.makeLabelPosition(0, 0, 7))
        // pattern must be non-null in this mode, or the !! throws.
        val result = pattern!!
        val problem = result.problem
        val solution = result.solution
        val problemView = AdSignalUtils.createLabelTextView(activity, problem, 18.0f, (if (ThemeMode.dark) 4293783023L else 4279769115L).toInt(), Fonts.boldFont)
        problemView.setLineSpacing(0.0f, 1.2f)
        val problemParams = AdSignalUtils.makeLabelPosition(0, 0, 7)
        AdSignalUtils.applyMargins(problemParams, 0, AdSignalUtils.dpToPxInt(activity, 6), 0, 0, 13)
        header.addView(problemView, problemParams)
        container.addView(header, AdSignalUtils.makeLabelPosition(0, 0, 7))
        // The header starts transparent and 8 dp low, then fades and slides into place over 260
        // ms.
        header.setAlpha(0.0f)
        header.setTranslationY(AdSignalUtils.dpToPx(activity, 8.0f))
        header.animate().alpha(1.0f).translationY(0.0f).setDuration(260L).setInterpolator(interpolator).start()
        // A blank solution, such as the empty one from a failed local match, shows a hint instead
        // of the fix box and its buttons.
        if (solution.isBlank()) {
          val hint = AdSignalUtils.createLabelTextView(activity, "Try saying it another way, or browse the library.", 13.5f, (if (ThemeMode.dark) 4288322211L else 4283848287L).toInt(), Fonts.regularFont)
          val hintParams = AdSignalUtils.makeLabelPosition(0, 0, 7)
          AdSignalUtils.applyMargins(hintParams, 0, AdSignalUtils.dpToPxInt(activity, 8), 0, 0, 13)
          container.addView(hint, hintParams)
        }
        else {
          // Library rules that exist locally and are not selected yet.
          val extras = result.ids.filter { activity.store.getLocalRuleById(it) != null && !activity.store.selectedIds.contains(it) }
          val fixBox = AdSignalUtils.createVerticalLayout(activity)
          fixBox.setPadding(0, AdSignalUtils.dpToPxInt(activity, 16), 0, 0)
          val fixLabel = AdSignalUtils.createLabelTextView(activity, "FIX TO ADD", 11.0f, (if (ThemeMode.dark) 4284374631L else 4288453797L).toInt(), Fonts.codeFont)
          fixLabel.setLetterSpacing(0.14f)
          fixBox.addView(fixLabel, AdSignalUtils.makeLabelPosition(0, 0, 7))
          val primaryColor = (if (ThemeMode.dark) 4293783023L else 4279769115L).toInt()
          val regularFont = Fonts.regularFont
          val solutionView = AdSignalUtils.createLabelTextView(activity, solution, 15.0f, primaryColor, regularFont)
          solutionView.setLineSpacing(0.0f, 1.3f)
          val solutionParams = AdSignalUtils.makeLabelPosition(0, 0, 7)
          AdSignalUtils.applyMargins(solutionParams, 0, AdSignalUtils.dpToPxInt(activity, 6), 0, 0, 13)
          fixBox.addView(solutionView, solutionParams)
          if (!extras.isEmpty()) {
            val extrasView = AdSignalUtils.createLabelTextView(activity, "+ " + extras.size + " matching " + (if (extras.size == 1) "rule" else "rules") + " from the library", 12.5f, (if (ThemeMode.dark) 4284374631L else 4288453797L).toInt(), Fonts.monospaceFont)
            val extrasParams = AdSignalUtils.makeLabelPosition(0, 0, 7)
            AdSignalUtils.applyMargins(extrasParams, 0, AdSignalUtils.dpToPxInt(activity, 8), 0, 0, 13)
            fixBox.addView(extrasView, extrasParams)
          }
          val question = AdSignalUtils.createLabelTextView(activity, "Add this to your AGENTS.md?", 14.0f, (if (ThemeMode.dark) 4288322211L else 4283848287L).toInt(), regularFont)
          val questionParams = AdSignalUtils.makeLabelPosition(0, 0, 7)
          AdSignalUtils.applyMargins(questionParams, 0, AdSignalUtils.dpToPxInt(activity, 16), 0, AdSignalUtils.dpToPxInt(activity, 10), 5)
          fixBox.addView(question, questionParams)
          val buttons: ViewGroup = AdSignalUtils.createHorizontalLayout(activity)
          // No thanks gets the container and dismiss; Add to my file gets the activity, the Fix,
          // the filtered extras, the button row and the same dismiss.
          val noThanks = AdSignalUtils.createOptionRow(activity, "No thanks", 0, ActionRunnable(2, container, dismiss), 12)
          val noThanksParams = AdSignalUtils.makeLabelPosition(-2, 0, 6)
          AdSignalUtils.applyMargins(noThanksParams, 0, 0, AdSignalUtils.dpToPxInt(activity, 10), 0, 11)
          buttons.addView(noThanks, noThanksParams)
          buttons.addView(AdSignalUtils.createOptionRow(activity, "Add to my file", 2131034218, RuleItemAnimation(activity, result, extras, buttons, dismiss, 0), 10), AdSignalUtils.makeLabelPosition(0, 0, 2))
          fixBox.addView(buttons, AdSignalUtils.makeLabelPosition(0, 0, 7))
          container.addView(fixBox, AdSignalUtils.makeLabelPosition(0, 0, 7))
          fixBox.setAlpha(0.0f)
          fixBox.setTranslationY(AdSignalUtils.dpToPx(activity, 8.0f))
          // The 220 ms start delay makes the fix box begin while the header's own 260 ms animation
          // is still running.
          fixBox.animate().alpha(1.0f).translationY(0.0f).setStartDelay(220L).setDuration(260L).setInterpolator(interpolator).start()
        }
        return
      }
    }
  }
}
