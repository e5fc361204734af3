/*
 * Shared test helpers: context and preference access, seeding and clearing the in-memory
 * Firestore, building a real PDF and serving it over loopback HTTP, and waiting on the main looper
 * while other threads work. The FirebaseFirestore instance lives for the whole process and posts
 * its updates to the main looper. So tests clear it before seeding and idle the looper before
 * reading screens. Other helpers set up MainActivity on a tab, compare recycled list rows, collect
 * uncaught exceptions and count waiting socket connections.
 */
package com.calranex.papersbook

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.firestore.FirebaseFirestore
import com.sun.net.httpserver.HttpServer
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList

// Helpers shared by the tests.

val app: Context get() = RuntimeEnvironment.getApplication()

/**
 * The same name always returns the same store within a test, so a value written here is what the
 * activity reads.
 */
fun prefs(name: String): SharedPreferences = app.getSharedPreferences(name, Context.MODE_PRIVATE)

/** Empties the in-memory Firestore between tests (the process keeps one database). */
fun resetFirestore() {
    val db = FirebaseFirestore.getInstance()
    // Reads a private field by reflection, because the FirebaseFirestore in stubs offers no way to
    // clear itself; it depends on the field names collections and checks.
    fun field(name: String) = FirebaseFirestore::class.java.getDeclaredField(name).apply { isAccessible = true }.get(db)
    // Locks db, the same monitor its @Synchronized methods and write() use, so a write on another
    // thread cannot interleave with the clear. Clearing checks also stops listeners from earlier
    // activities.
    synchronized(db) {
        (field("collections") as MutableMap<*, *>).clear()
        (field("checks") as MutableList<*>).clear()
    }
}

fun writeDoc(collection: String, id: String, data: Map<String, Any?>) {
    // set() with no options replaces the whole document. Listeners are notified by posting to the
    // main looper, so screens see the write only after the looper runs.
    FirebaseFirestore.getInstance().collection(collection).document(id).set(data)
}

/** An accepted book in `livres`, with the fields the screens read; [extra] overrides them. */
fun writeBook(id: String, name: String, extra: Map<String, Any?> = emptyMap()) = writeDoc(
    "livres", id, mapOf(
        "id" to id, "name" to name, "genre" to "Affaires et Argent", "verdict" to "accepted",
        "hauteur" to "editeur@bibliotheque.example", "coverUrl" to "", "pdfUrl" to "http://127.0.0.1:1/$id.pdf",
        "small_summary" to "Résumé de $name", "summary" to "Résumé de $name", "note" to "4.5"
    ) + extra
)

/** Runs the main looper until [condition] holds, letting background threads finish meanwhile. */
fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    // Uses wall-clock time, not the looper's clock, because the work being waited on runs on real
    // threads. Each round idles, tests the condition and sleeps 20 ms, so the default 10000 ms
    // allows at most about 500 rounds.
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    // Throws an AssertionError, which fails the calling test.
    fail("condition not reached in $timeoutMs ms")
}

/** A one-page PDF holding [lines], made with pdfbox-android. */
fun pdfBytes(lines: List<String>): ByteArray {
    // pdfbox-android needs its resource loader set up with a context before the standard fonts can
    // be used.
    PDFBoxResourceLoader.init(app)
    PDDocument().use { doc ->
        val page = PDPage()
        doc.addPage(page)
        PDPageContentStream(doc, page).use { out ->
            out.beginText()
            out.setFont(PDType1Font.HELVETICA, 10f)
            // Starts 40 pt from the left and 750 pt up on PDPage's default letter-size page (612
            // by 792 pt).
            out.newLineAtOffset(40f, 750f)
            for (line in lines) {
                out.showText(line)
                // Moves relative to the start of the current line, so each following line sits 14
                // pt lower.
                out.newLineAtOffset(0f, -14f)
            }
            out.endText()
        }
        // Returning from inside use still closes the document, after save() has written it into
        // the buffer.
        return ByteArrayOutputStream().also { doc.save(it) }.toByteArray()
    }
}

/** Serves [body] on this machine; returns its URL. Stop the server with the returned stop(). */
fun serve(body: ByteArray, path: String = "/book.pdf"): Pair<String, () -> Unit> {
    // Port 0 lets the system pick a free port, which is read back from server.address; a backlog
    // of 0 means the system default.
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext(path) { exchange ->
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
    server.start()
    // stop(0) closes the server at once without waiting for exchanges still in progress.
    return "http://127.0.0.1:${server.address.port}$path" to { server.stop(0) }
}

/** MainActivity on the given bottom-bar tab, with Accueil's first-launch fetch already done. */
fun openTab(tab: Int): MainActivity {
    // Installs a test WorkManager, so any WorkManager.getInstance() call during setup finds one.
    WorkManagerTestInitHelper.initializeTestWorkManager(app)
    prefs("AppPreferences").edit().putBoolean("isFirstLaunch", false).commit()
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.findViewById<View>(tab).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return main
}

/**
 * Binds [list]'s row 0 to two new holders and rebinds the second to row 1. Once the first shows
 * [firstDuration] (row 0's reading time is done), returns the reading time the second shows.
 */
@Suppress("UNCHECKED_CAST")
fun durationAfterRebind(list: RecyclerView, firstDuration: String): String {
    val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    fun duration(holder: RecyclerView.ViewHolder) = holder.itemView.findViewById<TextView>(R.id.bookDurationAudio).text.toString()
    // kept and rebound are created and bound to row 0 one after the other; only rebound then moves
    // to row 1.
    val (kept, rebound) = List(2) { adapter.onCreateViewHolder(list, 0).also { adapter.onBindViewHolder(it, 0) } }
    adapter.onBindViewHolder(rebound, 1)
    // Waits until row 0's result has reached kept, then sleeps 300 ms and idles once more. This
    // lets any late answer meant for rebound's old row land before its text is read.
    idleUntil { duration(kept) == firstDuration }
    Thread.sleep(300)
    shadowOf(Looper.getMainLooper()).idle()
    return duration(rebound)
}

/** Runs [block] and returns what any thread threw uncaught meanwhile. */
fun uncaughtDuring(block: () -> Unit): List<Throwable> {
    val crashes = CopyOnWriteArrayList<Throwable>()
    // The previous handler is restored in finally, so later tests keep whatever handler was there
    // before.
    val previous = Thread.getDefaultUncaughtExceptionHandler()
    // A CopyOnWriteArrayList is used because the handler runs on whichever thread died, not on the
    // test's thread.
    Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
    try {
        block()
    } finally {
        Thread.setDefaultUncaughtExceptionHandler(previous)
    }
    // Only threads that died before block returned are counted; later failures go to the restored
    // handler.
    return crashes
}

/** Counts the connections waiting on this server that never answers (each download waits on one). */
fun ServerSocket.waitingConnections(): Int {
    // Each accept() waits up to 1 s. runCatching turns the first SocketTimeoutException into null,
    // which ends generateSequence, so the count is of connections already waiting.
    soTimeout = 1000
    val downloads = generateSequence { runCatching { accept() }.getOrNull() }.toList()
    // Closing the accepted sockets ends each waiting client's connection.
    downloads.forEach { it.close() }
    return downloads.size
}
