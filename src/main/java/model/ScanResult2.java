package model;

/**
 * A titled result. Two kinds of callers use it:
 * <ul>
 * <li>the task-result page: {@code new ScanResult2(0, title, message)};</li>
 * <li>the Wi-Fi security checks: {@code new ScanResult2(type)} is a passed check of that type,
 * {@code new ScanResult2(state, title)} a finding (state non-zero) described by title. The
 * callers read the finding state under several names (state, resultCode, status, issueCount,
 * riskType): all hold the same value.</li>
 * </ul>
 */
public class ScanResult2 {
    public static final int TYPE_SSL_STRIP = 4;

    public final int type;
    public final int state;
    public final int resultCode;
    public final int status;
    public final int issueCount;
    public final int riskType;
    public final String title;
    public final String message;

    public ScanResult2(int type) {
        this(type, 0, null, null);
    }

    public ScanResult2(int state, String title) {
        this(0, state, title, null);
    }

    public ScanResult2(int state, String title, String message) {
        this(0, state, title, message);
    }

    private ScanResult2(int type, int state, String title, String message) {
        this.type = type;
        this.state = state;
        this.resultCode = state;
        this.status = state;
        this.issueCount = state;
        this.riskType = state;
        this.title = title;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ScanResult2{type=" + type + ", state=" + state + ", title=" + title + ", message=" + message + "}";
    }
}
