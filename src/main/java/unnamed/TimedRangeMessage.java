/*
 * A generated protocol-buffer message holding three long fields and a presence bitfield. It
 * answers the message runtime through dynamicMethod. The class registers a default instance when
 * it loads. Its parser is created on first request and shared by all later callers.
 */
package unnamed;

public final class TimedRangeMessage extends GeneratedMessageBase {
   private long durationUs_;
   private long sizeBytes_;
   private static final TimedRangeMessage defaultInstance;
   private int bitField0_;
   /**
    * Volatile, so a thread that reads a non-null parser outside the lock also sees it fully built.
    */
   private static volatile MessageParser parser;
   private long timeUs_;

   // Dispatches the generated-message operations by their index.
   @Override
   public final Object dynamicMethod(final int n, final GeneratedMessageBase generatedMessageBase) {
      switch (MethodDispatcher.methodIndex(n)) {
         case 0: {
            return (byte)1;
         }

         case 2: {
            final Object[] array = new Object[4];
            array[0] = "";
            array[1] = "";
            array[2] = "";
            array[3] = "";
            return new RawMessageInfo(TimedRangeMessage.defaultInstance, "", array);
         }

         case 3: {
            return new TimedRangeMessage();
         }

         case 4: {
            return new MessageBuilder(TimedRangeMessage.defaultInstance);
         }

         case 5: {
            return TimedRangeMessage.defaultInstance;
         }

         case 6: {
            MessageParser parser = TimedRangeMessage.parser;
            if (parser == null) {
               synchronized (TimedRangeMessage.class) {
                  parser = TimedRangeMessage.parser;
                  // Checked again under the lock, so concurrent first callers build only one
                  // parser.
                  if (parser == null) {
                     parser = (TimedRangeMessage.parser = new LazyMessageParser(TimedRangeMessage.defaultInstance));
                  }
               }
            }
            return parser;
         }

         default: {
            // Any other index, including 1, throws NullPointerException.
            throw null;
         }
      }
   }

   static {
      // The default instance is registered with the base class, so lookups by this class can find
      // it.
      defaultInstance = new TimedRangeMessage();
      GeneratedMessageBase.registerDefaultInstance(TimedRangeMessage.class, TimedRangeMessage.defaultInstance);
   }
}
