/*
 * Runnable that, when run, takes the AdService held by its ActivityRef, draws a fresh message id
 * from the service connection's queue and sends message 1012 with a new payload through that
 * queue.
 */
package unnamed;

public final class ScheduledTask implements Runnable {

   public final long startTime;
   public final int code;
   public final ActivityRef scheduler;
   public final long endTime;

   public ScheduledTask(ActivityRef scheduler, int code, long startTime, long endTime) {
      this.scheduler = scheduler;
      this.code = code;
      this.startTime = startTime;
      this.endTime = endTime;
   }

   @Override
   public final void run() {
      // The cast throws ClassCastException if the reference's target is not an AdService.
      AdService service = (AdService) scheduler.target;
      int timeout = Timeouts.timeout;
      MessageQueue queue = service.connection.queue;
      int messageId = queue.nextId();
      ReplyPayload payload = new ReplyPayload(15);
      queue.sendMessage(messageId, 1012, payload);
   }
}
