package com.renvetra

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvetra.adapter.MovieAdapter
import com.renvetra.adapter.SkeletonAdapter
import com.renvetra.utils.ModernDialogs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val home = listOf("River of Stars", "The Last Harbor", "Monsoon Nights", "Paper Kites")

    @Before
    fun startStandIn() {
        StandIn.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun launch(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    private val MainActivity.grid get() = findViewById<RecyclerView>(R.id.recyclerView)

    private fun MainActivity.shownTitles(): List<String> {
        waitUntil { grid.adapter is MovieAdapter || findViewById<View>(R.id.emptyTextView).visibility == View.VISIBLE }
        return if (grid.visibility == View.VISIBLE) grid.texts(R.id.titleTextView) else emptyList()
    }

    private fun MainActivity.loaded(): MainActivity = apply { waitUntil { grid.adapter is MovieAdapter } }

    private fun MainActivity.emptyText() = findViewById<android.widget.TextView>(R.id.emptyTextView).text.toString()

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun homeGridShowsSkeletonsThenMoviesAndTrendingWithoutDuplicatesOrTvAndLive() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        assertTrue(activity.grid.adapter is SkeletonAdapter)
        assertEquals(9, activity.grid.adapter!!.itemCount)
        assertEquals(3, (activity.grid.layoutManager as GridLayoutManager).spanCount)

        assertEquals(home, activity.loaded().shownTitles())
        assertEquals(listOf("2021", "2019", "2023", "2020"), activity.grid.texts(R.id.yearTextView))
    }

    @Test
    fun noNetworkShowsRetryScreenThatLoadsOnceTheNetworkIsBack() {
        setOnline(false)
        val activity = launch().get()
        val noInternet = activity.findViewById<LinearLayout>(R.id.noInternetContainer)
        assertEquals(View.VISIBLE, noInternet.visibility)
        assertEquals("No Internet Connection", activity.findViewById<android.widget.TextView>(R.id.noInternetTitle).text)

        activity.findViewById<Button>(R.id.retryButton).performClick()
        assertEquals(View.VISIBLE, noInternet.visibility)

        setOnline(true)
        activity.findViewById<Button>(R.id.retryButton).performClick()
        assertEquals(View.GONE, noInternet.visibility)
        assertEquals(home, activity.shownTitles())
    }

    @Test
    fun networkCallbackReloadsWhenTheNetworkReturns() {
        setOnline(false)
        val activity = launch().get()
        setOnline(true)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        assertEquals(home, activity.shownTitles())
    }

    @Test
    fun failedHomeFetchFallsBackToTheCachedHomeContent() {
        launch().get().loaded()
        StandIn.edit { it.remove("home") }
        assertEquals(home, launch().get().shownTitles())
        StandIn.edit { it.getAsJsonObject("config").addProperty("api", "down.streamhub.example") }
        val offlineServer = launch().get()
        assertEquals(home, offlineServer.shownTitles())
    }

    @Test
    fun failedHomeFetchWithoutCacheShowsNoResultsText() {
        StandIn.edit { it.getAsJsonObject("config").addProperty("api", "down.streamhub.example") }
        val activity = launch().get()
        assertEquals(listOf<String>(), activity.shownTitles())
        assertEquals("No results found", activity.emptyText())
    }

    private fun versionDialogFor(version: String, title: String) {
        StandIn.edit { it.getAsJsonObject("config").addProperty("appVersion", version) }
        val activity = launch().get()
        waitUntil { dialogsTitled(title).isNotEmpty() }
        val dialog = dialogsTitled(title).single()
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://site.example/download", opened.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun newerConfigVersionBlocksWithUpdateDialog() = versionDialogFor("1.5.0", "Update Required")

    @Test
    fun olderConfigVersionBlocksWithStableVersionDialog() = versionDialogFor("1.3.9", "Stable Version Required")

    @Test
    fun forceUpdateDialogStaysUpAfterItsButtonOpensTheLink() {
        val activity = launch().get()
        ModernDialogs.showForceUpdate(activity, "1.4.0", "1.5.0", "https://site.example/download")
        val dialog = dialogsTitled("Update Required").single()
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://site.example/download", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(dialog.isShowing)
    }

    @Test
    fun equalConfigVersionShowsNoVersionDialog() {
        val activity = launch().get().loaded()
        assertTrue(dialogsTitled("Update Required").isEmpty() && dialogsTitled("Stable Version Required").isEmpty())
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun socialPopupShowsTheConfigLinksAtMostOnceAnHour() {
        launch().get().loaded()
        val popup = dialogsTitled("🎬 Stay Connected").single()
        val buttons = ((shadowOf(popup).view as ScrollView).getChildAt(0) as LinearLayout).let { box ->
            (0 until box.childCount).map { box.getChildAt(it) }.filterIsInstance<Button>().map { it.text.toString().trim() }
        }
        assertEquals(listOf("💬  Telegram Group", "📢  Telegram Channel", "👥  Facebook Group", "📘  Facebook Page"), buttons)

        launch().get().loaded()
        assertEquals(1, dialogsTitled("🎬 Stay Connected").size)
    }

    @Test
    fun typedSearchWaitsForTheDebounceThenDropsTvAndLive() {
        val activity = launch().get().loaded()
        val search = activity.findViewById<android.widget.EditText>(R.id.searchInput)
        search.setText("star")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(activity.grid.adapter is SkeletonAdapter)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("River of Stars"), activity.shownTitles())
    }

    @Test
    fun keyboardSearchIsImmediateRepeatsComeFromCacheAndEmptyRestoresHome() {
        val activity = launch().get().loaded()
        val search = activity.findViewById<android.widget.EditText>(R.id.searchInput)
        fun submit(query: String): List<String> {
            search.setText(query)
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            return activity.shownTitles()
        }
        assertEquals(listOf("River of Stars"), submit("star"))
        assertTrue(activity.cacheManager.getSearch("star") != null)
        StandIn.edit { it.getAsJsonArray("movies").get(0).asJsonObject.addProperty("title", "Renamed") }
        assertEquals(listOf("River of Stars"), submit("star"))

        assertEquals(listOf<String>(), submit("zzz"))
        assertEquals("No results found", activity.emptyText())

        search.setText("")
        assertEquals(home, activity.shownTitles())
    }

    @Test
    fun movieTapOpensItsSlugElseItsIdOnTheSite() {
        val activity = launch().get().loaded()
        fun tap(position: Int): String {
            val holder = activity.grid.adapter!!.createViewHolder(activity.grid, 0)
            activity.grid.adapter!!.bindViewHolder(holder, position)
            holder.itemView.performClick()
            return shadowOf(activity).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); it.dataString!! }
        }
        assertEquals("https://site.example/river-of-stars", tap(0))
        assertEquals("https://site.example/103", tap(2))
    }

    @Test
    fun optionsMenuSocialShowsLinksAndRefreshClearsCacheAndReloads() {
        val activity = launch().get().loaded()
        shadowOf(activity).clickMenuItem(R.id.menu_social)
        val links = dialogsTitled("🌐 Connect with us").single()
        assertEquals(4, links.listView.adapter.count)

        activity.cacheManager.setSearch("star", com.renvetra.api.model.SearchResponse("success", null))
        StandIn.edit { it.getAsJsonArray("movies").get(0).asJsonObject.addProperty("title", "Renamed") }
        shadowOf(activity).clickMenuItem(R.id.menu_refresh)
        assertNull(activity.cacheManager.getSearch("star"))
        waitUntil { activity.grid.adapter is MovieAdapter && activity.grid.texts(R.id.titleTextView)[0] == "Renamed" }
    }

    @Test
    fun deepLinksWorkAtStartAndOnARunningInstance() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, link("renvetra://search?q=harbor")).setup()
        val activity = controller.get()
        waitUntil { activity.allMovies.isNotEmpty() && activity.cacheManager.getSearch("harbor") != null }
        assertEquals(listOf("The Last Harbor"), activity.shownTitles())

        controller.newIntent(link("renvetra://home"))
        assertEquals(home, activity.shownTitles())

        controller.newIntent(link("renvetra://search?q=kites"))
        assertEquals(listOf("Paper Kites"), activity.shownTitles())

        controller.newIntent(link("renvetra://tv"))
        assertEquals(LiveTvActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun liveTvButtonOpensLiveTv() {
        val activity = launch().get()
        activity.findViewById<Button>(R.id.liveTvButton).performClick()
        assertEquals(LiveTvActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
