/*
 * Wraps one ExoPlayer that is bound to a PlayerView, and gives callers load, transport,
 * fullscreen, quality and audio-language controls. The player is built once from a shared track
 * selector, HTTP data source factory and load control. loadVideo picks an HLS or a progressive
 * source from the URL and prepares it. Quality and audio choices are read from the player's
 * current tracks and written back as track-selector parameters, so the getters only return options
 * after tracks arrive, which the tracks-available callback signals. Each callback is a single
 * optional lambda that its setter replaces.
 */
package com.renvetra.player

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView

class JWPlayerWrapper(
    private val context: Context,
    private val playerView: PlayerView
) {
    
    /**
     * The same selector is handed to the player and later edited by setQuality and setAudioTrack,
     * which is how those changes reach the running player.
     */
    private val trackSelector = DefaultTrackSelector(context)
    
    /**
     * The player's default source factory and both factories in loadVideo share this, so every
     * request uses the same agent and 15 second connect and read timeouts. Cross-protocol
     * redirects let an http URL redirect to https and back.
     */
    private val dataSourceFactory = DefaultHttpDataSource.Factory()
        .setUserAgent(USER_AGENT)
        .setConnectTimeoutMs(15000)
        .setReadTimeoutMs(15000)
        .setAllowCrossProtocolRedirects(true)
    
    /**
     * The arguments are a 15 s minimum buffer, a 50 s maximum, 1.5 s buffered before playback
     * starts and 5 s before it resumes after a rebuffer. Duration limits win over byte-size
     * limits. 30 s of played media is kept behind the position, from a keyframe, so short back
     * seeks need no reload.
     */
    private val loadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(
            15000,
            50000,
            1500,
            5000
        )
        .setPrioritizeTimeOverSizeThresholds(true)
        .setBackBuffer(30000, true)
        .build()
    
    private val player = ExoPlayer.Builder(context)
        .setTrackSelector(trackSelector)
        .setLoadControl(loadControl)
        .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
        .build()
    
    /**
     * Only toggleFullscreen changes this; calling enterFullscreen or exitFullscreen directly
     * leaves it as it was.
     */
    private var isFullscreen = false
    private var isLiveStream = false
    private var audioTrackChangeListener: ((String) -> Unit)? = null
    private var fullscreenStateChangeListener: ((Boolean) -> Unit)? = null
    private var qualityChangeListener: ((Int) -> Unit)? = null
    private var tracksAvailableListener: (() -> Unit)? = null
    /**
     * Holds the listener registered by the latest loadVideo, so the next load can remove it.
     */
    private var tracksChangedListener: Player.Listener? = null
    
    init {
        playerView.player = player
        playerView.controllerAutoShow = true
    }
    
    companion object {
        private const val USER_AGENT = "RenveTra"
        
        fun initializeLicense(context: Context, licenseKey: String) {
            // Intentionally a no-op.
        }
    }
    
    /**
     * Replaces whatever was loaded and prepares it without starting playback; title and posterUrl
     * are not read here.
     */
    fun loadVideo(url: String, title: String? = null, posterUrl: String? = null, isLive: Boolean = false) {
        isLiveStream = isLive
        
        val mediaItem = MediaItem.fromUri(Uri.parse(url))
        
        val urlLower = url.lowercase()
        // Matching runs on the lowercased URL, so ".../Stream.M3U8" or any URL containing "hls"
        // anywhere takes the HLS path. A live flag forces that path regardless of the URL.
        val isHls = urlLower.contains(".m3u8") || urlLower.contains("hls") || isLive
        
        if (isHls) {
            // With chunkless preparation the source can prepare from the playlist alone when the
            // playlist lists the needed format details, without loading media segments first.
            val hlsMediaSource = HlsMediaSource.Factory(dataSourceFactory)
                .setAllowChunklessPreparation(true)
                .createMediaSource(mediaItem)
            player.setMediaSource(hlsMediaSource)
        } else {
            val progressiveMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem)
            player.setMediaSource(progressiveMediaSource)
        }
        
        player.prepare()
        
        // Live playback hides the controls on touch and stops them appearing automatically; these
        // view settings stay in place for later loads.
        if (isLive) {
            playerView.controllerHideOnTouch = true
            playerView.controllerAutoShow = false
        }
        
        // The previous load's listener goes, so each track change is reported once.
        tracksChangedListener?.let { player.removeListener(it) }
        player.addListener(object : Player.Listener {
            override fun onTracksChanged(tracks: Tracks) {
                // The lambda is read when the event fires, so a listener set after loadVideo is
                // still called. From this point getAvailableQualities and getAvailableAudioTracks
                // can return tracks.
                tracksAvailableListener?.invoke()
            }
        }.also { tracksChangedListener = it })
    }
    
    fun play() {
        player.play()
    }
    
    fun pause() {
        player.pause()
    }
    
    fun stop() {
        player.stop()
    }
    
    fun seekTo(position: Long) {
        player.seekTo(position)
    }
    
    fun setVolume(volume: Float) {
        player.volume = volume
    }
    
    fun setMute(muted: Boolean) {
        // Both branches overwrite the volume, so unmuting restores full volume rather than a level
        // set by setVolume.
        player.volume = if (muted) 0f else 1f
    }
    
    fun enterFullscreen() {
        // Only an AppCompatActivity context is changed; with any other context this does nothing.
        val activity = context as? androidx.appcompat.app.AppCompatActivity
        activity?.run {
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN)
            requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            window.decorView.systemUiVisibility = (
                android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                or android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            )
        }
    }
    
    fun exitFullscreen() {
        val activity = context as? androidx.appcompat.app.AppCompatActivity
        activity?.run {
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN)
            requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            window.decorView.systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_VISIBLE
        }
    }
    
    /**
     * The listener receives the new state before the window is changed.
     */
    fun toggleFullscreen() {
        isFullscreen = !isFullscreen
        fullscreenStateChangeListener?.invoke(isFullscreen)
        if (isFullscreen) {
            enterFullscreen()
        } else {
            exitFullscreen()
        }
    }
    
    data class QualityOption(
        val label: String,
        val height: Int
    )
    
    data class AudioTrackOption(
        val label: String,
        val languageCode: String
    )
    
    /**
     * Gives "Auto" (height -1) first, then one entry per distinct height in track order. For
     * example, tracks of 1080, 720 and 720 give Auto, 1080p, 720p. A track whose height is -1 is
     * dropped by distinctBy because Auto already holds that height.
     */
    fun getAvailableQualities(): List<QualityOption> {
        val qualities = mutableListOf<QualityOption>()
        
        qualities.add(QualityOption("Auto", -1))
        
        val tracks = player.currentTracks
        for (group in tracks.groups) {
            if (group.type == C.TRACK_TYPE_VIDEO) {
                for (i in 0 until group.length) {
                    val format = group.getTrackFormat(i)
                    val height = format.height
                    val label = if (height > 0) "${height}p" else "Quality ${i + 1}"
                    qualities.add(QualityOption(label, height))
                }
            }
        }
        
        /**
         * A list holding only "Auto" means no video track was found, so the caller gets an empty
         * list.
         */
        if (qualities.size == 1) {
            return emptyList()
        }
        
        return qualities.distinctBy { it.height }
    }
    
    /**
     * Height -1 removes the cap. Any other value caps the height while width stays open, so 720
     * lets the selector pick the best track at most 720 pixels high. The listener is called after
     * the parameters are set.
     */
    fun setQuality(height: Int) {
        if (height == -1) {
            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                    .setMaxVideoSize(Int.MAX_VALUE, Int.MAX_VALUE)
            )
        } else {
            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                    .setMaxVideoSize(Int.MAX_VALUE, height)
            )
        }
        qualityChangeListener?.invoke(height)
    }
    
    /**
     * A missing language becomes "und". A track without its own label is named by its uppercased
     * language, or "Audio N", where N counts all audio tracks listed before it. distinctBy keeps
     * only the first track per language, so two unlabeled "und" tracks appear once, as "Audio 1".
     */
    fun getAvailableAudioTracks(): List<AudioTrackOption> {
        val tracks = mutableListOf<AudioTrackOption>()
        val trackGroups = player.currentTracks
        
        for (group in trackGroups.groups) {
            if (group.type == C.TRACK_TYPE_AUDIO) {
                for (i in 0 until group.length) {
                    val format = group.getTrackFormat(i)
                    val language = format.language ?: "und"
                    val label = format.label ?: if (language == "und") {
                        "Audio ${tracks.size + 1}"
                    } else {
                        language.uppercase()
                    }
                    tracks.add(AudioTrackOption(label, language))
                }
            }
        }
        
        return tracks.distinctBy { it.languageCode }
    }
    
    /**
     * This sets a preferred language, so the selector can still choose another track if none
     * matches.
     */
    fun setAudioTrack(languageCode: String) {
        trackSelector.setParameters(
            trackSelector.buildUponParameters()
                .setPreferredAudioLanguage(languageCode)
        )
        audioTrackChangeListener?.invoke(languageCode)
    }
    
    fun addPlayerListener(listener: Player.Listener) {
        player.addListener(listener)
    }
    
    fun getCurrentPosition(): Long {
        return player.currentPosition
    }
    
    /**
     * Returns C.TIME_UNSET while the duration is unknown, as it often is for live streams.
     */
    fun getDuration(): Long {
        return player.duration
    }
    
    fun isPlaying(): Boolean {
        return player.isPlaying
    }
    
    /**
     * A released ExoPlayer cannot be used again, so this wrapper should be discarded after this
     * call.
     */
    fun release() {
        player.release()
    }
    
    fun setOnAudioTrackChangeListener(listener: (String) -> Unit) {
        audioTrackChangeListener = listener
    }
    
    fun setOnFullscreenStateChangeListener(listener: (Boolean) -> Unit) {
        fullscreenStateChangeListener = listener
    }
    
    fun setOnQualityChangeListener(listener: (Int) -> Unit) {
        qualityChangeListener = listener
    }
    
    fun setOnTracksAvailableListener(listener: () -> Unit) {
        tracksAvailableListener = listener
    }
}
