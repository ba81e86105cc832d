package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import android.net.Uri;

import java.util.Arrays;

/**
 * Ad group times and groups for one period. Both arrays always hold adGroupCount entries, with
 * group i at adGroupTimesUs[i].
 */
public final class AdPlaybackState {
    // Special time and index values used by the ad group lookups.
    private static final long TIME_UNSET = -9223372036854775807L;
    private static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;
    /**
     * Returned by the group lookups when no group qualifies.
     */
    private static final int INDEX_UNSET = -1;

    // Ad states that still allow an ad to be played.
    private static final int AD_STATE_UNAVAILABLE = 0;
    private static final int AD_STATE_AVAILABLE = 1;

    public final int adGroupCount;
    public final long[] adGroupTimesUs;
    public final AdGroup[] adGroups;

    public final long contentDurationUs;
    public final long adResumePositionUs;

    /** The empty state, with no ads. */
    public static final AdPlaybackState EMPTY = new AdPlaybackState();

    /** Represents a group of ads, with information about their states. */
    public static final class AdGroup {
        /** The number of ads in the ad group, or -1 if unknown. */
        public final int count;
        /** The duration of each ad in the ad group, in microseconds. */
        public final long[] durationsUs;
        /** The state of each ad in the ad group. */
        public final int[] states;
        /** The urls of ads in the ad group. */
        public final Uri[] uris;

        /** Creates an ad group with an unknown ad count and no ads. */
        public AdGroup() {
            // A count of -1 makes hasUnplayedAds() true until the real count is set.
            this(/* count= */ -1, new int[0], new Uri[0], new long[0]);
        }

        /** Creates an ad group from its ad count, ad states, URIs and durations. */
        public AdGroup(int count, int[] states, Uri[] uris, long[] durationsUs) {
            // Only states and uris are checked. toString() reads durationsUs[j] for every state
            // index j, so durationsUs needs at least states.length entries. The arrays are stored
            // as given, not copied.
            Assertions.checkArgument(states.length == uris.length);
            this.count = count;
            this.states = states;
            this.uris = uris;
            this.durationsUs = durationsUs;
        }

        /**
         * Returns the index of the first ad to play, or {@code states.length} if there are no ads to play.
         */
        public int getFirstAdIndexToPlay() {
            // Starting from -1 makes the search begin at index 0.
            return getNextAdIndexToPlay(-1);
        }
        /**
         * Returns the index of the next ad to play after {@code lastPlayedAdIndex}, or {@code states.length}
         * if there are no more ads to play.
         */
        public int getNextAdIndexToPlay(int lastPlayedAdIndex) {
            int nextAdIndexToPlay = lastPlayedAdIndex + 1;
            // Skips every ad whose state is neither 0 nor 1. For example, states {2, 1} searched
            // from -1 return 1, and states {2, 2} return 2, which is states.length.
            while (nextAdIndexToPlay < states.length && (states[nextAdIndexToPlay] != AD_STATE_UNAVAILABLE && states[nextAdIndexToPlay] != AD_STATE_AVAILABLE)) {
                nextAdIndexToPlay++;
            }
            return nextAdIndexToPlay;
        }

        /** Returns whether this ad group still has ads to play. */
        public boolean hasUnplayedAds() {
            // An unknown count (-1) always counts as unplayed. Otherwise, with count 2 and states
            // {2, 2}, the first index to play is 2, which is not below 2, so the result is false.
            return count == -1 || getFirstAdIndexToPlay() < count;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            AdGroup adGroup = (AdGroup) o;
            // Compares the same fields that hashCode() mixes, so equal groups hash equally.
            return this.count == adGroup.count && Arrays.equals(this.uris, adGroup.uris) && Arrays.equals(this.states, adGroup.states) && Arrays.equals(this.durationsUs, adGroup.durationsUs);
        }

        @Override
        public int hashCode() {
            int result = this.count;
            result = 31 * result + Arrays.hashCode(this.uris);
            result = 31 * result + Arrays.hashCode(this.states);
            result = 31 * result + Arrays.hashCode(this.durationsUs);
            return result;
        }
    }

    /**
     * With no arguments this gives zero groups, which is how EMPTY is built. The times array is
     * copied, so later changes by the caller do not reach this state.
     */
    public AdPlaybackState(long... adGroupTimesUs) {
        this.adGroupCount = adGroupTimesUs.length;
        this.adGroupTimesUs = Arrays.copyOf(adGroupTimesUs, adGroupCount);
        adGroups = new AdGroup[adGroupCount];
        for (int i = 0; i < adGroupCount; i++) {
            this.adGroups[i] = new AdGroup();
        }
        adResumePositionUs = 0;
        this.contentDurationUs = TIME_UNSET;
    }

    /**
     * Returns the index of the first ad group after {@code positionUs} that still has ads to play,
     * or -1 if there isn't one.
     */
    public int getAdGroupIndexForPositionUs(long positionUs, long contentDurationUs) {
        // An end-of-source position, or one at or past a known content duration, never maps to a
        // group.
        if (positionUs != TIME_END_OF_SOURCE && (contentDurationUs == TIME_UNSET || positionUs < contentDurationUs)) {
            // Linear search; stops at an end-of-source ad group.
            int index = 0;

            // Skips groups at or before the position and groups with nothing left to play. With
            // times {0, 10000000}, position 5000000 and both groups unplayed, group 0 is skipped
            // and 1 is returned.
            while (index < adGroupTimesUs.length
                    && (adGroupTimesUs[index] != TIME_END_OF_SOURCE
                    && (positionUs >= adGroupTimesUs[index] || !adGroups[index].hasUnplayedAds()))) {
                index++;
            }
            return index < adGroupTimesUs.length ? index : INDEX_UNSET;
        }
        return INDEX_UNSET;
    }

    /**
     * Returns the index of the last ad group at or before {@code positionUs}, if it still has ads to
     * play, or -1 otherwise.
     */
    public int getAdGroupIndexAfterPositionUs(long positionUs, long periodDurationUs) {
        // Walks back from the last group past every group that still lies after the position. With
        // times {0, 10000000} and position 5000000, group 1 is passed and the walk stops at 0.
        int index = adGroupTimesUs.length - 1;
        while (index >= 0 && shouldPlayAdGroup(positionUs, periodDurationUs, index)) {
            index--;
        }
        // An empty times array leaves index at -1, so INDEX_UNSET is returned.
        if (index >= 0 && adGroups[index].hasUnplayedAds()) {
            return index;
        }
        return INDEX_UNSET;
    }

    /**
     * True while the position is still before the group. A group at end of source stays ahead
     * until the position reaches a known period duration.
     */
    public final boolean shouldPlayAdGroup(long positionUs, long periodDurationUs, int adGroupIndex) {
        if (positionUs == TIME_END_OF_SOURCE) {
            // The end of the content has been reached.
            return false;
        }
        long adGroupPositionUs = adGroupTimesUs[adGroupIndex];
        return adGroupPositionUs == TIME_END_OF_SOURCE ? periodDurationUs == TIME_UNSET || positionUs < periodDurationUs : positionUs < adGroupPositionUs;
    }

    // Object methods.

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdPlaybackState that = (AdPlaybackState) o;
        return this.adGroupCount == that.adGroupCount && this.adResumePositionUs == that.adResumePositionUs && this.contentDurationUs == that.contentDurationUs && Arrays.equals(this.adGroupTimesUs, that.adGroupTimesUs) && Arrays.equals(this.adGroups, that.adGroups);
    }

    @Override
    public int hashCode() {
        int result = this.adGroupCount;
        // The casts keep only the low 32 bits. Equal states still hash equally.
        result = 31 * result + (int) this.adResumePositionUs;
        result = 31 * result + (int) this.contentDurationUs;
        result = 31 * result + Arrays.hashCode(this.adGroupTimesUs);
        result = 31 * result + Arrays.hashCode(this.adGroups);
        return result;
    }

    // Object overrides.

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AdPlaybackState(");
        stringBuilder.append("adResumePositionUs=");
        stringBuilder.append(this.adResumePositionUs);
        stringBuilder.append(", adGroups=[");
        for (int i = 0; i < adGroups.length; i++) {
            stringBuilder.append("adGroup(timeUs=");
            stringBuilder.append(adGroupTimesUs[i]);
            stringBuilder.append(", ads=[");
            for (int j = 0; j < adGroups[i].states.length; j++) {
                stringBuilder.append("ad(state=");
                // Maps state 0 to '_', 1 to 'R', 2 to 'S', 3 to 'P', 4 to '!', and any other value
                // to '?'.
                stringBuilder.append(adGroups[i].states[j] != 0 ? adGroups[i].states[j] != 1 ? adGroups[i].states[j] != 2 ? adGroups[i].states[j] != 3 ? adGroups[i].states[j] != 4 ? '?' : '!' : 'P' : 'S' : 'R' : '_');
                stringBuilder.append(", durationUs=");
                stringBuilder.append(adGroups[i].durationsUs[j]);
                stringBuilder.append(')');
                if (j < adGroups[i].states.length - 1) {
                    stringBuilder.append(", ");
                }
            }
            stringBuilder.append("])");
            if (i < adGroups.length - 1) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append("])");
        return stringBuilder.toString();
    }
}
