package com.renvetra.utils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.renvetra.api.model.ConfigResponse
import java.util.TimeZone

/**
 * Utility class to show modern-styled dialogs
 */
object ModernDialogs {

    /**
     * Show a modern network error dialog with retry option
     * @param context Activity context
     * @param onRetry Callback when user clicks retry
     */
    fun showNetworkError(context: Context, onRetry: () -> Unit) {
        // This is the same zone-ID test as LocaleUtils.isBangladeshiUser, repeated locally.
        val isBangla = TimeZone.getDefault().id == "Asia/Dhaka"
        val title = if (isBangla) "ইন্টারনেট সংযোগ নেই" else "No Internet Connection"
        val message = if (isBangla) 
            "আপনার ইন্টারনেট সংযোগ চেক করুন এবং আবার চেষ্টা করুন।" 
        else 
            "Please check your internet connection and try again."
        val retryText = if (isBangla) "পুনরায় চেষ্টা করুন" else "Retry"

        // The dialog is not cancelable, so the back key cannot close it. Only Retry closes it, and
        // that always runs onRetry.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(retryText) { _, _ ->
                onRetry()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Show a modern update available dialog
     * @param context Activity context
     * @param currentVersion Current app version
     * @param newVersion New app version available
     * @param downloadLink Download URL
     */
    fun showUpdateAvailable(
        context: Context, 
        currentVersion: String, 
        newVersion: String,
        downloadLink: String?
    ) {
        val message = "Update available!\n\nCurrent: $currentVersion\nNew: $newVersion"

        AlertDialog.Builder(context)
            .setTitle("🔄 Update Available")
            .setMessage(message)
            .setPositiveButton("Update Now") { _, _ ->
                downloadLink?.let { openURL(context, it) }
            }
            .setNegativeButton("Later", null)
            .setCancelable(false)
            .show()
    }

    /**
     * Show a modern force update dialog
     * @param context Activity context
     * @param currentVersion Current app version
     * @param minVersion Minimum required version
     * @param downloadLink Download URL
     */
    fun showForceUpdate(
        context: Context, 
        currentVersion: String, 
        minVersion: String,
        downloadLink: String?
    ) {
        val message = "This version is no longer supported.\n\nCurrent: $currentVersion\nRequired: $minVersion"

        // There is no negative button and back is disabled. The button's own click listener, set
        // after show(), opens the link without dismissing, so the dialog never closes.
        val dialog = AlertDialog.Builder(context)
            .setTitle("Update Required")
            .setMessage(message)
            .setPositiveButton("Update Now", null)
            .setCancelable(false)
            .show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            downloadLink?.let { openURL(context, it) }
        }
    }

    fun showStableVersionRecommended(
        context: Context,
        currentVersion: String,
        stableVersion: String,
        downloadLink: String?
    ) {
        val message = "A stable version is recommended.\n\nCurrent: $currentVersion\nStable: $stableVersion"

        AlertDialog.Builder(context)
            .setTitle("Stable Version Available")
            .setMessage(message)
            .setPositiveButton("Download Stable") { _, _ ->
                downloadLink?.let { openURL(context, it) }
            }
            .setNegativeButton("Later", null)
            .setCancelable(false)
            .show()
    }

    fun showMandatoryVersionAction(
        context: Context,
        title: String,
        message: String,
        actionText: String,
        downloadLink: String?,
        onBlocked: (() -> Unit)? = null
    ) {
        // create() is used instead of show() so that outside-touch behaviour can be set before the
        // dialog appears.
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(actionText) { _, _ ->
                downloadLink?.let { openURL(context, it) }
                // This runs after openURL, and also when downloadLink is null. Either way, the
                // caller learns that the user took the mandatory action.
                onBlocked?.invoke()
            }
            .setCancelable(false)
            .create()

        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Show a modern generic error dialog
     * @param context Activity context
     * @param title Dialog title
     * @param message Error message
     */
    fun showError(context: Context, title: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("OK", null)
            .setCancelable(true)
            .show()
    }

    /**
     * Create a non-cancelable loading dialog (not shown yet)
     * @param context Activity context
     * @return AlertDialog instance (call .dismiss() to close)
     */
    fun showLoadingDialog(context: Context): AlertDialog {
        return AlertDialog.Builder(context)
            .setView(null)
            .setCancelable(false)
            .create()
    }

    /**
     * Show a dialog with social media options
     * @param context Activity context
     * @param config ConfigResponse object with social media URLs
     */
    fun showSocialOptions(context: Context, config: ConfigResponse) {
        // These two lists are parallel: the label and URL for one option share an index. Always
        // add to both together.
        val options = mutableListOf<String>()
        val urls = mutableListOf<String>()

        // Add available social options
        config.telegramChannel?.takeIf { it.isNotBlank() }?.let {
            options.add("📢 Telegram Channel")
            urls.add(it)
        }
        config.telegramGroup?.takeIf { it.isNotBlank() }?.let {
            options.add("💬 Telegram Group")
            urls.add(it)
        }
        config.facebookPage?.takeIf { it.isNotBlank() }?.let {
            options.add("📘 Facebook Page")
            urls.add(it)
        }
        config.facebookGroup?.takeIf { it.isNotBlank() }?.let {
            options.add("👥 Facebook Group")
            urls.add(it)
        }

        // If all four links are null or blank, nothing is shown.
        if (options.isEmpty()) return

        AlertDialog.Builder(context)
            .setTitle("🌐 Connect with us")
            .setItems(options.toTypedArray()) { _, which ->
                openURL(context, urls[which])
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Show a modern popup for social media channels
     * Shown at most once per hour
     * @param context Activity context
     * @param config ConfigResponse object with social media URLs
     * @return true if popup was shown, false if conditions not met
     */
    fun showHourlySocialPopup(context: Context, config: ConfigResponse): Boolean {
        val prefs = context.getSharedPreferences("social_popup_prefs", Context.MODE_PRIVATE)
        // The 0 default makes the first check pass, because the current epoch time is far more
        // than an hour after zero.
        val lastShownTime = prefs.getLong("last_social_popup_time", 0L)
        val currentTime = System.currentTimeMillis()
        // 60 × 60 × 1000 = 3,600,000 ms.
        val oneHourMs = 60 * 60 * 1000L // 1 hour in milliseconds

        // Check if 1 hour has passed since last popup
        if (currentTime - lastShownTime < oneHourMs) {
            return false
        }

        // Collect available social items
        val socialItems = mutableListOf<SocialItem>()
        
        // Groups are listed before channels here, the reverse of showSocialOptions.
        config.telegramGroup?.takeIf { it.isNotBlank() }?.let {
            socialItems.add(SocialItem("💬", "Telegram Group", it, "#0088cc"))
        }
        config.telegramChannel?.takeIf { it.isNotBlank() }?.let {
            socialItems.add(SocialItem("📢", "Telegram Channel", it, "#0088cc"))
        }
        config.facebookGroup?.takeIf { it.isNotBlank() }?.let {
            socialItems.add(SocialItem("👥", "Facebook Group", it, "#1877F2"))
        }
        config.facebookPage?.takeIf { it.isNotBlank() }?.let {
            socialItems.add(SocialItem("📘", "Facebook Page", it, "#1877F2"))
        }

        // The timestamp is not updated on this path, so the next call checks the links again.
        if (socialItems.isEmpty()) return false

        // Use Bangla text for the Asia/Dhaka timezone, English otherwise
        val isBangla = TimeZone.getDefault().id == "Asia/Dhaka"
        val title = if (isBangla) "🎬 আমাদের সাথে যুক্ত থাকুন" else "🎬 Stay Connected"
        val message = if (isBangla) 
            "আপডেট এবং নতুন কন্টেন্ট পেতে আমাদের সোশ্যাল লিংকে জয়েন করুন!" 
        else 
            "Join our social channels for updates and new content!"
        val laterText = if (isBangla) "পরে" else "Later"

        // Helper to convert dp to pixels
        fun dp(value: Int): Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics
        ).toInt()

        // Create dialog layout
        val scrollView = ScrollView(context)
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(24), dp(16), dp(24), dp(8))
        }

        // Add message text
        container.addView(TextView(context).apply {
            text = message
            textSize = 14f
            setTextColor(android.graphics.Color.parseColor("#666666"))
            gravity = android.view.Gravity.CENTER
            setPadding(0, 0, 0, dp(20))
        })

        // Use array to hold dialog reference for closure
        val dialogReference = arrayOfNulls<AlertDialog>(1)

        // Add each social link as a button
        socialItems.forEach { item ->
            container.addView(Button(context).apply {
                text = "${item.emoji}  ${item.label}"
                setTextColor(android.graphics.Color.WHITE)
                textSize = 15f
                typeface = android.graphics.Typeface.DEFAULT_BOLD
                isAllCaps = false
                gravity = android.view.Gravity.CENTER
                setPadding(dp(16), dp(14), dp(16), dp(14))
                
                // Apply rounded background with social color
                background = android.graphics.drawable.GradientDrawable().apply {
                    // parseColor throws on a malformed color string. Only the fixed literals above
                    // reach it.
                    setColor(android.graphics.Color.parseColor(item.color))
                    cornerRadius = dp(12).toFloat()
                }
                
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { bottomMargin = dp(12) }
                
                setOnClickListener {
                    openURL(context, item.url)
                    // The dialog closes even if openURL failed, because openURL catches its own
                    // exceptions.
                    dialogReference[0]?.dismiss()
                }
            })
        }

        scrollView.addView(container)

        // Build and show the dialog
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setView(scrollView)
            .setNegativeButton(laterText, null)
            .setCancelable(true)
            .create()
        // This must be set before show(), or a button tap would find the slot empty and leave the
        // dialog open.
        dialogReference[0] = dialog

        dialog.show()

        // Save current time
        prefs.edit().putLong("last_social_popup_time", currentTime).apply()
        // The time is saved as soon as the dialog is shown, whatever the user picks. Closing with
        // "Later" or back still starts the one-hour wait.
        return true
    }

    /**
     * Open URL in browser or app
     */
    private fun openURL(context: Context, url: String) {
        try {
            // Uri.parse does not validate the string. A malformed or unhandled URL fails at
            // startActivity.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        } catch (e: Exception) {
            // ActivityNotFoundException, raised when no app handles the URL, lands here. The user
            // gets no feedback.
            e.printStackTrace()
        }
    }
}
