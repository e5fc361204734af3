package com.calranex.papersbook

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Stores up to three random accepted books in "fetchTreeBookPrefs" under keys suffixed with
 * indexes 0 to 2.
 */
class FetchBooksWorker (context: Context, workerParams: WorkerParameters): Worker(context, workerParams){
    override fun doWork(): Result {
        val context = applicationContext
        fetchTreeBookFromFirestore(context)
        return Result.success()
    }

    private fun fetchTreeBookFromFirestore(context: Context) {

        val firestore = FirebaseFirestore.getInstance()

        firestore.collection("livres")
            .whereEqualTo("verdict","accepted")
            .whereEqualTo("hauteur", "reader@mail.example")
            .get()
            .addOnSuccessListener { result ->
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
