package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;

import java.util.List;

/**
 * 一个 DVB 字幕页：同一组 Cue 从时间 0 起一直显示
 */
final class DvbSubtitleOutput implements Subtitle {

    private final List<Cue> cues;

    DvbSubtitleOutput(List<Cue> cues) {
        this.cues = cues;
    }

    /**
     * One event at time 0 and none after, so the same page of cues applies for the whole stream.
     */
    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return C.INDEX_UNSET;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public long getEventTime(int index) {
        return 0;
    }

    /**
     * timeUs is ignored.
     */
    @Override
    public List<Cue> getCues(long timeUs) {
        return cues;
    }
}
