/*
 * A single Runnable whose kind chooses one of five actions, with the three untyped slots read as
 * different objects for each kind. Kind 0 looks up a transport backend by the event's name,
 * encodes the payload and schedules a DispatchJob on the dispatcher's executor. Kinds 1, 3 and 4
 * animate MainActivity views, and kind 2 positions two ad images. Any other kind posts a redeem
 * code over HTTP on the current thread and then posts the result to NetworkUtils.mainHandler, so
 * it must run off the main thread, where Android rejects network calls.
 */
package app.ui

import android.os.Build
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.signal.AdSignalUtils
import app.codec.DataCodec
import app.animation.ViewAction
import app.event.EventOptions
import app.event.EventPayload
import app.event.TransportEvent
import app.transport.EventExecutor
import app.ui2.NetworkUtils
import app.ui2.ThemedStatusUpdater
import diy.nexushub.agentsmd.MainActivity
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

class UiAction(
    @JvmField val activity: Any?,
    @JvmField val agents: Any?,
    @JvmField val adFrame: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Fixes kind 0 and stores dispatcher, event and payload in the three slots, in that order.
     */
    constructor(
        dispatcher: EventDispatcher,
        event: TransportEvent,
        options: EventOptions,
        payload: EventPayload
    ) : this(dispatcher, event, payload, 0)

    override fun run() {
        when (kind) {
            0 -> {
                val dispatcher = activity as EventDispatcher
                val event = agents as TransportEvent
                val payload = adFrame as EventPayload
                val backendName = event.backendName
                val log = EventDispatcher.logger
                try {
                    // An unregistered backend name yields null; the warning is logged and nothing
                    // is scheduled.
                    val backend = dispatcher.backends.find(backendName)
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        log.warning(message)
                        IllegalArgumentException(message)
                    } else {
                        // Exceptions from the lookup, encoding or scheduling are caught and
                        // logged, so this kind never throws out of run.
                        val encoded = (backend as DataCodec).encode(payload)
                        (dispatcher.taskRunner as EventExecutor).execute(DispatchJob(dispatcher, event, encoded, 0))
                    }
                } catch (e: Exception) {
                    log.warning("Error scheduling event ${e.message}")
                }
            }

            1 -> {
                val thinkingDots = activity as TextView
                val text = agents as String
                val activity = adFrame as MainActivity
                val thinkingDots0 = thinkingDots
                thinkingDots0.text = text
                // Starts the text 8 dp below its resting place and slides it up to 0 while it
                // fades in over 260 ms.
                thinkingDots0.translationY = AdSignalUtils.dpToPx(activity, 8f)
                thinkingDots0.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(260)
                    .setInterpolator(activity.easing)
                    .start()
            }

            2 -> {
                val adFrame = activity as FrameLayout
                val adViews = agents as ArrayList<*>
                val activity = this.adFrame as MainActivity
                // For a frame 1000 px wide, drop is 200, so the first image moves right by 100
                // minus the helper's value for 15 dp, and every later image moves left by the same
                // amount.
                val drop = adFrame.width * 0.2f
                adViews.forEachIndexed { index, any ->
                    val img = any as ImageView
                    img.translationY = (adFrame.height * 0.2f - AdSignalUtils.dpToPxInt(activity, 40))
                    img.translationX = if (index == 0) (drop / 2 - AdSignalUtils.dpToPxInt(activity, 15))
                    else (-(drop / 2 - AdSignalUtils.dpToPxInt(activity, 15)))
                }
            }

            // The same entrance as kind 1 but over 380 ms and without changing the text, with the
            // title fading in alongside it.
            3 -> {
                val thinkingDots = activity as TextView
                val activity = agents as MainActivity
                val thinkingTitle = adFrame as TextView
                thinkingDots.translationY = AdSignalUtils.dpToPx(activity, 8f)
                thinkingDots.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(380)
                    .setInterpolator(activity.easing)
                    .start()
                thinkingTitle.animate().alpha(1f).setDuration(380).start()
            }

            4 -> {
                val splashContent = activity as LinearLayout
                val activity = agents as MainActivity
                val splashView = adFrame as FrameLayout
                splashContent.animate()
                    .translationY(-AdSignalUtils.dpToPx(activity, 18f))
                    .setDuration(450)
                    .setInterpolator(activity.easing)
                    .start()
                // Both animations last 450 ms, and the ViewAction end action runs only after the
                // splash has fully faded.
                splashView.animate()
                    .alpha(0f)
                    .setDuration(450)
                    .withEndAction(ViewAction(2, activity, splashView))
                    .start()
            }

            else -> {
                val activity = activity as String
                val adsRef = agents as String
                val statusText = adFrame as ThemedStatusUpdater
                // Sends the redeem code to the server and hands the outcome to the status view.
                val response = runCatching {
                    // The base address comes from a system property, falling back to a built-in
                    // default, and "/redeem.php" is appended.
                    val connection = URL(System.getProperty("agentsmd.api", "https://api.example/api/agentsmd") + "/redeem.php")
                        .openConnection() as HttpURLConnection
                    try {
                        connection.requestMethod = "POST"
                        // A connect or read timeout throws, and getOrElse turns it into the
                        // could-not-reach message.
                        connection.connectTimeout = 6000
                        connection.readTimeout = 10000
                        connection.doOutput = true
                        connection.setRequestProperty("Content-Type", "application/json")
                        connection.setRequestProperty("X-Requested-With", "ExampleApps")
                        connection.setRequestProperty(
                            "User-Agent",
                            "AgentsMd/1.4.3 (Android; " + Build.VERSION.RELEASE + ")"
                        )
                        connection.outputStream.use { out ->
                            val body = JSONObject().put("code", activity).put("install", adsRef).toString()
                            out.write(body.toByteArray(Charsets.UTF_8))
                        }
                        // A non-2xx response is read from errorStream, which may be null; then raw
                        // is null, JSON parsing of "" fails, and json becomes null.
                        val responseCode = connection.responseCode
                        val success = responseCode in 200 until 300
                        val stream = if (success) connection.inputStream else connection.errorStream
                        val raw = stream?.bufferedReader(Charsets.UTF_8)?.readText()
                        val json = runCatching { JSONObject(raw ?: "") }.getOrNull()
                        // Success needs a 2xx status and a JSON body with ok set to true;
                        // optBoolean gives false when the key is missing.
                        if (success && json != null && json.optBoolean("ok")) {
                            Pair(true, "Ad-free unlocked. Thanks!")
                        } else {
                            // optString gives "" for a missing key, so blank values fall through
                            // from error to message to the generic text.
                            val message = json?.optString("error")?.takeUnless { it.isBlank() }
                                ?: json?.optString("message")?.takeUnless { it.isBlank() }
                                ?: "That code didn't work."
                            Pair(false, message)
                        }
                    } finally {
                        // Runs even when reading throws, before getOrElse maps the failure to a
                        // result.
                        connection.disconnect()
                    }
                }.getOrElse { Pair(false, "Couldn't reach the server. Try again in a moment.") }

                // Kind 6 of ViewAction receives the status view and the (success, message) pair.
                NetworkUtils.mainHandler.post(ViewAction(6, statusText, response))
            }
        }
    }
}
