/*
 * Holds what complaint matching needs: a keyword table of problem patterns, a list of agent names,
 * and fetchFix, which posts a complaint with the local rule catalog to a server and turns the
 * reply into a Fix. fetchFix does blocking HTTP I/O on the calling thread, so it belongs off the
 * main thread. FixTask reads the rules and agents lists to match a complaint locally when it holds
 * no Fix.
 */
package app.ui2

import android.os.Build
import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

object AgentsApi {
  /**
   * Handler on the main looper; runnables posted to it run on the UI thread.
   */
  @JvmField
  val mainHandler: Handler = Handler(Looper.getMainLooper())

  // Problem key paired with the regex that detects it in a complaint.
  @JvmField
  val rules: List<Pair<String, String>> = listOf(
    Pair("tokens", "token|allowance|limit|usage|quota|credit|expensive|cost|burn"),
    Pair("ignores", "ignor|listen|forget.*rule|instruction|doesn't follow|dont follow"),
    Pair("generic", "purple|gradient|ugly|template|generic|ai look|design|looks ai"),
    Pair("breaks", "break|broke|broken|regress"),
    Pair("insecure", "secur|key|password|leak|hack|auth"),
    Pair("fakedone", "done|lie|lying|test|claim|pretend|says it works"),
    Pair("overbuilds", "extra|didn't ask|overbuild|over-engineer|too much"),
    Pair("chatty", "waffle|chatty|long repl|verbose|talks too|flatter"),
    Pair("messy", "messy|spaghetti|dead code|names"),
    Pair("forgets", "forget|context|memory|start.*scratch"),
    Pair("loops", "loop|circle|same fix|again and again|stuck"),
    Pair("hallucinates", "made up|make.*up|invent|halluc|doesn't exist|fake function"),
    Pair("outdated", "old|outdated|deprecated"),
    Pair("deletes", "delet|wipe|lost|revert|overwrite"),
    Pair("rewrites", "rewrite|whole file|huge diff"),
    Pair("noquestions", "guess|never asks|assum"),
    Pair("risky", "force|rm |risky|migration|push"),
    Pair("deps", "package|librar|dependenc|npm install"),
    Pair("errors", "error|silent|catch|crash"),
    Pair("slowapp", "slow|lag|heavy|perform"),
    Pair("mobile", "phone|mobile|small screen|responsive")
  )

  /**
   * Each name is looked for as a plain substring of the lowercased complaint, and the first one
   * found in list order names the agent.
   */
  @JvmField
  val agents: List<String> = listOf("claude", "codex", "cursor", "copilot", "gemini", "windsurf", "chatgpt", "replit", "v0")

  @JvmStatic
  @Throws(IOException::class, JSONException::class)
  public fun fetchFix(text: String, level: String): Fix {
    // Every catalog rule goes into the request as an object holding its id under id and its title
    // under t.
    val ruleArray = JSONArray()
    for (rule in RuleCatalog.allRules) {
      ruleArray.put(JSONObject().put("id", rule.id).put("t", rule.title))
    }
    val body = JSONObject().put("text", text).put("level", level).put("rules", ruleArray).toString()
    // The agentsmd.api system property can replace the base URL; /fix.php is appended either way.
    val connection = URL(System.getProperty("agentsmd.api", "https://service.example/api/agentsmd") + "/fix.php").openConnection() as HttpURLConnection
    try {
      connection.setRequestMethod("POST")
      // Connecting gives up after 6 s and each read after 16 s, and both timeouts surface as an
      // IOException to the caller.
      connection.setConnectTimeout(6000)
      connection.setReadTimeout(16000)
      connection.setDoOutput(true)
      connection.setRequestProperty("Content-Type", "application/json")
      connection.setRequestProperty("X-Requested-With", "DemoClient")
      connection.setRequestProperty("User-Agent", "AgentsMd/1.4.3 (Android; " + Build.VERSION.RELEASE + ")")
      connection.getOutputStream().use { it.write(body.toByteArray(Charsets.UTF_8)) }
      val responseCode = connection.getResponseCode()
      // A status outside 200 to 299, or later a body whose ok flag is false or missing, ends in
      // IllegalStateException instead of a Fix.
      if (responseCode !in 200..299) {
        throw IllegalStateException("http " + connection.getResponseCode())
      }
      val response = JSONObject(BufferedReader(InputStreamReader(connection.getInputStream(), Charsets.UTF_8), 8192).readText())
      if (!response.optBoolean("ok")) {
        throw IllegalStateException("not ok")
      }
      val idArray = response.optJSONArray("ids")
      // A reply without an ids array gives an empty id list.
      val ids: List<String> = if (idArray != null) {
        List(idArray.length()) { idArray.getString(it) }
      } else {
        emptyList()
      }
      // Keep only ids that exist in the local rule catalog.
      val known = ids.filter { id -> RuleCatalog.allRules.any { it.id == id } }
      // Each field has a second key to fall back on, headline for problem and custom for solution,
      // and becomes an empty string when both are absent.
      val problem = response.optString("problem", response.optString("headline"))
      val solution = response.optString("solution", response.optString("custom"))
      // The last argument is true here, while FixTask's locally matched results pass false.
      return Fix(problem, solution, known, true)
    } finally {
      // Runs on every exit from the try, including the thrown cases above.
      connection.disconnect()
    }
  }
}
