/*
 * Shows a three-column grid of live TV channels with a debounced server-side search, and opens a
 * player for the tapped channel. onCreate binds the views, registers a connectivity callback and
 * calls loadChannels, which fetches a config and then the channel list, merges the trending and tv
 * entries into allChannels and caches the response. When offline or when the request throws, it
 * falls back to the cached list. Every screen state is made by toggling the same views, and
 * displayChannels is the only place that builds the real adapter, passing the current config.
 * isDataLoaded gates the connectivity callback, so a returning network reloads only while nothing
 * has been loaded yet.
 */
package com.renvetra

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvetra.adapter.LiveTvAdapter
import com.renvetra.adapter.LiveTvSkeletonAdapter
import com.renvetra.api.ApiService
import com.renvetra.api.model.ConfigResponse
import com.renvetra.api.model.LiveTvChannel
import com.renvetra.cache.CacheManager
import com.renvetra.utils.ModernDialogs
import com.renvetra.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveTvActivity : AppCompatActivity() {
    
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyTextView: TextView
    private lateinit var searchInput: EditText
    private lateinit var noInternetContainer: LinearLayout
    private lateinit var retryButton: Button
    private lateinit var channelLoadingOverlay: FrameLayout
    private lateinit var cacheManager: CacheManager
    
    /**
     * Merged, de-duplicated list from the last network or cached load; clearing the search box
     * redraws it without a new request.
     */
    private var allChannels = listOf<LiveTvChannel>()
    /**
     * Holds the pending or running search; each keystroke cancels it, so a superseded query stops
     * at its delay or its next suspension point instead of overwriting newer results.
     */
    private var searchJob: Job? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Set only after a network load or a cache fallback that follows a failed request; the offline
     * cache path leaves it false, so a network that comes back still triggers a fresh fetch.
     */
    private var isDataLoaded = false
    /**
     * Stays null until loadChannels finishes its config step, so adapters built before then, such
     * as from the offline cache path, receive null.
     */
    private var config: ConfigResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_tv)

        // Created before loadChannels because its offline path reads the cache straight away.
        cacheManager = CacheManager(this)
        setupUI()
        registerNetworkCallback()
        loadChannels()
    }
    private fun setupUI() {
        recyclerView = findViewById(R.id.recyclerView)
        progressBar = findViewById(R.id.progressBar)
        emptyTextView = findViewById(R.id.emptyTextView)
        searchInput = findViewById(R.id.searchInput)
        noInternetContainer = findViewById(R.id.noInternetContainer)
        retryButton = findViewById(R.id.retryButton)
        channelLoadingOverlay = findViewById(R.id.channelLoadingOverlay)

        // Three columns; the skeleton counts below fill whole rows of this grid.
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.setHasFixedSize(false)

        retryButton.setOnClickListener {
            loadChannels()
        }

        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            // An empty query with nothing loaded yet is treated as a retry, so clearing the box
            // after a failed load fetches the list again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchJob?.cancel()
                val query = s.toString().trim()
                
                if (query.isEmpty()) {
                    if (allChannels.isNotEmpty()) {
                        displayChannels(allChannels)
                    } else {
                        // Show skeleton while loading
                        showSkeleton()
                        loadChannels()
                    }
                } else {
                    // Show search skeleton
                    showSearchSkeleton()
                    searchJob = lifecycleScope.launch {
                        // Debounce: typing "news" quickly cancels the jobs for "n", "ne" and
                        // "new", and only "news" is searched once typing pauses for 400 ms.
                        delay(400)
                        searchLiveTv(query)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The search key or Enter runs the query at once, skipping the debounce; the event is
        // consumed even when the query is blank, and a blank query does nothing.
        searchInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                val query = searchInput.text.toString().trim()
                if (query.isNotEmpty()) {
                    searchJob?.cancel()
                    showSearchSkeleton()
                    searchJob = lifecycleScope.launch { searchLiveTv(query) }
                }
                true
            } else false
        }
    }

    private fun showSkeleton() {
        noInternetContainer.visibility = View.GONE
        emptyTextView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        channelLoadingOverlay.visibility = View.GONE
        
        // Show skeleton adapter
        recyclerView.adapter = LiveTvSkeletonAdapter(12)
    }

    private fun showSearchSkeleton() {
        noInternetContainer.visibility = View.GONE
        emptyTextView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        channelLoadingOverlay.visibility = View.GONE
        
        // Show smaller skeleton for search
        recyclerView.adapter = LiveTvSkeletonAdapter(9)
    }


    /**
     * The only state that hides the grid without showing the empty message.
     */
    private fun showNoInternet() {
        noInternetContainer.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        emptyTextView.visibility = View.GONE
        progressBar.visibility = View.GONE
        channelLoadingOverlay.visibility = View.GONE
    }

    private fun showChannelLoading() {
        channelLoadingOverlay.visibility = View.VISIBLE
    }

    private fun hideChannelLoading() {
        channelLoadingOverlay.visibility = View.GONE
    }

    private fun registerNetworkCallback() {
        // If registration fails, the failure is only logged, and a later reconnect will not reload
        // the list.
        try {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

            networkCallback = object : ConnectivityManager.NetworkCallback() {
                // Connectivity callbacks are not delivered on the main thread, so the load is
                // posted to the UI thread because loadChannels touches views.
                override fun onAvailable(network: Network) {
                    if (!isDataLoaded) {
                        runOnUiThread {
                            loadChannels()
                        }
                    }
                }
            }

            connectivityManager.registerNetworkCallback(networkRequest, networkCallback!!)
        } catch (e: Exception) {
            Log.e("LiveTvActivity", "Failed to register network callback", e)
        }
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    private fun unregisterNetworkCallback() {
        try {
            networkCallback?.let {
                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.unregisterNetworkCallback(it)
                networkCallback = null
            }
        } catch (e: Exception) {
            Log.e("LiveTvActivity", "Failed to unregister network callback", e)
        }
    }

    private fun loadChannels() {
        // The offline path shows cached channels or the no-internet panel and makes no request.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            val cachedResponse = cacheManager.getLiveTvChannels()
            if (cachedResponse != null && cachedResponse.data != null) {
                val channels = mutableListOf<LiveTvChannel>()
                cachedResponse.data.trending?.let { channels.addAll(it) }
                cachedResponse.data.tv?.let { channels.addAll(it) }
                // A channel listed under both trending and tv appears once, and the first copy
                // (from trending) is kept; entries without a slug are compared by name. For
                // example, trending [A(slug x)] plus tv [A(slug x), B(no slug, name News)] gives
                // [A, B].
                allChannels = channels.distinctBy { it.slug ?: it.name }
                displayChannels(allChannels)
            } else {
                showNoInternet()
            }
            return
        }

        showSkeleton()

        lifecycleScope.launch {
            try {
                // Load config first
                config = withContext(Dispatchers.IO) {
                    try {
                        val configService = ApiService.create()
                        val configUrl = "https://config-host.example/config.json"
                        configService.getConfig(configUrl)
                    } catch (e: Exception) {
                        Log.w("LiveTvActivity", "Failed to fetch config, using cache: ${e.message}")
                        cacheManager.getConfig()
                    }
                }
                Log.d("LiveTvActivity", "Config loaded: ${config?.telegramGroup}")
                
                val response = withContext(Dispatchers.IO) {
                    ApiService.createLiveTv().getLiveTvChannels()
                }
                
                // A non-success status leaves the existing cache untouched and shows the empty
                // state, unless a search is on screen.
                if (response.status == "success" && response.data != null) {
                    // The cache is overwritten only by a successful response with data.
                    cacheManager.setLiveTvChannels(response)
                    
                    val channels = mutableListOf<LiveTvChannel>()
                    response.data.trending?.let { channels.addAll(it) }
                    response.data.tv?.let { channels.addAll(it) }
                    allChannels = channels.distinctBy { it.slug ?: it.name }
                    
                    isDataLoaded = true
                    // A query typed while this load ran keeps its search results on screen (here
                    // and on the other outcomes below).
                    if (searchInput.text.isBlank()) displayChannels(allChannels)
                } else {
                    Log.w("LiveTvActivity", "Live TV response failed or null: ${response.status}")
                    if (searchInput.text.isBlank()) displayChannels(emptyList())
                }
            } catch (e: Exception) {
                // Reached by failures of the channel request; config failures are handled inside
                // their own block.
                Log.e("LiveTvActivity", "Failed to load channels: ${e.message}", e)
                e.printStackTrace()
                
                val cachedResponse = cacheManager.getLiveTvChannels()
                if (cachedResponse != null && cachedResponse.data != null) {
                    val channels = mutableListOf<LiveTvChannel>()
                    cachedResponse.data.trending?.let { channels.addAll(it) }
                    cachedResponse.data.tv?.let { channels.addAll(it) }
                    allChannels = channels.distinctBy { it.slug ?: it.name }
                    isDataLoaded = true
                    if (searchInput.text.isBlank()) displayChannels(allChannels)
                } else {
                    // Checks the network again, so a connection lost during the request shows the
                    // no-internet panel instead of the error dialog.
                    if (!NetworkUtils.isNetworkAvailable(this@LiveTvActivity)) {
                        showNoInternet()
                    } else {
                        ModernDialogs.showError(this@LiveTvActivity, "Error", "Failed to load channels: ${e.message}")
                        if (searchInput.text.isBlank()) displayChannels(emptyList())
                    }
                }
            }
        }
    }

    /**
     * Runs inside searchJob; an empty result, a non-success status and an exception all end in the
     * "No channels found" state, and these results replace the grid without touching allChannels.
     */
    private suspend fun searchLiveTv(query: String) {
        try {
            Log.d("LiveTvActivity", "Searching LiveTV for: $query")
            val response = withContext(Dispatchers.IO) {
                ApiService.createLiveTv().searchLiveTv(query)
            }
            
            Log.d("LiveTvActivity", "Search response: ${response.status}, count: ${response.data?.size ?: 0}")
            
            // Switches to Main so the view updates happen on the UI thread whichever dispatcher
            // the caller used.
            withContext(Dispatchers.Main) {
                if (response.status == "success" && response.data != null && response.data.isNotEmpty()) {
                    displayChannels(response.data)
                } else {
                    displayChannels(emptyList())
                }
            }
        } catch (e: Exception) {
            Log.e("LiveTvActivity", "LiveTV search failed: ${e.message}", e)
            withContext(Dispatchers.Main) {
                displayChannels(emptyList())
            }
        }
    }

    /**
     * Each call builds a fresh adapter with whatever config is current; an empty list shows the
     * message instead of an empty grid.
     */
    private fun displayChannels(channels: List<LiveTvChannel>) {
        noInternetContainer.visibility = View.GONE
        channelLoadingOverlay.visibility = View.GONE
        
        if (channels.isEmpty()) {
            recyclerView.visibility = View.GONE
            emptyTextView.visibility = View.VISIBLE
            emptyTextView.text = "No channels found"
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyTextView.visibility = View.GONE
            recyclerView.adapter = LiveTvAdapter(channels, config) { channel -> onChannelClick(channel) }
        }
        // The progress bar is hidden in every outcome.
        progressBar.visibility = View.GONE
    }

    private fun onChannelClick(channel: LiveTvChannel) {
        // The overlay appears before the detail request and is hidden in the finally block
        // whatever the outcome.
        showChannelLoading()
        
        lifecycleScope.launch {
            try {
                // A channel without a slug makes no request and opens nothing; the overlay only
                // flashes.
                channel.slug?.let { slug ->
                    val response = withContext(Dispatchers.IO) {
                        ApiService.createLiveTv().getLiveTvDetail(slug)
                    }
                    
                    if (response.status == "success" && response.data != null) {
                        // The player receives the embed address from the detail response, not from
                        // the list item, along with the title, the poster and a live flag.
                        val intent = Intent(this@LiveTvActivity, TvPlayerActivity::class.java)
                        intent.putExtra("title", response.data.name)
                        intent.putExtra("url", response.data.embed)
                        intent.putExtra("poster", response.data.poster)
                        intent.putExtra("isLive", true)
                        startActivity(intent)
                    } else {
                        ModernDialogs.showError(this@LiveTvActivity, "Error", "Failed to load channel details")
                    }
                }
            } catch (e: Exception) {
                // Network and parsing errors show a dialog, and the user stays on the grid.
                ModernDialogs.showError(this@LiveTvActivity, "Error", "Failed to load channel: ${e.message}")
            } finally {
                hideChannelLoading()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Makes sure the overlay is gone when the user comes back, for example from the player.
        hideChannelLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        searchJob?.cancel()
        // Stops the callback from calling loadChannels after the activity is gone.
        unregisterNetworkCallback()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
