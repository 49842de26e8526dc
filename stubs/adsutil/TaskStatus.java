// Stand-in for the ads SDK's task status.
package adsutil;

public enum TaskStatus {
    SUCCESS
}
