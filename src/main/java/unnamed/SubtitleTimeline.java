/*
 * Serves subtitle cues from two parallel lists: ascending event times in microseconds, and the cue
 * group that starts at each time. Lookups binary-search the time list, so the lists must be the
 * same length and the times must be sorted.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import java.util.Collections;
import java.util.List;

public final class SubtitleTimeline implements Subtitle
{
    public final List<List<Cue>> cueGroups;
    public final List<Long> eventTimesUs;
    
    public SubtitleTimeline(final List<List<Cue>> cueGroups, final List<Long> eventTimesUs) {
        this.cueGroups = cueGroups;
        this.eventTimesUs = eventTimesUs;
    }
    
    @Override
    public int getNextEventTimeIndex(final long timeUs) {
        // Finds the first event strictly after timeUs: for times [0, 1000, 2000], timeUs 1000
        // gives index 2, and timeUs 2500 gives 3, which equals the size and so returns -1.
        final int index = Util.binarySearchCeil(this.eventTimesUs, timeUs, false, false);
        int result;
        if (index < this.eventTimesUs.size()) {
            result = index;
        }
        else {
            result = -1;
        }
        return result;
    }
    
    @Override
    public long getEventTime(final int index) {
        // Out-of-range indexes fail the argument checks instead of reaching the list.
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < this.eventTimesUs.size());
        return this.eventTimesUs.get(index).longValue();
    }
    
    @Override
    public List<Cue> getCues(final long timeUs) {
        // Finds the last event at or before timeUs: for times [0, 1000, 2000], timeUs 1500 gives
        // index 1 and returns cueGroups.get(1), while any time before 0 gives -1 and an empty
        // list.
        final int index = Util.binarySearchFloor(this.eventTimesUs, timeUs, true, false);
        List<Cue> cues;
        if (index == -1) {
            cues = Collections.emptyList();
        }
        else {
            cues = this.cueGroups.get(index);
        }
        return cues;
    }
    
    @Override
    public int getEventTimeCount() {
        return this.eventTimesUs.size();
    }
}
