package unnamed;

/** A change of the app's foreground state. */
public final class AppStateEvent {
    public final boolean foreground;
    public final long timeMillis;

    public AppStateEvent(boolean foreground) {
        this.foreground = foreground;
        this.timeMillis = System.currentTimeMillis();
    }
}
