package app.ui2

import diy.nexushub.agentsmd.MainActivity

// The two MainActivity-side helpers DialogActionHandler calls by other names (the view helpers are in ViewBuilders.kt).

/** The redeem button's action is ClickAction kind 5. */
typealias RedeemCodeAction = ClickAction

fun MainActivity.createInputField(hint: String, text: String) = MainActivity.createInputField(this, hint, text, 0)
