/*
 * Wraps one fixed list of cues as a subtitle whose cues do not change with playback time.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import java.util.List;

public final class FixedIndex implements Subtitle {
    /**
     * Held by reference, so later changes to the caller's list show through.
     */
    public final List<Cue> items;

    public FixedIndex(List<Cue> items) {
        this.items = items;
    }

    @Override
    public int getNextEventTimeIndex(long offset) {
        // -1 reports that no event comes after any given time.
        return -1;
    }

    @Override
    public long getEventTime(int index) {
        // The single event sits at time 0, matching the count of one.
        return 0;
    }

    @Override
    public int getEventTimeCount() {
        // Always one slot; getCues ignores its argument and returns the same list.
        return 1;
    }

    @Override
    public List<Cue> getCues(long index) {
        return items;
    }
}
