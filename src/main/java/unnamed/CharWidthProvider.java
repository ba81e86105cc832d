/*
 * Adapts a CharTrieMatcher, prepared once at construction, to CharArrayHandler by passing each
 * sink's value and label to write.
 */
package unnamed;

public class CharWidthProvider implements CharArrayHandler {
    public CharTrieMatcher engine;

    public CharWidthProvider() {
        engine = new CharTrieMatcher();
        engine.prepare();
    }

    @Override
    public int handle(char[] chars, ResultSink sink) {
        return engine.write(chars, sink.getValue(), sink.getLabel());
    }
}
