/*
 * Runs FetchBooksWorker directly and reads the SharedPreferences cache it fills, checking that
 * three distinct accepted books are chosen at random and stored under keys suffixed with the
 * indexes 0 to 2.
 */
package com.calranex.papersbook

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class FetchBooksWorkerTest {

    @Before
    fun setUp() = resetFirestore()

    @Test
    fun writesThreeRandomAcceptedBooksIntoTheCache() {
        val author = mapOf("hauteur" to "reader@mail.example")
        for (i in 1..4) writeBook("b$i", "Livre $i", author)
        // A rejected verdict keeps r1 out, so every pick must come from b1 to b4.
        writeBook("r1", "Refusé", author + ("verdict" to "rejected"))

        val worker = TestListenableWorkerBuilder.from(app, FetchBooksWorker::class.java).build() as FetchBooksWorker
        // Off the main thread, as WorkManager runs it; the books are stored when doWork returns.
        assertTrue(Executors.newSingleThreadExecutor().submit(Callable { worker.doWork() }).get() is ListenableWorker.Result.Success)

        val cache = prefs("fetchTreeBookPrefs")
        val ids = (0..2).map { cache.getString("idLivre_$it", null) }
        // Three distinct values plus containment in a set of non-null strings rule out both
        // duplicates and null entries.
        assertEquals(3, ids.toSet().size)
        assertTrue(setOf("b1", "b2", "b3", "b4").containsAll(ids))
        for ((i, id) in ids.withIndex()) {
            // drop(1) strips the leading b, so b3 is expected as Livre 3, with summary Résumé de
            // Livre 3 and its PDF URL on port 1.
            assertEquals("Livre ${id!!.drop(1)}", cache.getString("bookName_$i", null))
            assertEquals("Résumé de Livre ${id.drop(1)}", cache.getString("smallSummary_$i", null))
            assertEquals("http://127.0.0.1:1/$id.pdf", cache.getString("pdfUrl_$i", null))
            assertEquals("", cache.getString("coverUrl_$i", null))
        }
    }
}
