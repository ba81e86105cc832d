package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;
import android.os.Handler;

import java.io.IOException;

/**
 * Provides media periods and timelines for playback.
 */
public interface MediaSource {

  /**
   * A listener for source info refresh.
   */
  interface SourceInfoRefreshListener {

    /**
     * Called with the source and its updated timeline.
     *
     * @param source The {@link MediaSource} whose info has been refreshed.
     * @param timeline The source's timeline.
     */
    void onSourceInfoRefreshed(MediaSource source, Timeline timeline);

  }

  /**
   * Identifier for a {@link MediaPeriod}.
   */
  final class MediaPeriodId {

    /**
     * The indices and windowSequenceNumber use -1 when unset, as the shorter constructors show.
     */
    public final Object periodUid;
    public final int windowIndex;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    public final long windowSequenceNumber;

    public MediaPeriodId(Object periodUid) {
      this(periodUid, /* windowSequenceNumber= */ -1);
    }

    public MediaPeriodId(Object periodUid, long windowSequenceNumber) {
      this(periodUid, /* windowIndex= */ -1, /* adGroupIndex= */ -1, windowSequenceNumber);
    }

    public MediaPeriodId(Object periodUid, long windowSequenceNumber, int adIndexInAdGroup) {
      this(periodUid, /* windowIndex= */ -1, /* adGroupIndex= */ -1, windowSequenceNumber, adIndexInAdGroup);
    }

    /**
     * The third parameter is stored in adGroupIndex, and adIndexInAdGroup is set to -1.
     */
    public MediaPeriodId(Object periodUid, int windowIndex, int adIndexInAdGroup, long windowSequenceNumber) {
      this(periodUid, windowIndex, adIndexInAdGroup, windowSequenceNumber, /* adIndexInAdGroup= */ -1);
    }

    /**
     * The third parameter goes to adGroupIndex and the fifth to adIndexInAdGroup.
     */
    public MediaPeriodId(Object periodUid, int windowIndex, int adIndexInAdGroup, long windowSequenceNumber, int adIndexInAdGroup1) {
      this.periodUid = periodUid;
      this.windowIndex = windowIndex;
      this.adGroupIndex = adIndexInAdGroup;
      this.windowSequenceNumber = windowSequenceNumber;
      this.adIndexInAdGroup = adIndexInAdGroup1;
    }

    /** Returns a copy of this period id with the specified {@code periodUid}. */
    public MediaPeriodId copyWithPeriodUid(Object newPeriodUid) {
      // Returns this same instance when the uid is equal. periodUid must not be null, or the
      // equals call throws NullPointerException.
      return periodUid.equals(newPeriodUid)
          ? this
          : new MediaPeriodId(newPeriodUid, windowIndex, adGroupIndex, windowSequenceNumber,
                adIndexInAdGroup);
    }

    /**
     * Returns whether {@code adGroupIndex} is set.
     */
    public boolean isAd() {
      return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || MediaPeriodId.class != obj.getClass()) {
        return false;
      }

      MediaPeriodId periodId = (MediaPeriodId) obj;
      // All five fields must match; periodUid is compared with equals, so it must not be null.
      return periodUid.equals(periodId.periodUid)
          && windowIndex == periodId.windowIndex
          && adGroupIndex == periodId.adGroupIndex
          && windowSequenceNumber == periodId.windowSequenceNumber
          && adIndexInAdGroup == periodId.adIndexInAdGroup;
    }

    @Override
    public int hashCode() {
      // Combines the same five fields that equals compares, so equal ids hash equally.
      // windowSequenceNumber contributes only its low 32 bits, e.g. 2^32 + 5 hashes like 5.
      int result = 17;
      result = 31 * result + periodUid.hashCode();
      result = 31 * result + windowIndex;
      result = 31 * result + adGroupIndex;
      result = 31 * result + (int) windowSequenceNumber;
      result = 31 * result + adIndexInAdGroup;
      return result;
    }
  }

  /**
   * Returns the {@link MediaItem} whose media is provided by the source.
   */
  MediaItem getMediaItem();

  /**
   * Returns whether the source can be considered as a single window.
   */
  boolean isSingleWindow();

  /**
   * Prepares the source and registers a listener for timeline refreshes.
   *
   * @param listener The listener to add.
   * @param mediaTransferListener The listener informed of media data transfers.
   */
  void prepareSource(SourceInfoRefreshListener listener,
      TransferListener mediaTransferListener);

  /**
   * Throws any pending error encountered while loading or refreshing source information.
   */
  void maybeThrowSourceInfoRefreshError() throws IOException;

  /**
   * Creates a new {@link MediaPeriod} for the specified media period.
   *
   * @param id The identifier of the period.
   * @param allocator An {@link Allocator}.
   * @param startPositionUs The expected start position, in microseconds.
   * @return The new {@link MediaPeriod}.
   */
  MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator,
      long startPositionUs);

  /**
   * Releases the period.
   *
   * @param mediaPeriod The period to release.
   */
  void releasePeriod(MediaPeriod mediaPeriod);

  /**
   * Releases the source for the given listener.
   */
  void releaseSource(SourceInfoRefreshListener listener);

  /**
   * Register a listener for lifecycle events.
   *
   * @param handler A handler on the which listener events will be posted.
   * @param mediaSourceEventListener The listener to register.
   */
  void addEventListener(Handler handler,
      MediaSourceEventListener mediaSourceEventListener);
  /**
   * Un-Register a listener for lifecycle events.
   *
   * @param mediaSourceEventListener The listener to unregister.
   */
  void removeEventListener(MediaSourceEventListener mediaSourceEventListener);

  /** Returns the current {@link Timeline}. */
  Timeline getTimeline();

  void addDrmEventListener(Handler handler, DrmSessionEventListener eventListener);

  void addSourceInfoListener(SourceInfoRefreshListener listener);

  void removeSourceInfoListener(SourceInfoRefreshListener listener);

}
