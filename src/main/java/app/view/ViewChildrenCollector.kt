package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

// Builder for sequence {}: yields the root view, then its children when it is a ViewGroup.
class ViewChildrenCollector(
    private val root: View,
) {
    /**
     * Yields only the root's direct children; grandchildren are not visited.
     */
    val builder: suspend SequenceScope<View>.() -> Unit = {
        yield(root)
        if (root is ViewGroup) {
            yieldAll(root.children)
        }
    }
}
