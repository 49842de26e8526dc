/*
 * Dispatches main-screen callbacks on a fixed kind. The received value is cast to what that kind
 * expects (a String, a LinearLayout panel or a Boolean), so a mismatched value throws
 * ClassCastException. The text kinds write into the activity's state. The panel kinds fill a
 * dialog body with labels, inputs and button rows made by activity helpers. Any other kind shows a
 * toast with a restore result.
 */
package app.ui2

import android.widget.LinearLayout
import android.widget.TextView
import diy.nexushub.agentsmd.MainActivity
import kotlin.jvm.internal.Ref

// Callbacks of the main screen; kind picks search, project name, dialog content or restore result.
class DialogActionHandler(
    private val activity: MainActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val word = value as String
                // The query is assigned before re-rendering, so the render that follows runs with
                // the new word.
                activity.searchQuery = word
                activity.renderRuleList()
            }

            1 -> {
                val word = value as String
                // Leading and trailing whitespace is trimmed before saving, so "  my app " is
                // stored under the project key as "my app". apply writes asynchronously and
                // reports no failure.
                activity.store.prefs.edit().putString("project", word.trim().toString())
                    .apply()
            }

            2 -> {
                // Builds the redeem dialog body from top to bottom: a hint, the code field, a
                // message label that starts empty, then the Redeem row. Each of the first three
                // gets a 12 dp bottom margin.
                val panel = value as LinearLayout
                // The hint colour pair is chosen by ThemeMode.dark.
                val textColor = (if (ThemeMode.dark) 0xFF9A9AA3 else 0xFF56565F).toInt()
                val font = Fonts.regularFont
                val hint = activity.createLabelTextView(
                    "Enter the code exactly as you got it.",
                    14f,
                    textColor,
                    font,
                )
                val hintParams = makeLinearLayoutParams()
                applyMargins(hintParams, bottom = activity.dp(12))
                panel.addView(hint, hintParams)
                val codeInput = activity.createInputField("e.g. KAPYARI-1234", "")
                // 4097 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_FLAG_CAP_CHARACTERS (4096), so the
                // keyboard offers capital letters for the code.
                codeInput.inputType = 4097
                val inputParams = makeLinearLayoutParams()
                applyMargins(inputParams, bottom = activity.dp(12))
                panel.addView(codeInput, inputParams)
                val message = activity.createLabelTextView(
                    "",
                    13.5f,
                    (if (ThemeMode.dark) 0xFF9A9AA3 else 0xFF56565F).toInt(),
                    font,
                )
                val messageParams = makeLinearLayoutParams()
                applyMargins(messageParams, bottom = activity.dp(12))
                panel.addView(message, messageParams)
                // A single mutable flag shared with the RedeemCodeAction, so the action can keep
                // state across taps on the same row.
                val redeemState = Ref.BooleanRef()
                panel.addView(
                    activity.createOptionRow(
                        "Redeem",
                        RedeemCodeAction(codeInput, redeemState, message, activity),
                    ),
                    makeLinearLayoutParams(),
                )
                // Posting defers the focus and keyboard request until the field has been attached
                // and laid out in the panel.
                codeInput.post(ShowKeyboardRunnable(codeInput, activity, 0))
            }

            3 -> {
                val panel = value as LinearLayout
                // The count comes from selectedIds, so with 5 selected ids the text reads "All 5
                // rules will be removed…".
                val word = "All ${activity.store.selectedIds.size} rules will be removed, including the ones you wrote."
                val warning = activity.createLabelTextView(
                    word,
                    14.5f,
                    (if (ThemeMode.dark) 0xFF9A9AA3 else 0xFF56565F).toInt(),
                    Fonts.regularFont,
                )
                val warningParams = makeLinearLayoutParams()
                applyMargins(warningParams, bottom = activity.dp(18))
                panel.addView(warning, warningParams)
                val buttons = activity.createHorizontalLayout()
                val keepButton = activity.createOptionRow("Keep") { activity.hideCurrentDialog() }
                val keepParams = makeLinearLayoutParams(0)
                applyMargins(keepParams, right = activity.dp(10))
                buttons.addView(keepButton, keepParams)
                val clearButton = activity.createOptionRow("Clear") {
                    activity.hideCurrentDialog()
                    activity.clearAllSelection()
                }
                // Only the Clear row gets a red filled background wrapped in a ripple. Its label
                // colour -1 is the ARGB int for opaque white.
                val clearBackground = activity.createDefaultRoundedDrawable(
                    (if (ThemeMode.dark) 0xFFFF5C5C else 0xFFD93636).toInt(),
                    12f,
                )
                clearButton.setBackground(activity.createRippleBackground(clearBackground))
                // Assumes the option row's first child is its TextView label; any other child type
                // throws here.
                val clearLabel = clearButton.getChildAt(0) as TextView
                clearLabel.setTextColor(-1)
                buttons.addView(clearButton, makeLinearLayoutParams(0))
                panel.addView(buttons, makeLinearLayoutParams())
            }

            4 -> {
                val panel = value as LinearLayout
                val word = "Your current file and answers will be cleared, then you'll go through the questions again. Download your current file first if you want to keep it."
                val warning = activity.createLabelTextView(
                    word,
                    14.5f,
                    (if (ThemeMode.dark) 0xFF9A9AA3 else 0xFF56565F).toInt(),
                    Fonts.regularFont,
                )
                val warningParams = makeLinearLayoutParams()
                applyMargins(warningParams, bottom = activity.dp(18))
                panel.addView(warning, warningParams)
                val buttons = activity.createHorizontalLayout()
                val cancelButton = activity.createOptionRow("Cancel") { activity.hideCurrentDialog() }
                val cancelParams = makeLinearLayoutParams(0)
                applyMargins(cancelParams, right = activity.dp(10))
                buttons.addView(cancelButton, cancelParams)
                // Unlike the Clear row in the other dialog, Start again keeps the default
                // option-row styling.
                val restartButton = activity.createOptionRow("Start again") {
                    activity.hideCurrentDialog()
                    activity.resetAppAfterCleanup()
                }
                buttons.addView(restartButton, makeLinearLayoutParams(0))
                panel.addView(buttons, makeLinearLayoutParams())
            }

            else -> {
                // Every kind not handled above ends up here and must receive a Boolean restore
                // result; true picks the success message.
                val restored = value as Boolean
                val text = if (restored) {
                    "Ad-free restored"
                } else {
                    "No purchase found on this Google account"
                }
                activity.showToast(text)
            }
        }
    }
}
