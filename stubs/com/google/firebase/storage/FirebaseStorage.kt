// Stands in for com.google.firebase.storage (Firebase.storage, FirebaseStorage, StorageReference):
// getFile copies the bytes at the reference's URL (http or file) into the file.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.Firebase
import java.io.File
import java.net.URL

val Firebase.storage: FirebaseStorage get() = FirebaseStorage.instance

class FirebaseStorage private constructor() {
    /**
     * Any string is accepted, so a bad URL fails only later in getFile, unlike Firebase, which
     * throws IllegalArgumentException here.
     */
    fun getReferenceFromUrl(fullUrl: String) = StorageReference(fullUrl)

    internal companion object {
        val instance = FirebaseStorage()
    }
}

class StorageReference internal constructor(private val url: String) {
    // Completes with the file once written, or fails with the exception that stopped the copy.
    fun getFile(destinationFile: File): Task<File> {
        val source = TaskCompletionSource<File>()
        Thread {
            try {
                URL(url).openStream().use { input -> destinationFile.outputStream().use { input.copyTo(it) } }
                source.setResult(destinationFile)
            } catch (e: Exception) {
                source.setException(e)
            }
        }.start()
        return source.task
    }
}
