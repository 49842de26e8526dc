// Stand-in for the ads SDK's URL loading task.
package adsutil;

public interface UrlTask {
    TaskStatus loadUrl(String url);
}
