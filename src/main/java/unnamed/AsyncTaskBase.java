package unnamed;

// BackgroundTask with untyped parameters, as ExportTask, ProgressTask and ShowProgressTask extend it.
public abstract class AsyncTaskBase extends BackgroundTask<Object, Object, Object> {
}
