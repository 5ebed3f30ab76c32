package com.renvetra

import android.app.AlertDialog
import android.app.PictureInPictureParams
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.renvetra.databinding.ActivityTvPlayerBinding
import com.renvetra.player.JWPlayerWrapper

/**
 * Plays the stream that LiveTvActivity hands over in the extras title, url, poster and isLive,
 * with quality and audio pickers, fullscreen, rotation and picture-in-picture.
 */
class TvPlayerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTvPlayerBinding
    private lateinit var player: JWPlayerWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = intent.getStringExtra("title")

        player = JWPlayerWrapper(this, binding.playerView)
        player.addPlayerListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                binding.loadingContainer.visibility =
                    if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
            }

            override fun onPlayerError(error: PlaybackException) {
                showError(error.message ?: error.errorCodeName)
            }
        })
        // The pickers show once the stream has told which variants and renditions it holds.
        player.setOnTracksAvailableListener {
            binding.qualityButton.visibility = if (player.getAvailableQualities().isEmpty()) View.GONE else View.VISIBLE
            binding.audioButton.visibility = if (player.getAvailableAudioTracks().isEmpty()) View.GONE else View.VISIBLE
        }
        player.setOnFullscreenStateChangeListener { fullscreen ->
            binding.fullscreenButton.setImageResource(if (fullscreen) R.drawable.ic_fullscreen_exit else R.drawable.ic_fullscreen)
        }

        binding.qualityButton.setOnClickListener {
            val qualities = player.getAvailableQualities()
            choose(getString(R.string.quality), qualities.map { it.label }) { player.setQuality(qualities[it].height) }
        }
        binding.audioButton.setOnClickListener {
            val tracks = player.getAvailableAudioTracks()
            choose(getString(R.string.audio), tracks.map { it.label }) { player.setAudioTrack(tracks[it].languageCode) }
        }
        binding.fullscreenButton.setOnClickListener { player.toggleFullscreen() }
        binding.rotateButton.setOnClickListener {
            requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        binding.pipButton.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                enterPictureInPictureMode(PictureInPictureParams.Builder().build())
            }
        }
        binding.retryButton.setOnClickListener { play() }

        play()
    }

    private fun play() {
        val url = intent.getStringExtra("url")
        if (url.isNullOrBlank()) {
            showError(getString(R.string.no_video_url))
            return
        }
        binding.errorContainer.visibility = View.GONE
        binding.loadingContainer.visibility = View.VISIBLE
        player.loadVideo(url, intent.getStringExtra("title"), intent.getStringExtra("poster"), intent.getBooleanExtra("isLive", false))
        player.play()
    }

    private fun showError(message: String) {
        binding.loadingContainer.visibility = View.GONE
        binding.errorText.text = message
        binding.errorContainer.visibility = View.VISIBLE
    }

    private fun choose(title: String, labels: List<String>, onChosen: (Int) -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setItems(labels.toTypedArray()) { _, which -> onChosen(which) }
            .show()
    }

    override fun onStop() {
        super.onStop()
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }
}
