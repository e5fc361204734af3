/*
 * Hosts the reading screen, whose bottom bar swaps one fragment container between a voice fragment
 * and a text fragment. Every tap on the voice button builds a fresh voice fragment from the extras
 * of the launching intent, so it always gets the same book; the text fragment gets no arguments.
 */
package com.calranex.papersbook

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calranex.papersbook.databinding.ActivityContainerLectureBinding

class ContainerLectureActivity : AppCompatActivity() {

    private lateinit var binding: ActivityContainerLectureBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerLectureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After recreation the fragment manager restores the fragment already in the container, so
        // only a first creation adds the voice fragment.
        if (savedInstanceState == null) {
            showFragment(createLectureVocaleFragment())
        }

        binding.bottomNavigation.idLectureVocale.setOnClickListener {
            showFragment(createLectureVocaleFragment())
        }

        binding.bottomNavigation.idLectureTexte.setOnClickListener {
            showFragment(LectureTexteFragment())
        }
    }

    // Le fragment vocal reçoit les informations du livre passées par DetailBookActivity
    private fun createLectureVocaleFragment(): Fragment {
        // An extra missing from the intent is stored in the bundle as a null string.
        val args = Bundle()
        args.putString("PDF_URL", intent.getStringExtra("PDF_URL"))
        args.putString("IMAGE_URL", intent.getStringExtra("IMAGE_URL"))
        args.putString("BOOK_ID", intent.getStringExtra("BOOK_ID"))
        args.putString("BOOK_NAME", intent.getStringExtra("BOOK_NAME"))

        val fragment = LectureVocalePdfFragment()
        fragment.arguments = args
        return fragment
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }
}
