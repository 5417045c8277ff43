package unnamed;

public interface ResultEmitter extends SharedValueStream, ValueCollector {

    @Override
    Object emit(Object value, CoroutineContinuation continuation);

    boolean accepts(Object obj);
}
