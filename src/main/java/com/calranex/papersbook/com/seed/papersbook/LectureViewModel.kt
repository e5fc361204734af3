/*
 * Holds one text string for a reading screen, replaced whole by each setFullText call.
 */
package com.calranex.papersbook.com.seed.papersbook

import androidx.lifecycle.ViewModel

class LectureViewModel : ViewModel() {

    private var fullText: String = ""

    fun setFullText(text: String) {
        fullText = text
    }
}
