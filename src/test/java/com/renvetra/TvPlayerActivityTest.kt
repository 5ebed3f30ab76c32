package com.renvetra

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TvPlayerActivityTest {
    private val stream = "https://livetv-api.streamhub.example/streams/city-news/master.m3u8"

    @Before
    fun startStandIn() = StandIn.start()

    private fun launch(url: String?): ActivityController<TvPlayerActivity> = Robolectric.buildActivity(TvPlayerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), TvPlayerActivity::class.java)
            .putExtra("title", "City News").putExtra("url", url).putExtra("isLive", true)).setup()

    private fun TvPlayerActivity.view(id: Int) = findViewById<View>(id)
    private val TvPlayerActivity.player get() = findViewById<PlayerView>(R.id.playerView).player as ExoPlayer

    private fun TvPlayerActivity.tracksListed() = apply {
        waitUntil { view(R.id.qualityButton).visibility == View.VISIBLE && view(R.id.audioButton).visibility == View.VISIBLE }
    }

    /** Opens a picker, returns its choices and picks the one labelled choice. */
    private fun TvPlayerActivity.pick(button: Int, choice: String): List<String> {
        view(button).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val labels = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        shadowOf(dialog).clickOnItem(labels.indexOf(choice))
        return labels
    }

    @Test
    fun playingAStreamLoadsItFromTheStandInAndListsItsTracks() {
        val activity = launch(stream).get()
        assertEquals("City News", activity.title)
        assertEquals(View.VISIBLE, activity.view(R.id.loadingContainer).visibility)
        activity.tracksListed()
        assertEquals(listOf("Auto", "720p", "480p"), activity.pick(R.id.qualityButton, "Auto"))
        assertEquals(listOf("English", "Bangla"), activity.pick(R.id.audioButton, "English"))
    }

    @Test
    fun choosingQualityAndAudioChangesTheTrackSelection() {
        val activity = launch(stream).get().tracksListed()
        activity.pick(R.id.qualityButton, "480p")
        assertEquals(480, activity.player.trackSelectionParameters.maxVideoHeight)
        activity.pick(R.id.audioButton, "Bangla")
        assertEquals(listOf("bn"), activity.player.trackSelectionParameters.preferredAudioLanguages)
    }

    @Test
    fun fullscreenRotatePictureInPictureAndReleaseOnExit() {
        val controller = launch(stream)
        val activity = controller.get()
        val fullscreen = activity.findViewById<ImageView>(R.id.fullscreenButton)
        fullscreen.performClick()
        assertEquals(R.drawable.ic_fullscreen_exit, shadowOf(fullscreen.drawable).createdFromResId)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        fullscreen.performClick()
        assertEquals(R.drawable.ic_fullscreen, shadowOf(fullscreen.drawable).createdFromResId)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)

        activity.view(R.id.rotateButton).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        activity.view(R.id.pipButton).performClick()
        assertTrue(activity.isInPictureInPictureMode)

        val player = activity.player
        controller.pause().stop()
        assertFalse(player.playWhenReady)
        controller.destroy()
        assertTrue(player.isReleased)
    }

    @Test
    fun noUrlShowsNoVideoUrl() {
        val activity = launch(null).get()
        assertEquals(View.VISIBLE, activity.view(R.id.errorContainer).visibility)
        assertEquals(View.GONE, activity.view(R.id.loadingContainer).visibility)
        assertEquals(activity.getString(R.string.no_video_url), activity.findViewById<TextView>(R.id.errorText).text)
    }

    @Test
    fun failingStreamShowsErrorWithRetry() {
        val activity = launch("https://livetv-api.streamhub.example/streams/gone/master.m3u8").get()
        waitUntil { activity.view(R.id.errorContainer).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.view(R.id.loadingContainer).visibility)
        assertTrue(activity.findViewById<TextView>(R.id.errorText).text.isNotEmpty())

        activity.view(R.id.retryButton).performClick()
        assertEquals(View.GONE, activity.view(R.id.errorContainer).visibility)
        assertEquals(View.VISIBLE, activity.view(R.id.loadingContainer).visibility)
        waitUntil { activity.view(R.id.errorContainer).visibility == View.VISIBLE }
    }
}
