package app.ui2;

/** Outcome of showing a rewarded ad. */
public enum AdResult { REWARDED, CLOSED_EARLY, NO_AD }
