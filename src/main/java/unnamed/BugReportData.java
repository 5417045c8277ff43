/*
 * Holds one report record as a generated message: start, end and duration times, file size,
 * format, function name, a status code and a done flag. A single default instance is built in the
 * static block and registered with GeneratedMessageBase. Builders, parsers and new instances are
 * all handed out through dynamicMethod, starting from that default. The setters write fields
 * directly, so callers fill in an instance before it is read.
 */
package unnamed;

public final class BugReportData extends GeneratedMessageBase {
    /**
     * Shared empty prototype. newBuilder, the builder case and the parser all start from it.
     */
    private static final BugReportData DEFAULT_INSTANCE;
    /**
     * Created on the first kind-6 request using double-checked locking. Being volatile lets other
     * threads see the published parser once it is assigned.
     */
    private static volatile Parser PARSER;
    private boolean done;
    private long duration;
    private long endTime;
    private long fileSize;
    private String format = "";
    private String funcName = "";
    private int statusCode;
    private long startTime;

    static {
        BugReportData bugReportData = new BugReportData();
        DEFAULT_INSTANCE = bugReportData;
        // Registering ties the class to its default so the base class can look it up by type.
        GeneratedMessageBase.registerDefaultInstance(BugReportData.class, bugReportData);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase generatedMessageBase) {
        // Each request kind from MethodDispatcher gets one answer: 0 a byte flag of 1, 2 the field
        // schema, 3 a new empty message, 4 a builder over the default, 5 the default itself, and 6
        // the shared parser.
        switch (MethodDispatcher.getMethodKind(i)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
            case 3:
                return new BugReportData();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (BugReportData.class) {
                        // Read again under the lock so two threads that both saw null do not each
                        // build a parser.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    public final void setDone(boolean z) {
        this.done = z;
    }

    public final void setDuration(long j) {
        this.duration = j;
    }

    public final void setEndTime(long j) {
        this.endTime = j;
    }

    public final void setFileSize(long j) {
        this.fileSize = j;
    }

    public final void setFormat(String str) {
        // getClass() throws NullPointerException on null, so a null argument is rejected before
        // the field changes.
        str.getClass();
        this.format = str;
    }

    public final void setFuncName(String str) {
        str.getClass();
        this.funcName = str;
    }

    public final void setStartTime(long j) {
        this.startTime = j;
    }

    public final void setStatusCode(int i) {
        // The stored value is two less than the argument; for example, setStatusCode(5) stores 3.
        this.statusCode = i - 2;
    }
}
