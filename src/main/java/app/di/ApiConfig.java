package app.di;

/** The API settings made while building the app's dependencies. */
public class ApiConfig {
}
