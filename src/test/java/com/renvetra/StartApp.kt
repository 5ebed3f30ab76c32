package com.renvetra

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.renvetra.adapter.MovieAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README), not a test: launches the app as the launcher does, against the
 * stand-in, prints the titles that the grid shows and saves the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        StandIn.start()
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val launch: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val posters = { (0 until grid.childCount).map { grid.getChildAt(it).findViewById<ImageView>(R.id.posterImageView) } }
        // loaded, and Glide has replaced each placeholder with the poster from the stand-in
        waitUntil { grid.adapter is MovieAdapter && grid.childCount > 0 && posters().all { shadowOf(it.drawable).createdFromResId != R.drawable.placeholder } }
        println("Screen of ${activity.title}:")
        for (i in 0 until grid.childCount) {
            val cell = grid.getChildAt(i)
            println("  " + cell.findViewById<android.widget.TextView>(R.id.titleTextView).text +
                " (" + cell.findViewById<android.widget.TextView>(R.id.yearTextView).text + ")")
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen.png")
    }
}
