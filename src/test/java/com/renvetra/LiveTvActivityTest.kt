package com.renvetra

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvetra.adapter.LiveTvAdapter
import com.renvetra.adapter.LiveTvSkeletonAdapter
import com.renvetra.cache.CacheManager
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveTvActivityTest {
    private val channels = listOf("City News", "Goal Sports", "Kids World", "Melody Music")

    @Before
    fun startStandIn() = StandIn.start()

    private fun launch() = Robolectric.buildActivity(LiveTvActivity::class.java).setup().get()

    private val LiveTvActivity.grid get() = findViewById<RecyclerView>(R.id.recyclerView)
    private fun LiveTvActivity.view(id: Int) = findViewById<View>(id)

    private fun LiveTvActivity.shownChannels(): List<String> {
        waitUntil { grid.adapter is LiveTvAdapter || view(R.id.emptyTextView).visibility == View.VISIBLE }
        return if (grid.visibility == View.VISIBLE) grid.texts(R.id.channelNameTextView) else emptyList()
    }

    private fun LiveTvActivity.loaded() = apply { waitUntil { grid.adapter is LiveTvAdapter } }

    @Test
    fun channelGridShowsSkeletonsThenTrendingAndTvWithoutDuplicatesAndCachesThem() {
        val activity = Robolectric.buildActivity(LiveTvActivity::class.java).create().get()
        assertTrue(activity.grid.adapter is LiveTvSkeletonAdapter)
        assertEquals(12, activity.grid.adapter!!.itemCount)
        assertEquals(3, (activity.grid.layoutManager as GridLayoutManager).spanCount)

        assertEquals(channels, activity.shownChannels())
        assertEquals(listOf("News", "Sports", "Kids", "Music"), activity.grid.texts(R.id.categoryTextView))
        assertEquals(3, CacheManager(activity).getLiveTvChannels()!!.data!!.tv!!.size)
    }

    @Test
    fun offlineShowsCachedChannels() {
        launch().loaded()
        setOnline(false)
        assertEquals(channels, launch().shownChannels())
    }

    @Test
    fun offlineWithoutCacheShowsRetryScreenThatLoadsAgain() {
        setOnline(false)
        val activity = launch()
        assertEquals(View.VISIBLE, activity.view(R.id.noInternetContainer).visibility)
        setOnline(true)
        activity.findViewById<Button>(R.id.retryButton).performClick()
        assertEquals(View.GONE, activity.view(R.id.noInternetContainer).visibility)
        assertEquals(channels, activity.shownChannels())
    }

    @Test
    fun failedLoadWithoutCacheShowsErrorDialogAndNoChannels() {
        StandIn.edit { it.remove("livetvHome") }
        val activity = launch()
        assertEquals(listOf<String>(), activity.shownChannels())
        assertEquals("No channels found", activity.findViewById<TextView>(R.id.emptyTextView).text)
        assertTrue(dialogsTitled("Error").single().let { shadowOf(it).message.startsWith("Failed to load channels") })
    }

    @Test
    fun searchIsDebouncedOrImmediateAndClearingRestoresTheList() {
        val activity = launch().loaded()
        val search = activity.findViewById<EditText>(R.id.searchInput)
        search.setText("news")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(activity.grid.adapter is LiveTvSkeletonAdapter)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("City News"), activity.shownChannels())

        search.setText("SPORT")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf("Goal Sports"), activity.shownChannels())

        search.setText("zzz")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf<String>(), activity.shownChannels())
        assertEquals("No channels found", activity.findViewById<TextView>(R.id.emptyTextView).text)

        search.setText("")
        assertEquals(channels, activity.shownChannels())
    }

    @Test
    fun searchMadeWhileTheChannelsLoadKeepsItsResults() {
        val activity = Robolectric.buildActivity(LiveTvActivity::class.java).create().get()
        val search = activity.findViewById<EditText>(R.id.searchInput)
        search.setText("news")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The load's second request waits for the main looper, so the search answers first.
        Thread.sleep(1000)
        waitUntil { CacheManager(activity).getLiveTvChannels() != null && activity.grid.adapter is LiveTvAdapter }
        assertEquals(listOf("City News"), activity.shownChannels())
    }

    private fun LiveTvActivity.tap(position: Int) {
        val holder = grid.adapter!!.createViewHolder(grid, 0)
        grid.adapter!!.bindViewHolder(holder, position)
        holder.itemView.performClick()
        assertEquals(View.VISIBLE, view(R.id.channelLoadingOverlay).visibility)
    }

    @Test
    fun channelTapOpensThePlayerWithItsStream() {
        val activity = launch().loaded()
        activity.tap(0)
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(TvPlayerActivity::class.java.name, player.component!!.className)
        assertEquals("City News", player.getStringExtra("title"))
        assertEquals("https://livetv-api.streamhub.example/streams/city-news/master.m3u8", player.getStringExtra("url"))
        assertEquals("https://livetv-api.streamhub.example/posters/city-news.png", player.getStringExtra("poster"))
        assertTrue(player.getBooleanExtra("isLive", false))
        assertEquals(View.GONE, activity.view(R.id.channelLoadingOverlay).visibility)
    }

    @Test
    fun unknownChannelShowsErrorDialogAndHidesTheOverlay() {
        val activity = launch().loaded()
        StandIn.edit { data -> data.getAsJsonArray("channels").removeAll { it.asJsonObject["slug"].asString == "city-news" } }
        activity.tap(0)
        waitUntil { dialogsTitled("Error").isNotEmpty() }
        assertEquals(View.GONE, activity.view(R.id.channelLoadingOverlay).visibility)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun upArrowLeavesTheScreen() {
        val activity = launch()
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        assertFalse(activity.isFinishing)
        activity.onSupportNavigateUp()
        assertTrue(activity.isFinishing)
    }
}
