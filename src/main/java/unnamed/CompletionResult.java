/*
 * Result object pairing a success flag with an optional error, plus two shared instances that
 * carry no error, one for success and one for failure.
 */
package unnamed;

public final class CompletionResult {

    public final Throwable error;

    public final boolean success;


    public CompletionResult(Throwable err, boolean success) {
        this.success = success;
        this.error = err;
    }

   public static CompletionResult SUCCESS;

   public static CompletionResult FAILURE;

   // Shared instances stay null when the flag is set
   static {
      // The flag is read once, when the class initializes, so changing it later does not rebuild
      // or clear SUCCESS and FAILURE.
      if (CompletionConfig.skipSharedResults) {
         SUCCESS = null;
         FAILURE = null;
      } else {
         SUCCESS = new CompletionResult((Throwable) null, true);
         FAILURE = new CompletionResult((Throwable) null, false);
      }
   }

}
