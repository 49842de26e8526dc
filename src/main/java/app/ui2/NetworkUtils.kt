/*
 * Holds a main-thread Handler and checks connectivity by asking ConnectivityManager whether the
 * active network reports the internet capability.
 */
package app.ui2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper

object NetworkUtils {

    val mainHandler: Handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        // No active network, or no capabilities for it, counts as offline.
        if (capabilities == null) {
            return false
        }
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
