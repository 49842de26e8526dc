package app.core;

/** How urgently an event should be sent; PriorityMapping gives each one its int value. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
