// Stands in for com.google.firebase.firestore.FirebaseFirestore: one in-memory database per process.
// Documents keep the order they were first written in; data enters only through DocumentReference.set.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper

class FirebaseFirestore private constructor() {
    private val collections = LinkedHashMap<String, LinkedHashMap<String, Map<String, Any?>>>()
    private val checks = mutableListOf<Runnable>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    @Synchronized
    internal fun documents(collection: String): List<Pair<String, Map<String, Any?>>> =
        collections[collection]?.map { it.key to it.value }.orEmpty()

    @Synchronized
    internal fun document(collection: String, id: String): Map<String, Any?>? = collections[collection]?.get(id)

    internal fun write(collection: String, id: String, data: Map<String, Any?>, merge: Boolean) {
        val pending = synchronized(this) {
            val docs = collections.getOrPut(collection) { LinkedHashMap() }
            val old = if (merge) docs[id].orEmpty() else emptyMap()
            // Merges only top-level fields and replaces nested maps whole, whereas real
            // SetOptions.merge() merges nested maps field by field.
            docs[id] = LinkedHashMap(old).apply { putAll(data) }
            checks.toList()
        }
        pending.forEach { post(it) }
    }

    // Delivers read() on the main thread now, then again after each write that changes it.
    internal fun <T> listen(read: () -> T, deliver: (T) -> Unit): ListenerRegistration {
        var active = true
        var last: Any? = Any()
        val check = Runnable {
            if (active) {
                val now = read()
                if (now != last) {
                    last = now
                    deliver(now)
                }
            }
        }
        synchronized(this) { checks.add(check) }
        post(check)
        return ListenerRegistration {
            active = false
            synchronized(this) { checks.remove(check) }
        }
    }

    private fun post(r: Runnable) {
        Handler(Looper.getMainLooper()).post(r)
    }

    companion object {
        private val instance = FirebaseFirestore()

        /**
         * Needs no initialised FirebaseApp, unlike the real getInstance(), which throws without
         * one.
         */
        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}
