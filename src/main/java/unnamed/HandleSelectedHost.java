package unnamed;

/** The trim timeline's handle listener: kind 12 holds the VideoCutActivity the handles belong to. */
public final class HandleSelectedHost implements OnHandleSelectedListener {
    public final Object activity;
    public final int kind;

    public HandleSelectedHost(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
