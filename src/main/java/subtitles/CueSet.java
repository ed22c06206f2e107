package subtitles;

import java.util.ArrayList;
import java.util.List;

/** The subtitle cues to show at one time. */
public class CueSet {
    public final List<CharSequence> cues = new ArrayList<>();
    public long presentationTimeUs;
}
