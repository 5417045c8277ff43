/*
 * Declares one processing step that takes a level, a request and an int array named progressOut.
 */
package unnamed;

public interface Processor {
    ProcessResult process(int level, ProcessRequest request, int[] progressOut);
}
