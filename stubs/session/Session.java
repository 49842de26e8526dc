// Stand-in for the ads SDK's session; only held.
package session;

public class Session {
}
