package app.ui2

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.signal.AdSignalUtils
import diy.nexushub.agentsmd.MainActivity

// The AdSignalUtils and MainActivity view helpers in the form the Kotlin screens call them: extensions
// with defaults.

/** The redeem button's action is ClickAction kind 5. */
typealias RedeemCodeAction = ClickAction

fun Context.dp(value: Int): Int = AdSignalUtils.dpToPxInt(this, value)

fun Context.createLabelTextView(str: CharSequence, sizeSp: Float, textColor: Int, face: Typeface): TextView =
    AdSignalUtils.createLabelTextView(this, str, sizeSp, textColor, face)

fun Context.createHorizontalLayout(): LinearLayout = AdSignalUtils.createHorizontalLayout(this)

fun MainActivity.createInputField(hint: String, text: String) = MainActivity.createInputField(this, hint, text, 0)

/** A filled button row with no icon and no chevron. */
fun Context.createOptionRow(label: String, onClick: () -> Any): LinearLayout =
    AdSignalUtils.createOptionRow(this, label, 0, onClick, 14)

fun Context.createDefaultRoundedDrawable(color: Int, radiusDp: Float): GradientDrawable =
    AdSignalUtils.createDefaultRoundedDrawable(this, color, radiusDp, 0, 4)

fun Context.createRippleBackground(background: GradientDrawable?): RippleDrawable =
    AdSignalUtils.createRippleBackground(this, background)

/** Full width by default; a zero width takes an equal share of the row (weight 1). */
fun makeLinearLayoutParams(width: Int = MATCH_PARENT, height: Int = WRAP_CONTENT): LinearLayout.LayoutParams =
    AdSignalUtils.makeLinearLayoutParams(width, height, if (width == 0) 0 else 4)

fun applyMargins(params: LinearLayout.LayoutParams, left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) =
    AdSignalUtils.applyMargins(params, left, top, right, bottom, 0)
