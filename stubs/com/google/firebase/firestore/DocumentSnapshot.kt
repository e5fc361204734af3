// Stands in for com.google.firebase.firestore's snapshots, SetOptions, ListenerRegistration and
// FirebaseFirestoreException.
package com.google.firebase.firestore

open class DocumentSnapshot internal constructor(val id: String, private val data: Map<String, Any?>?) {
    fun exists() = data != null

    fun get(field: String): Any? = data?.get(field)

    // Throws ClassCastException when the value is not a string.
    fun getString(field: String) = get(field) as String?

    fun getLong(field: String) = (get(field) as Number?)?.toLong()
}

class QueryDocumentSnapshot internal constructor(id: String, data: Map<String, Any?>) : DocumentSnapshot(id, data)

class QuerySnapshot internal constructor(private val docs: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    val documents: List<DocumentSnapshot> get() = docs

    val isEmpty: Boolean get() = docs.isEmpty()

    override fun iterator() = docs.iterator()
}

class SetOptions private constructor() {
    companion object {
        @JvmStatic
        fun merge() = SetOptions()
    }
}

fun interface ListenerRegistration {
    fun remove()
}

/**
 * Holds only a message; the real exception also carries a Code.
 */
class FirebaseFirestoreException(message: String) : Exception(message)
