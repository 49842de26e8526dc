/*
 * Focuses an EditText and asks the input method manager to show the soft keyboard for it,
 * typically run after posting to the field.
 */
package app.ui2

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import diy.nexushub.agentsmd.MainActivity

// Focuses the field and opens the soft keyboard for it.
class ShowKeyboardRunnable(
    private val view: EditText,
    private val activity: MainActivity,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                view.requestFocus()
                // showSoftInput only opens the keyboard for a focused view, hence the requestFocus
                // first; flag 0 adds no extra options.
                val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(view, 0)
            }

            else -> {
                view.requestFocus()
                val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(view, 0)
            }
        }
    }
}
