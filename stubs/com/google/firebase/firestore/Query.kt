// Stands in for com.google.firebase.firestore.Query, CollectionReference and DocumentReference,
// reading and writing the in-memory FirebaseFirestore.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class Query internal constructor(
    internal val db: FirebaseFirestore,
    internal val path: String,
    private val filters: List<(Map<String, Any?>) -> Boolean> = emptyList(),
    private val max: Int = Int.MAX_VALUE
) {
    private fun where(test: (Map<String, Any?>) -> Boolean) = Query(db, path, filters + test, max)

    fun whereEqualTo(field: String, value: Any?) = where { it.containsKey(field) && it[field] == value }

    // Like Firestore, an 'in' filter takes at most 30 values.
    fun whereIn(field: String, values: List<Any?>): Query {
        require(values.size <= 30) { "whereIn takes at most 30 values, got ${values.size}" }
        return where { it.containsKey(field) && it[field] in values }
    }

    /**
     * A limit of zero gives an empty result in this stub, unlike Firestore, which throws for a
     * limit that is not positive.
     */
    fun limit(limit: Long) = Query(db, path, filters, limit.toInt())

    private fun read() = db.documents(path).filter { (_, data) -> filters.all { it(data) } }.take(max)

    private fun snapshot(docs: List<Pair<String, Map<String, Any?>>>) =
        QuerySnapshot(docs.map { QueryDocumentSnapshot(it.first, it.second) })

    /**
     * The task is already complete when returned, unlike Firestore, which completes it
     * asynchronously.
     */
    fun get(): Task<QuerySnapshot> = Tasks.forResult(snapshot(read()))

    fun addSnapshotListener(listener: (QuerySnapshot?, FirebaseFirestoreException?) -> Unit): ListenerRegistration =
        db.listen(::read) { listener(snapshot(it), null) }
}

class CollectionReference internal constructor(db: FirebaseFirestore, path: String) : Query(db, path) {
    fun document(documentPath: String) = DocumentReference(db, path, documentPath)
}

class DocumentReference internal constructor(
    private val db: FirebaseFirestore,
    private val collection: String,
    val id: String
) {
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(id, db.document(collection, id)))

    // The only SetOptions is merge(): with it the fields not in data are kept.
    fun set(data: Map<String, Any?>, options: SetOptions? = null): Task<Void?> {
        db.write(collection, id, data, options != null)
        return Tasks.forResult(null)
    }

    fun addSnapshotListener(listener: (DocumentSnapshot?, FirebaseFirestoreException?) -> Unit): ListenerRegistration =
        db.listen({ db.document(collection, id) }) { listener(DocumentSnapshot(id, it), null) }
}
