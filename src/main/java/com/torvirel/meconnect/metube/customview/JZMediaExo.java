/*
 * Drives an ExoPlayer instance for the Jzvd view. The view's first available texture stores itself
 * in the inherited SAVED_SURFACE and calls prepare, which builds the player on the main thread and
 * draws into that texture. Player callbacks go back to the view as prepared, completion, error and
 * size events. The view's controls (start, pause, seek, volume, speed, surface) reach the player
 * only while one exists. release drops both the player and SAVED_SURFACE, so the next texture that
 * arrives starts a fresh player.
 */
package com.torvirel.meconnect.metube.customview;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * The MeTube player's engine: plays the Jzvd view's data source (mp4 or HLS) with ExoPlayer on the
 * texture that the view provides, and reports preparing, completion, errors and the video size
 * back to the view.
 */
public class JZMediaExo extends JZMediaInterface implements Player.Listener {

    public SimpleExoPlayer player;
    /**
     * Set on the first STATE_READY so that onPrepared fires once; later READY states after a seek
     * or rebuffer find it true and report nothing.
     */
    public boolean prepared;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // The work is posted to the main looper, so the player is built and driven from the main
        // thread whichever thread calls prepare.
        handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            player = new SimpleExoPlayer.Builder(jzvd.getContext()).build();
            player.addListener(this);
            player.setMediaItem(MediaItem.fromUri(jzvd.jzDataSource.getCurrentUrl().toString()));
            // Normally non-null here, because onSurfaceTextureAvailable stores the texture before
            // calling prepare; without a texture the player runs with no output until setSurface
            // gives it one.
            if (SAVED_SURFACE != null)
                player.setVideoSurface(new Surface(SAVED_SURFACE));
            // Set before prepare so that playback begins on its own as soon as the media reaches
            // STATE_READY, with no separate start call.
            player.setPlayWhenReady(true);
            player.prepare();
        });
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY && !prepared) {
            prepared = true;
            jzvd.onPrepared();
        } else if (state == Player.STATE_ENDED) {
            jzvd.onCompletion();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Every ExoPlayer error reaches the view as the same 1000/1000 pair; the error's type and
        // cause are not passed on.
        jzvd.onError(1000, 1000);
    }

    @Override
    public void onVideoSizeChanged(VideoSize size) {
        // Forwards the decoded width and height so the view can size its texture to the video's
        // aspect.
        jzvd.onVideoSizeChanged(size.width, size.height);
    }

    @Override
    public void start() {
        if (player != null)
            player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        if (player != null)
            player.setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        // Reports the play-when-ready intent rather than actual output, so it is true while
        // buffering or before the first frame.
        return player != null && player.getPlayWhenReady();
    }

    @Override
    public void seekTo(long time) {
        if (player != null)
            player.seekTo(time);
    }

    @Override
    public void release() {
        // The order matters: the player is released first, then the field is nulled, so later
        // control calls hit the null guards instead of a released player.
        if (player != null)
            player.release();
        player = null;
        // Clearing the texture makes the next onSurfaceTextureAvailable take the first branch and
        // prepare a new player.
        SAVED_SURFACE = null;
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // ExoPlayer reports an unknown duration as C.TIME_UNSET rather than 0, so callers may see
        // that value before the media is ready.
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // ExoPlayer has a single volume, so the two channels are averaged: left 1.0 and right 0.0
        // give 0.5.
        if (player != null)
            player.setVolume((leftVolume + rightVolume) / 2);
    }

    @Override
    public void setSpeed(float speed) {
        // The one-argument PlaybackParameters changes the speed and keeps the pitch at 1.
        if (player != null)
            player.setPlaybackParameters(new PlaybackParameters(speed));
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null)
            player.setVideoSurface(surface);
    }

    /** The first texture starts the player; a later one (the view re-attached) is given the saved texture. */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells the TextureView not to release its texture, which keeps
        // SAVED_SURFACE usable for the re-attach in onSurfaceTextureAvailable.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
