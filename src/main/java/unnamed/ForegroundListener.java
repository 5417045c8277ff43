package unnamed;

/** Told when the whole app goes to the background and when it comes back to the foreground. */
public interface ForegroundListener {
    void onAppBackground(AppStateEvent event);

    void onAppStateChanged(AppStateEvent event);
}
