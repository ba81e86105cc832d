/*
 * Builds the DRM session manager for a media item from the item's DRM configuration. Licenses are
 * fetched over HTTP through the preset drmFactory or, when that is null, through a new
 * DefaultHttpDataSourceFactory that uses userAgent or the library's default agent. Neither field
 * is written here, so a factory created this way is not kept between calls.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.common.primitives.Ints;
import java.util.Map;

public final class DrmMediaSourceFactory {

    public HttpDataSource.Factory drmFactory;

    public String userAgent;

    public DrmSessionManager createSessionManager(MediaItem mediaItem) {
        // Throws when the item carries no playback properties.
        Assertions.checkNotNull(mediaItem.playbackProperties);
        MediaItem.DrmConfiguration drmConfiguration = mediaItem.playbackProperties.drmConfiguration;
        // Items with no DRM configuration or no license URI, and devices below API 18, get the
        // unsupported manager rather than a working one.
        if (drmConfiguration == null || drmConfiguration.licenseUri == null || Util.SDK_INT < 18) {
            return DrmSessionManager.DRM_UNSUPPORTED;
        }

        HttpDataSource.Factory drmFactory = this.drmFactory;
        if (drmFactory == null) {
            String userAgent = this.userAgent;
            if (userAgent == null) {
                userAgent = ExoPlayerLibraryInfo.DEFAULT_USER_AGENT;
            }
            drmFactory = new DefaultHttpDataSourceFactory(userAgent);
        }

        HttpMediaDrmCallback drmCallback =
                new HttpMediaDrmCallback(Util.castNonNull(drmConfiguration.licenseUri).toString(),
                        drmConfiguration.forceDefaultLicenseUri,
                        drmFactory);
        // Every configured request header is attached to each license key request.
        for (Map.Entry<String, String> entry : drmConfiguration.requestHeaders.entrySet()) {
            drmCallback.setKeyRequestProperty(entry.getKey(), entry.getValue());
        }
        // Builder options are copied from the item's configuration: the scheme UUID,
        // multi-session, playing clear samples before keys arrive, and which track types use
        // sessions for clear content.
        DefaultDrmSessionManager drmSessionManager =
                new DefaultDrmSessionManager.Builder()
                        .setUuidAndExoMediaDrmProvider(drmConfiguration.uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                        .setMultiSession(drmConfiguration.multiSession)
                        .setPlayClearSamplesWithoutKeys(drmConfiguration.playClearContentWithoutKey)
                        .setUseDrmSessionsForClearContent(Ints.toArray(drmConfiguration.sessionForClearTypes))
                        .build(drmCallback);
        // Playback mode is set with the key set id taken from the config.
        drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, drmConfiguration.getKeySetId());

        return drmSessionManager;
    }
}
