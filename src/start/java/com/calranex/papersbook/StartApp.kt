/*
 * Runs one Robolectric pass through the app. It serves a generated PDF, loads the sample
 * collections with that server's address, then walks through splash, onboarding and the main tabs,
 * saving a PNG after each. Each next activity is built from the intent its predecessor started, so
 * the walk follows the app's own navigation. Waiting is done by settle, which advances the main
 * looper while real time passes for background work.
 */
package com.calranex.papersbook

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command's host (see README): runs the app under Robolectric as a device would on a
 * fresh install, with the sample data of stubs/sample-data.json written into the Firestore
 * stand-in, follows the screens a first-time user goes through and saves a PNG of each.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class StartApp {

    /**
     * Created when JUnit makes the test instance; mkdirs does nothing if the directory already
     * exists.
     */
    private val screens = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val (pdfUrl, stop) = serve(pdfBytes(listOf("Introduction", "Un livre d'exemple, servi sur cette machine.")), "/")
        // The trailing slash is dropped before the URL replaces the placeholder in the sample
        // file.
        loadSampleData(pdfUrl.removeSuffix("/"))

        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        screen("splash", splash)
        settle(3100)
        val onboarding = Robolectric.buildActivity(GestionPresentationActivity::class.java,
            shadowOf(splash).nextStartedActivity).setup().get()
        screen("onboarding-step1", onboarding)

        onboarding.findViewById<View>(R.id.btnContinue).performClick()
        // Step 2's list exists once the navigation has run and fills once Firestore has answered.
        fun categories() = onboarding.findViewById<RecyclerView?>(R.id.categoryRecyclerView)
        idleUntil { (categories()?.childCount ?: 0) > 0 }
        // A click toggles the first row's check box, which runs the row's change listener just as
        // a tap would.
        categories()!!.getChildAt(0).findViewById<CheckBox>(R.id.categoryCheckBox).performClick()
        settle(200)
        screen("onboarding-step2", onboarding)
        onboarding.findViewById<View>(R.id.continueButton).performClick()
        settle(200)

        val main = Robolectric.buildActivity(MainActivity::class.java,
            shadowOf(onboarding).nextStartedActivity).setup().get()
        settle(2000)
        screen("home", main)
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        // Setting the selected item runs the bar's selection listener, as a tap on that tab would.
        nav.selectedItemId = R.id.navigation_explore
        settle(1500)
        screen("explore", main)
        nav.selectedItemId = R.id.navigation_librairie
        settle(1500)
        screen("library", main)
        stop()
    }

    /** Writes every document of the sample file through the stand-in's own calls. */
    private fun loadSampleData(pdfServer: String) {
        // The placeholder is replaced in the raw text before parsing, so it may appear inside any
        // string value.
        val data = JSONObject(File("stubs/sample-data.json").readText().replace("{pdf}", pdfServer))
        for (collection in data.keys()) {
            val docs = data.getJSONObject(collection)
            for (id in docs.keys()) {
                val doc = docs.getJSONObject(id)
                // JSON arrays become lists of strings, with numbers given in their string form;
                // every other value is passed on as org.json returns it.
                writeDoc(collection, id, doc.keys().asSequence().associateWith { key ->
                    when (val value = doc.get(key)) {
                        is JSONArray -> List(value.length()) { value.getString(it) }
                        else -> value
                    }
                })
            }
        }
    }

    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        // Each pass moves the looper clock 50 ms and sleeps 20 ms of real time, so the looper runs
        // ahead of the wall clock: settle(200) makes at most 10 passes, covering up to 500 ms of
        // posted work.
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun screen(name: String, activity: Activity) {
        val root = activity.window.decorView
        // Running drawable animations jump to their end, so the capture shows settled states.
        root.jumpDrawablesToCurrentState()
        // createBitmap throws if the window was never laid out and has zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Reached ${activity.javaClass.simpleName}: $name (target/screens/$name.png)")
    }
}
