package com.renvetra

import android.app.AlertDialog
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.io.IOException
import java.net.Socket
import java.time.Duration

/**
 * Runs stubs/server.py, the stand-in for the app's content servers, on 127.0.0.1:443 for the
 * tests and the start runner; the build's hosts file and trust store point the app's hosts at it.
 * It serves target/stubs/data.json, a copy of stubs/data.json that a test may edit.
 */
object StandIn {
    private val dir = File("target/stubs")
    private val data = File(dir, "data.json")

    fun start() {
        File("stubs/data.json").copyTo(data, overwrite = true)
        if (accepts()) return
        val process = ProcessBuilder("python3", "stubs/server.py", data.path, "$dir/server.crt", "$dir/server.key")
            .redirectErrorStream(true).redirectOutput(File(dir, "server.log")).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        repeat(200) {
            if (accepts()) return
            check(process.isAlive) { "stand-in did not start: " + File(dir, "server.log").readText() }
            Thread.sleep(50)
        }
        error("stand-in did not open port 443")
    }

    /** Changes the served data, e.g. edit { it.getAsJsonObject("config").addProperty("appVersion", "1.5.0") }. */
    fun edit(change: (JsonObject) -> Unit) {
        val json = JsonParser.parseString(data.readText()).asJsonObject
        change(json)
        data.writeText(json.toString())
    }

    private fun accepts() = try { Socket("127.0.0.1", 443).close(); true } catch (e: IOException) { false }
}

/**
 * Runs the main looper, and the device clock with it, until condition holds, while the app's IO
 * threads talk to the stand-in.
 */
fun waitUntil(condition: () -> Boolean) {
    repeat(600) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("condition not reached in 15 s")
}

/** The texts that a grid's adapter binds into view id, position by position. */
fun RecyclerView.texts(id: Int): List<String> {
    @Suppress("UNCHECKED_CAST")
    val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return (0 until adapter.itemCount).map { position ->
        val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.findViewById<TextView>(id).text.toString()
    }
}

/** Turns this device's network off, or back on. */
@Suppress("DEPRECATION")
fun setOnline(online: Boolean) {
    val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
    connectivity.setActiveNetworkInfo(if (online) ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
}

/** The dialogs shown so far with this title. */
fun dialogsTitled(title: String): List<AlertDialog> =
    ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { shadowOf(it).title == title }
