/*
 * A Task2 that, when run, hands its stored item list and its NotifySource's target to
 * Notifier.notifyItems.
 */
package unnamed;

import java.util.ArrayList;

public final class NotifyTask extends Task2 {
    public final ArrayList items;
    public final NotifySource source;

    public NotifyTask(NotifySource source, ArrayList notifyItems) {
        this.source = source;
        this.items = notifyItems;
    }

    @Override
    public final void run() {
        Notifier.notifyItems(this.source.target, this.items);
    }
}
