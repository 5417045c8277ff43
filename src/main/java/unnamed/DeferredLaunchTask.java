/*
 * Defers a launch. When run, it formats the label with two empty strings through MessageFormatter,
 * then passes that text, the host's appId, two false flags and the argument list to
 * TaskLauncher.launch.
 */
package unnamed;

import java.util.List;

public final class DeferredLaunchTask extends QueuedTask {

    public final TaskHost host;
    public final String label;
    public final List arguments;

    public DeferredLaunchTask(TaskHost host, String label, List arguments) {
        this.host = host;
        this.label = label;
        this.arguments = arguments;
    }

    @Override
    public final void run() {
        TaskLauncher.launch(host.appId, MessageFormatter.format("", "", label), false, false, arguments);
    }
}
