package com.calranex.papersbook

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import java.util.concurrent.ExecutionException

/**
 * Stores up to three random accepted books in "fetchTreeBookPrefs" under keys suffixed with
 * indexes 0 to 2.
 */
class FetchBooksWorker (context: Context, workerParams: WorkerParameters): Worker(context, workerParams){
    override fun doWork(): Result {
        val context = applicationContext
        // doWork runs on a background thread, so it waits here for the fetch: the work succeeds
        // once the books are stored, and a failed fetch is retried.
        return try {
            Tasks.await(fetchTreeBookFromFirestore(context))
            Result.success()
        } catch (e: ExecutionException) {
            Result.retry()
        }
    }

    private fun fetchTreeBookFromFirestore(context: Context): Task<QuerySnapshot> {

        val firestore = FirebaseFirestore.getInstance()

        // The books are stored on the thread that completes the fetch, before doWork's wait ends.
        return firestore.collection("livres")
            .whereEqualTo("verdict","accepted")
            .whereEqualTo("hauteur", "reader@mail.example")
            .get()
            .addOnSuccessListener(Runnable::run) { result ->
                val allBookExisting = result.shuffled().take(3)
                val liveBooks = context.getSharedPreferences("fetchTreeBookPrefs", Context.MODE_PRIVATE)
                val editor = liveBooks.edit()
                for((index, book) in allBookExisting.withIndex()){
                    editor.putString("coverUrl_$index", book.getString("coverUrl"))
                    editor.putString("bookName_$index", book.getString("name"))
                    editor.putString("smallSummary_$index", book.getString("small_summary"))
                    editor.putString("pdfUrl_$index", book.getString("pdfUrl"))
                    editor.putString("idLivre_$index", book.getString("id"))

                }
                // All fields of the batch are written together, asynchronously.
                editor.apply()
            }
            .addOnFailureListener { exception ->

            }
    }
}
