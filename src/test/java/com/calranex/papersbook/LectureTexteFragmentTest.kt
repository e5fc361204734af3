/*
 * Opens ContainerLectureActivity for book b1, switches to its text tab and checks what
 * LectureTexteFragment shows. The text comes from the full_text entry of LecturePrefs; with no
 * entry, the fragment shows the lost-text image over an empty text view.
 */
package com.calranex.papersbook

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LectureTexteFragmentTest {

    @Before
    fun setUp() = resetFirestore()

    // Opens the listening screen and switches to the text tab with the bottom bar.
    private fun openTextTab(): View {
        val intent = Intent(app, ContainerLectureActivity::class.java).putExtra("BOOK_ID", "b1").putExtra("BOOK_NAME", "Le Livre")
        val activity = Robolectric.buildActivity(ContainerLectureActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.idLectureTexte).performClick()
        // Runs the tab's fragment transaction now so the fragment container already holds
        // LectureTexteFragment when it is looked up.
        activity.supportFragmentManager.executePendingTransactions()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        return (fragment as LectureTexteFragment).requireView()
    }

    @Test
    fun showsTheSavedText() {
        // commit rather than apply writes synchronously, so the value is stored before the
        // activity starts.
        prefs("LecturePrefs").edit().putString("full_text", "Première phrase. Deuxième phrase.").commit()
        val view = openTextTab()
        assertEquals("Première phrase. Deuxième phrase.", view.findViewById<TextView>(R.id.scrollableTextView).text.toString())
        // GONE, not merely invisible, once text is present.
        assertEquals(View.GONE, view.findViewById<View>(R.id.imageLostLectureTexte).visibility)
    }

    @Test
    fun withoutSavedTextShowsTheLostTextView() {
        val view = openTextTab()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.imageLostLectureTexte).visibility)
        assertEquals("", view.findViewById<TextView>(R.id.scrollableTextView).text.toString())
    }
}
