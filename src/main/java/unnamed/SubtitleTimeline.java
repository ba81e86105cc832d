package unnamed;

import java.util.Collections;
import java.util.List;

public final class SubtitleTimeline implements TimedSubtitle
{
    public final List<List<Cue>> cueGroups;
    public final List<Long> eventTimesUs;
    
    public SubtitleTimeline(final List<List<Cue>> cueGroups, final List<Long> eventTimesUs) {
        this.cueGroups = cueGroups;
        this.eventTimesUs = eventTimesUs;
    }
    
    @Override
    public int indexOfNextEvent(final long timeUs) {
        final int index = Util.c(this.eventTimesUs, timeUs, false, false);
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
        Assertions.a(index >= 0);
        Assertions.a(index < this.eventTimesUs.size());
        return this.eventTimesUs.get(index).longValue();
    }
    
    @Override
    public List<Cue> getCues(final long timeUs) {
        final int index = Util.f(this.eventTimesUs, timeUs, true, false);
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
    public int getEventCount() {
        return this.eventTimesUs.size();
    }
}
