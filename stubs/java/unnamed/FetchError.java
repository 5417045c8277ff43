// Stand-in for Fetch2's error enum (com.tonyodev.fetch2.Error) under the name the app gives it (unnamed).
package unnamed;

public enum FetchError {
    UNKNOWN,
    REQUEST_NOT_SUCCESSFUL
}
