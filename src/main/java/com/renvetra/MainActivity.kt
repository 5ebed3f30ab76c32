/*
 * Shows a three-column grid of movies from a remote home feed, with debounced search, deep links,
 * notification scheduling and a no-internet screen. loadData checks connectivity, then fetches the
 * config on the IO dispatcher to pick the API domain and apply the mandatory version dialog, and
 * then loads home content; both steps fall back to CacheManager's stored copies when a fetch
 * fails. Searches from the text watcher, the IME action or a deep link reach performSearch, which
 * reads the search cache before the network. Every result path ends in displayMovies, which swaps
 * the RecyclerView adapter or shows the empty text. setupUI must run before handleDeepLink,
 * loadData and the network callback, because all of them touch the lateinit views.
 */
package com.renvetra

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.renvetra.adapter.MovieAdapter
import com.renvetra.adapter.SkeletonAdapter
import com.renvetra.api.ApiService
import com.renvetra.api.model.Movie
import com.renvetra.cache.CacheManager
import com.renvetra.databinding.ActivityMainBinding
import com.renvetra.utils.LocaleUtils
import com.renvetra.utils.ModernDialogs
import com.renvetra.utils.NetworkUtils
import com.renvetra.utils.NotificationScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    private lateinit var apiService: ApiService
    /**
     * Created in onCreate before any loading; holds the config, the home response and per-query
     * search responses that serve as offline fallbacks.
     */
    lateinit var cacheManager: CacheManager
    
    /**
     * Taken from the config's api field, else its current field; when null, the default host
     * appears in the logged URLs and null is passed to ApiService.create.
     */
    private var currentDomain: String? = null
    /**
     * The last fetched or cached config; read by the version check, the social popup and menu, and
     * handed to every MovieAdapter.
     */
    private var config: com.renvetra.api.model.ConfigResponse? = null
    /**
     * Holds at most one pending search; each new keystroke, IME search or deep-link search cancels
     * it before starting another, so a superseded query is not left running.
     */
    private var searchJob: kotlinx.coroutines.Job? = null
    /**
     * Kept so onDestroy can unregister the same callback instance it registered.
     */
    private var networkCallback: android.net.ConnectivityManager.NetworkCallback? = null
    /**
     * The home feed after deduplication and filtering; shown again whenever the search box is
     * cleared, and checked by onLost to decide whether to show the no-internet screen.
     */
    var allMovies: List<Movie> = emptyList()
    /** Set by loadConfig when the config's version differs and the mandatory dialog is shown. */
    private var needsUpdate = false
    
    private lateinit var searchInput: TextInputEditText
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyTextView: TextView
    private lateinit var noInternetContainer: LinearLayout
    private lateinit var retryButton: Button
    
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; notifications are scheduled only when the grant comes back
     * true.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            android.util.Log.d("MainActivity", "Notification permission granted")
            // Schedule notifications after permission is granted
            NotificationScheduler(this).scheduleNotifications()
        } else {
            android.util.Log.w("MainActivity", "Notification permission denied")
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        cacheManager = CacheManager(this)
        
        // Binds the lateinit views first; handleDeepLink and loadData both read searchInput and
        // the other views.
        setupUI()
        
        // Handle deep linking
        handleDeepLink(intent)
        
        // A search deep link may already have put a query in searchInput; loadHomeContent later
        // keeps that query instead of showing the full list.
        loadData()
        
        // Request notification permission and schedule notifications (Android 13+)
        requestNotificationPermission()
        
        // Monitor network connectivity
        registerNetworkCallback()
    }
    
    /**
     * On API 33 and above POST_NOTIFICATIONS is a runtime permission, so scheduling happens at
     * once if already granted, otherwise from the launcher's callback; older versions need no
     * runtime grant.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    // Permission already granted, schedule notifications
                    NotificationScheduler(this).scheduleNotifications()
                }
                else -> {
                    // Request permission
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        } else {
            // Android < 13, schedule notifications directly
            NotificationScheduler(this).scheduleNotifications()
        }
    }
    
    /**
     * Listens for networks with the INTERNET capability; the callbacks arrive off the main thread,
     * so each one posts its view work with runOnUiThread.
     */
    private fun registerNetworkCallback() {
        val connectivityManager = getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val networkRequest = android.net.NetworkRequest.Builder()
            .addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        
        networkCallback = object : android.net.ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: android.net.Network) {
                runOnUiThread {
                    // Network became available, retry loading if we're on the no-internet screen
                    if (noInternetContainer.visibility == View.VISIBLE) {
                        // Reloads only while the no-internet screen is visible, so a network
                        // appearing mid-session does not reload content that is already shown.
                        loadData()
                    }
                }
            }
            
            override fun onLost(network: android.net.Network) {
                runOnUiThread {
                    // Network lost, show no internet screen if nothing is loaded
                    if (allMovies.isEmpty()) {
                        // A grid that has already loaded stays visible offline; the no-internet
                        // screen appears only when allMovies is empty.
                        showNoInternet()
                    }
                }
            }
        }
        
        // Registered after setupUI, so noInternetContainer and allMovies are ready before any
        // callback reads them.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback!!)
    }
    
    private fun setupUI() {
        searchInput = binding.searchInput
        recyclerView = binding.recyclerView
        progressBar = binding.progressBar
        emptyTextView = binding.emptyTextView
        noInternetContainer = binding.noInternetContainer
        retryButton = binding.retryButton
        
        // Setup RecyclerView with 3 columns
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        // Performance optimizations
        recyclerView.setHasFixedSize(false)
        // Keeps up to 20 off-screen item views around for reuse instead of rebinding them while
        // scrolling.
        recyclerView.setItemViewCacheSize(20) // Cache more views for smoother scrolling
        
        // Update texts based on time zone
        val isBangla = java.util.TimeZone.getDefault().id == "Asia/Dhaka"
        // Only the time zone ID Asia/Dhaka selects the Bangla texts; every other zone gets
        // English, and the device locale is not consulted.
        val noInternetTitle = findViewById<TextView>(R.id.noInternetTitle)
        val noInternetMessage = findViewById<TextView>(R.id.noInternetMessage)
        noInternetTitle.text = if (isBangla) "ইন্টারনেট সংযোগ নেই" else "No Internet Connection"
        noInternetMessage.text = if (isBangla) "আপনার ইন্টারনেট সংযোগ চেক করুন এবং আবার চেষ্টা করুন।" else "Please check your internet connection and try again."
        retryButton.text = if (isBangla) "পুনরায় চেষ্টা করুন" else "Retry"
        
        // Setup retry button
        retryButton.setOnClickListener {
            // Retry runs the whole loadData again, including the connectivity check, config and
            // home fetch.
            loadData()
        }
        
        // Setup search with debounce
        searchInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Example: typing "a" then "b" within 400 ms cancels the job started for "a", so only
            // "ab" is searched. Clearing the box shows allMovies at once, with no network call.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString()
                
                // Cancel previous search job
                searchJob?.cancel()
                
                if (query.isEmpty()) {
                    displayMovies(allMovies)
                } else {
                    // Show skeleton placeholders quickly
                    showSearchSkeleton()
                    // Debounce: wait 400ms before searching
                    searchJob = lifecycleScope.launch {
                        // delay is cancellable, so a job cancelled during the wait never reaches
                        // performSearch.
                        delay(400)
                        performSearch(query)
                    }
                }
            }
            override fun afterTextChanged(s: android.text.Editable?) {}
        })
        
        // The IME search action or a hardware Enter key-down skips the debounce; searchMovies
        // cancels any pending debounced job. Returning true consumes the event.
        searchInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                searchMovies(searchInput.text.toString())
                true
            } else {
                false
            }
        }
        
        // Show skeleton placeholders until content arrives
        showSearchSkeleton()
        
        // Setup Live TV button
        val tvButton = findViewById<Button>(R.id.liveTvButton)
        // Opens LiveTvActivity; the same target is used by the tv deep link.
        tvButton.setOnClickListener {
            val intent = Intent(this, LiveTvActivity::class.java)
            startActivity(intent)
        }
    }
    
    /**
     * Hides the grid, empty text and progress bar; hideNoInternet restores only the container,
     * leaving callers to show content again through the skeleton or displayMovies.
     */
    private fun showNoInternet() {
        noInternetContainer.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        emptyTextView.visibility = View.GONE
        progressBar.visibility = View.GONE
    }
    
    private fun hideNoInternet() {
        noInternetContainer.visibility = View.GONE
    }
    
    /**
     * Entry point for the initial load, the retry button, the refresh menu and the
     * network-available callback.
     */
    private fun loadData() {
        android.util.Log.d("MainActivity", "loadData() called")
        // Check network first
        if (!NetworkUtils.isNetworkAvailable(this)) {
            android.util.Log.w("MainActivity", "Network not available")
            showNoInternet()
            return
        }
        
        hideNoInternet()
        android.util.Log.d("MainActivity", "Network available, starting to load data")
        // Show placeholders while loading
        showSearchSkeleton()
        
        // Runs in lifecycleScope, so the load is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            try {
                android.util.Log.d("MainActivity", "Starting to load config")
                // Load config
                loadConfig()
                // The mandatory version dialog is up: no popup and no home content behind it.
                if (needsUpdate) return@launch
                android.util.Log.d("MainActivity", "Config loaded, now loading home content")
                // Show hourly social popup
                try {
                    // The popup runs only when a config exists, and has its own try so that a
                    // popup failure does not skip loading home content.
                    config?.let {
                        ModernDialogs.showHourlySocialPopup(this@MainActivity, it)
                    }
                } catch (e: Exception) {
                    android.util.Log.e("MainActivity", "Error showing social popup: ${e.message}", e)
                }
                // Load home content
                loadHomeContent()
                android.util.Log.d("MainActivity", "Home content loaded")
            } catch (e: Exception) {
                android.util.Log.e("MainActivity", "Error in loadData: ${e.message}", e)
                ModernDialogs.showError(this@MainActivity, "Error", "Failed to load data: ${e.message}")
            }
        }
    }
    
    /**
     * Runs on the IO dispatcher and fills config, currentDomain and needsUpdate for the steps that
     * follow in loadData.
     */
    private suspend fun loadConfig() = withContext(Dispatchers.IO) {
        try {
            val configUrl = "https://content.example/config.json"
            android.util.Log.d("MainActivity", "Loading config from: $configUrl")
            // The config comes from a fixed URL through a service created without a domain, since
            // currentDomain is not known yet.
            val service = ApiService.create()
            val response = service.getConfig(configUrl)
            android.util.Log.d("MainActivity", "Config response: api=${response.api}, current=${response.current}")
            
            // Response is usable if it has at least one of api or current
            if (response.api != null || response.current != null) {
                // api wins over current: with api null and current "x", currentDomain becomes "x".
                // The response is cached only when it is usable.
                config = response
                currentDomain = response.api ?: response.current
                cacheManager.setConfig(response)
                android.util.Log.d("MainActivity", "Config loaded successfully. Current domain: $currentDomain")
                
                // Check for version updates
                needsUpdate = checkForUpdates()
                // checkForUpdates runs here on the IO thread; it posts its dialog through
                // runOnUiThread and only returns the flag.
                if (needsUpdate) {
                    // Update dialog is shown in checkForUpdates, don't proceed
                    return@withContext
                }
            } else {
                android.util.Log.w("MainActivity", "Config response missing api and current fields")
            }
        } catch (e: Exception) {
            // On any fetch failure the cached config is used; with no cache, config and
            // currentDomain become null. needsUpdate is not recomputed on this path, so no version
            // dialog is shown from a cached config.
            android.util.Log.e("MainActivity", "Failed to load config: ${e.message}", e)
            // Try to use cached config
            config = cacheManager.getConfig()
            currentDomain = config?.let { it.api ?: it.current }
            android.util.Log.d("MainActivity", "Using cached config. Domain: $currentDomain")
        }
    }
    
    /**
     * Any difference between the config's appVersion and the installed version blocks the app.
     * Example: stable 1.3.0 with installed 1.2.5 gives a positive result and "Update Required";
     * stable 1.2.0 with installed 1.2.5 gives a negative result and "Stable Version Required".
     * Equal versions, or a null appVersion, return false.
     */
    private fun checkForUpdates(): Boolean {
        val currentVersion = BuildConfig.VERSION_NAME
        val stableVersion = config?.appVersion
        
        if (stableVersion != null) {
            val comparison = compareVersions(stableVersion, currentVersion)
            if (comparison > 0) {
                // Config requires a newer version: block the app until updated
                runOnUiThread {
                    val message = "Please update to continue.\n\nCurrent: $currentVersion\nRequired: $stableVersion"
                    ModernDialogs.showMandatoryVersionAction(
                        this,
                        "Update Required",
                        message,
                        "Update Now",
                        config?.appLink
                    ) {
                        // This action finishes every activity in the task when ModernDialogs
                        // invokes it.
                        finishAffinity()
                    }
                }
                return true
            }
            if (comparison < 0) {
                // Installed version is newer than the stable one: ask to install the stable build
                runOnUiThread {
                    val message = "Please install the stable version to continue.\n\nCurrent: $currentVersion\nStable: $stableVersion"
                    ModernDialogs.showMandatoryVersionAction(
                        this,
                        "Stable Version Required",
                        message,
                        "Download Stable",
                        config?.appLink
                    ) {
                        finishAffinity()
                    }
                }
                return true
            }
        }
        return false
    }
    
    /**
     * Compares dot-separated parts numerically, padding the shorter version with zeros; a
     * non-numeric part counts as 0. Example: "1.2.10" against "1.2.9" compares 10 with 9 and
     * returns 1; "1.2" against "1.2.0" returns 0.
     */
    private fun compareVersions(v1: String, v2: String): Int {
        val parts1 = v1.split(".").map { it.toIntOrNull() ?: 0 }
        val parts2 = v2.split(".").map { it.toIntOrNull() ?: 0 }
        val maxLength = maxOf(parts1.size, parts2.size)
        
        for (i in 0 until maxLength) {
            val part1 = parts1.getOrNull(i) ?: 0
            val part2 = parts2.getOrNull(i) ?: 0
            
            if (part1 != part2) {
                // Returns the raw difference, not -1 or 1; callers check only the sign.
                return part1 - part2
            }
        }
        
        return 0
    }
    
    /**
     * Runs on the IO dispatcher, fills allMovies from the live feed or the cache, and switches to
     * Main for each view update.
     */
    private suspend fun loadHomeContent() = withContext(Dispatchers.IO) {
        try {
            // apiUrl and fullUrl below are only logged; the request itself is built by
            // ApiService.create with currentDomain.
            val apiUrl = currentDomain ?: "https://content.example/"
            android.util.Log.d("MainActivity", "Loading home content from: $apiUrl")
            android.util.Log.d("MainActivity", "Current domain value: $currentDomain")
            
            // Log the full URL that will be called
            val baseUrl = currentDomain?.let {
                if (it.startsWith("http")) it else "https://$it"
            } ?: "https://content.example"
            val fullUrl = "$baseUrl/api/home"
            android.util.Log.d("MainActivity", "Full API URL being called: $fullUrl")
            
            val service = ApiService.create(currentDomain)
            val response = service.getHomeContent()
            android.util.Log.d("MainActivity", "Home content response status: ${response.status}")
            
            // Success needs the status to be exactly "success" and data to be non-null; anything
            // else goes to the catch block by way of the throw below.
            if (response.status == "success" && response.data != null) {
                // The raw, unfiltered response is cached, so the cached fallback goes through the
                // same deduplication and filter.
                cacheManager.setHomeContent(response)
                
                // Movies are added before trending items, and distinctBy keeps the first
                // occurrence, so a duplicate key keeps its movies entry. The filter drops any item
                // whose uniqueKey contains "tv" or "live" anywhere, matching case-sensitively.
                val alldata = mutableListOf<Movie>()
                response.data.movies?.let { movies ->
                    alldata.addAll(movies)
                    android.util.Log.d("MainActivity", "Added ${movies.size} movies")
                }
                response.data.trending?.let { trending ->
                    alldata.addAll(trending)
                    android.util.Log.d("MainActivity", "Added ${trending.size} trending items")
                }
                
                // Deduplicate by uniqueKey and filter out TV series and live TV channels
                allMovies = alldata.distinctBy { it.uniqueKey }
                    .filter { movie -> 
                        // Filter out TV series and live TV channels
                        !movie.uniqueKey.contains("tv") && !movie.uniqueKey.contains("live")
                    }
                
                android.util.Log.d("MainActivity", "Total unique movies (after filtering TV): ${allMovies.size}")
                
                // View updates must happen on Main; this block runs while the outer context is IO.
                withContext(Dispatchers.Main) {
                    // A query already in the search box (a search link at start) keeps its results.
                    if (searchInput.text.isNullOrEmpty()) displayMovies(allMovies) else searchMovies(searchInput.text.toString())
                }
            } else {
                android.util.Log.w("MainActivity", "Home content response failed or null data")
                // Handled below like a failed fetch: cached home content, else the empty state.
                throw IllegalStateException("Home content response failed or null data")
            }
        } catch (e: Exception) {
            // Catches network errors as well as the failed-status throw. Unlike the success path,
            // the cached path always shows the full list, even when the search box holds a query.
            android.util.Log.e("MainActivity", "Failed to load home content: ${e.message}", e)
            val cached = cacheManager.getHomeContent()
            if (cached?.data != null) {
                android.util.Log.d("MainActivity", "Using cached home content")
                val alldata = mutableListOf<Movie>()
                cached.data.movies?.let { alldata.addAll(it) }
                cached.data.trending?.let { alldata.addAll(it) }
                
                // Deduplicate by uniqueKey and filter out TV series and live TV channels
                allMovies = alldata.distinctBy { it.uniqueKey }
                    .filter { movie -> 
                        // Filter out TV series and live TV channels
                        !movie.uniqueKey.contains("tv") && !movie.uniqueKey.contains("live")
                    }
                
                withContext(Dispatchers.Main) {
                    displayMovies(allMovies)
                }
            } else {
                android.util.Log.w("MainActivity", "No cached data available")
                withContext(Dispatchers.Main) {
                    // An empty list makes displayMovies show the localized no-results text.
                    displayMovies(emptyList())
                }
            }
        }
    }
    
    /**
     * Nine placeholder cells fill three rows of the three-column grid; the next displayMovies call
     * replaces this adapter.
     */
    private fun showSearchSkeleton() {
        emptyTextView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        // Show 9 grey placeholder cells with same layout
        recyclerView.adapter = SkeletonAdapter(9)
    }

    /**
     * The immediate search path, with no debounce; an empty query falls back to the full home
     * list.
     */
    private fun searchMovies(query: String) {
        // Cancel any pending search
        searchJob?.cancel()
        
        if (query.isEmpty()) {
            displayMovies(allMovies)
            return
        }
        // Show skeletons immediately to avoid lag perception
        showSearchSkeleton()
        searchJob = lifecycleScope.launch {
            performSearch(query)
        }
    }
    
    /**
     * Called from the debounced job or from searchMovies. A cache hit returns without any network
     * call, and results from either source pass through the same tv and live filter.
     */
    private suspend fun performSearch(query: String) {
        try {
            // Check cache first
            val cached = cacheManager.getSearch(query)
            if (cached?.data?.movies != null) {
                withContext(Dispatchers.Main) {
                    displayMovies(cached.data.movies.filter { !it.uniqueKey.contains("tv") && !it.uniqueKey.contains("live") })
                }
                return
            }
            
            val baseUrl = currentDomain?.let {
                if (it.startsWith("http")) it else "https://$it"
            } ?: "https://content.example"
            // searchUrl is only logged; the actual request comes from ApiService.searchMovies with
            // the raw query.
            val searchUrl = "$baseUrl/api/search?q=$query"
            android.util.Log.d("MainActivity", "Searching for: $query")
            android.util.Log.d("MainActivity", "Full search API URL: $searchUrl")
            
            // Move network call to IO dispatcher
            val response = withContext(Dispatchers.IO) {
                val service = ApiService.create(currentDomain)
                service.searchMovies(query)
            }
            
            android.util.Log.d("MainActivity", "Search response status: ${response.status}")
            android.util.Log.d("MainActivity", "Search results count: ${response.data?.movies?.size ?: 0}")
            
            // Switch to Main to update UI
            withContext(Dispatchers.Main) {
                // Only a successful response with a non-null movie list is cached, before
                // filtering, under the query string.
                if (response.status == "success" && response.data?.movies != null) {
                    cacheManager.setSearch(query, response)
                    // Filter out TV series and live TV channels from search results
                    val filteredMovies = response.data.movies.filter { movie ->
                        !movie.uniqueKey.contains("tv") && !movie.uniqueKey.contains("live")
                    }
                    displayMovies(filteredMovies)
                } else {
                    android.util.Log.w("MainActivity", "Search failed or returned no results")
                    // Show no results state
                    displayMovies(emptyList())
                }
            }
        } catch (e: Exception) {
            // Any failure shows the empty state, and the search cache is left unchanged.
            android.util.Log.e("MainActivity", "Search failed with exception: ${e.message}", e)
            withContext(Dispatchers.Main) {
                // Show empty state on error
                displayMovies(emptyList())
            }
        }
    }
    
    /**
     * The single place where results reach the screen; a non-empty list gets a new MovieAdapter on
     * each call.
     */
    fun displayMovies(movies: List<Movie>) {
        if (movies.isEmpty()) {
            recyclerView.visibility = View.GONE
            emptyTextView.visibility = View.VISIBLE
            emptyTextView.text = LocaleUtils.getLocalizedNoResults(this)
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyTextView.visibility = View.GONE
            
            // The adapter receives config as it is at this moment; the click lambda routes each
            // tap to onMovieClick.
            recyclerView.adapter = MovieAdapter(movies, config) { movie ->
                onMovieClick(movie)
            }
        }
    }
    
    /**
     * Builds the browser URL from the slug, else the id. Example: slug null and id "42" give the
     * site path "42"; a null or blank value opens the site root.
     */
    private fun onMovieClick(movie: Movie) {
        // Open in default browser
        val targetPath = movie.slug ?: movie.id
        val safeTarget = targetPath?.takeIf { it.isNotBlank() }
        val url = "https://site.example/" + (safeTarget ?: "")
        // ACTION_VIEW hands the URL to whichever app handles it, normally the browser.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }
    
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_social -> {
                // Does nothing until a config has been loaded or read from the cache.
                config?.let { ModernDialogs.showSocialOptions(this, it) }
                true
            }
            R.id.menu_refresh -> {
                // Clearing every cache first means a failed reload has no fallback and ends in the
                // empty state.
                cacheManager.clearAll()
                loadData()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent delivered to the running instance gets the same deep-link handling as the one
        // that started it in onCreate.
        handleDeepLink(intent)
    }
    
    /**
     * Acts only on the renvetra scheme. An unknown host falls back to home, and a search link
     * without a non-empty q parameter does nothing.
     */
    private fun handleDeepLink(intent: Intent) {
        val data: Uri? = intent.data
        if (data != null && data.scheme == "renvetra") {
            // Parse deep link: renvetra://home, renvetra://tv, renvetra://search?q=query, etc.
            when (data.host) {
                "home" -> {
                    // Show home content/page
                    showHomeContent()
                }
                "tv" -> {
                    // Navigate to TV section
                    val intent = Intent(this, LiveTvActivity::class.java)
                    startActivity(intent)
                }
                "search" -> {
                    // Handle search query
                    val query = data.getQueryParameter("q")
                    if (!query.isNullOrEmpty()) {
                        // setText fires the text watcher, which starts a debounced job;
                        // searchMovies on the next line cancels that job and searches at once.
                        searchInput.setText(query)
                        searchMovies(query)
                    }
                }
                else -> {
                    // Default to home if no specific host
                    showHomeContent()
                }
            }
        }
    }
    
    /**
     * Clearing the text also fires the watcher with an empty query, which displays allMovies too.
     * When called from onCreate, allMovies is still empty, so the empty text shows until loadData
     * puts up the skeleton.
     */
    private fun showHomeContent() {
        // Clear search and show all movies
        searchInput.text?.clear()
        displayMovies(allMovies)
    }
    
    /**
     * Cancels the pending search and unregisters the network callback, so no callback or search
     * job outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cancel search job if running
        searchJob?.cancel()
        // Unregister network callback
        networkCallback?.let {
            val connectivityManager = getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
            connectivityManager.unregisterNetworkCallback(it)
        }
    }
}
