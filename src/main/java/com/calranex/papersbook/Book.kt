/*
 * Immutable record of one book, as shown in lists and passed between screens.
 */
package com.calranex.papersbook

data class Book(
    val coverUrl: String,
    val title: String,
    val summary: String,
    val pdfUrl: String,
    val note: String,
    val id: String
)
