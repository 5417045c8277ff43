/*
 * A runnable tied to a TaskHost whose kind picks its step: any non-zero kind reports state 5 to
 * the host, so kind 0 delays that report by one hop through the background executor.
 */
package unnamed;

public final class DeferredTask implements Runnable
	{
		public final int kind;
		public final TaskHost owner;

		@Override public final void run() {
			// Kind 0 re-posts itself as kind 1 on the host's background executor.
			switch(kind)
				{
					case 0:
						TaskHost target = (TaskHost)this.owner;
						target.executors.background().execute(new DeferredTask(target, 1));
					return;

					default:
						this.owner.notifyState(5);
					return;
				}
		}

public DeferredTask(TaskHost host, int kind)
	{
		this.kind = kind;
    this.owner = host;
  }
	}
