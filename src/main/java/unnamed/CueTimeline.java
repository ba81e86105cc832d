/*
 * Serves timed text cues from one CueNode tree, passing the region, style and id maps to that node
 * on every lookup. Event times are fetched once at construction, and all index-based queries read
 * that array.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CueTimeline implements CueSource {
    public final Map<String, CueStyle> styleMap;
    public final CueNode source;
    public final Map<String, CueRegion> regionMap;
    public final Map<String, String> idMap;
    public final long[] eventTimesUs;

    public CueTimeline(CueNode source, Map<String, CueRegion> regionMap, Map<String, CueStyle> styleMap, Map<String, String> idMap) {
        this.source = source;
        this.styleMap = styleMap;
        this.idMap = idMap;
        // A null region map becomes an empty one; the style and id maps are kept as given.
        this.regionMap = regionMap != null ? Collections.unmodifiableMap(regionMap) : Collections.emptyMap();
        this.eventTimesUs = source.getEventTimes();
    }

    @Override
    public List<TextCue> getCues(long timeUs) {
        return this.source.getCues(timeUs, this.regionMap, this.styleMap, this.idMap);
    }

    @Override
    public long getEventTime(int index) {
        return this.eventTimesUs[index];
    }

    @Override
    public int getEventCount() {
        return this.eventTimesUs.length;
    }

    @Override
    public int getNextEventIndex(long timeUs) {
        int index = ArraySearch.searchCeil(this.eventTimesUs, timeUs, false, false);
        // A search result past the last event means no event lies ahead, which is reported as -1.
        return index < this.eventTimesUs.length ? index : -1;
    }
}
