package app.backend;

import java.util.Map;

/** The registered backends, by name. */
public final class DataBackend {
    private final Map<String, ?> backends;

    public DataBackend(Map<String, ?> backends) {
        this.backends = backends;
    }

    /** The backend registered under name, or null. */
    public Object find(String name) {
        return backends.get(name);
    }
}
