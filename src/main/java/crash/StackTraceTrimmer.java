package crash;

/** Shortens a stack trace by collapsing repeated blocks of frames (deep recursion). */
public interface StackTraceTrimmer {
    StackTraceElement[] collapseRepeatedFrames(StackTraceElement[] elements);
}
