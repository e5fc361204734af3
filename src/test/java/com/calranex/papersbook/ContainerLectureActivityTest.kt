/*
 * Checks the reading screen's bottom bar. The voice fragment gets the four book extras as
 * arguments, the text tab shows a resumed text fragment, and returning to voice builds a fresh
 * fragment with the same arguments.
 */
package com.calranex.papersbook

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContainerLectureActivityTest {

    @Before
    fun setUp() = resetFirestore()

    @Test
    fun bottomBarSwitchesBetweenVoiceWithTheBookAndText() {
        // The book carries textLecture, so the text fragment has text to load.
        writeBook("b1", "Atomic Habits", mapOf("textLecture" to "Une phrase. Une autre."))
        val intent = Intent(app, ContainerLectureActivity::class.java)
            .putExtra("PDF_URL", "http://127.0.0.1:1/b1.pdf").putExtra("IMAGE_URL", "")
            .putExtra("BOOK_ID", "b1").putExtra("BOOK_NAME", "Atomic Habits")
        val activity = Robolectric.buildActivity(ContainerLectureActivity::class.java, intent).setup().get()
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        fun voiceArgs(): List<String?> {
            // Fragment transactions commit asynchronously, so the container is polled until the
            // voice fragment is in place.
            idleUntil { shown() is LectureVocalePdfFragment }
            val args = shown()!!.requireArguments()
            return listOf("PDF_URL", "IMAGE_URL", "BOOK_ID", "BOOK_NAME").map { args.getString(it) }
        }
        val expected = listOf("http://127.0.0.1:1/b1.pdf", "", "b1", "Atomic Habits")
        assertEquals(expected, voiceArgs())

        activity.findViewById<android.view.View>(R.id.idLectureTexte).performClick()
        idleUntil { shown() is LectureTexteFragment }
        assertTrue(shown()!!.isResumed)

        activity.findViewById<android.view.View>(R.id.idLectureVocale).performClick()
        // The arguments are read again from the activity's intent, so they match the first ones.
        assertEquals(expected, voiceArgs())
    }
}
