package unnamed;

/** A progress callback that is also told when the command starts and when it has finished. */
public interface ProgressNotifier extends ProgressCallback {
    void onStart();

    void onFinish();
}
