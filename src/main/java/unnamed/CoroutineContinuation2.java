/*
 * Resumable continuation for SerialBuffer.readMapCoroutine: on resume it records the delivered
 * result, flags its label and calls that method again with itself.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class CoroutineContinuation2 extends ContinuationBase {

   public int label;
   public final SerialBuffer owner;
   public SerialBuffer buffer;
   public Object result;
   public LinkedHashMap map;
   public String key;
   public Callback callback;

   public CoroutineContinuation2(SerialBuffer owner, ContinuationContext completion) {
      super(completion);

      this.owner = owner;
   }


   @Override
   public final Object invokeSuspend(Object result) {

      this.result = result;
      // Only the sign bit is set here; the lower 31 bits of label keep their previous value.
      this.label |= Integer.MIN_VALUE;
      return SerialBuffer.readMapCoroutine(this.owner, null, this);

   }

}
