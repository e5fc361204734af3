package com.calranex.papersbook

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.calranex.papersbook.databinding.ActivitySpashScreenBinding

@SuppressLint("CustomSplashScreen")
class SplashScreen : AppCompatActivity() {

    private lateinit var binding: ActivitySpashScreenBinding

    // Pour gérer l'état réel et l'interface utilisateur on utilise ces
    // variables qui changent en fonction du temps écoulé.
    private var isFullscreen: Boolean = false
    private lateinit var fullscreenContentControls: LinearLayout
    /**
     * Bound to the looper of the thread that constructs the activity. The !! throws if that thread
     * has no looper.
     */
    private val hideHandler = Handler(Looper.myLooper()!!)

    @SuppressLint("InlinedApi")
    private val hideRunnable = Runnable { hide() }

    @SuppressLint("InlinedApi", "ObsoleteSdkInt")
    private val showPart2Runnable = Runnable {
        // Delayed display of UI elements
        supportActionBar?.show()
        fullscreenContentControls.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpashScreenBinding.inflate(layoutInflater)
        setContentView( binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        isFullscreen = true
        val sharedPreferences = getSharedPreferences("user_preferences", Context.MODE_PRIVATE)
        // A missing key reads as true, so a fresh install goes to the presentation screen.
        val isFirstLaunch = sharedPreferences.getBoolean("is_first_launcher", true)

        // Ouvre le nouvel écran après 3 secondes
        hideHandler.postDelayed({
            // Runs 3000 ms after onCreate, on the same handler as the hide callbacks.
            if (isFirstLaunch) {
                // premier lancement de l'app
                val intent = Intent(this, GestionPresentationActivity::class.java)
                startActivity(intent)
            } else {
                val mDynamicLinksInstance = FirebaseDynamicLinks.getInstance()
                // The intent here is the one that launched this activity, since the local intent
                // above is scoped to the other branch.
                mDynamicLinksInstance.getDynamicLink(intent)
                    .addOnSuccessListener { pendingDynamicLinkData ->
                        // Si un lien dynamique est détecté, on l'utilise pour ouvrir l'écran principal
                        //La recuperation de l'id du livre partagé se passe ici
                        val deepLink = pendingDynamicLinkData?.link
                        // bookId stays null when there is no link data or no bookId parameter, and
                        // MainActivity then gets a null BOOK_ID extra.
                        val bookId = deepLink?.getQueryParameter("bookId")

                        val intent = Intent(this, MainActivity::class.java)
                        intent.putExtra("BOOK_ID", bookId)
                        startActivity(intent)
                        finish()
                    }
                    .addOnFailureListener {
                        // Si aucun lien dynamique n'est détecté, on ouvre normalement l'écran principal
                        val intent = Intent(this, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
            }

            finish()
        }, 3000)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Trigger the initial hide() shortly after the activity has been
        // created, to briefly hint to the user that UI controls
        // are available.
        delayedHide(100)
    }

    /**
     * Cancels any pending showPart2Runnable so the action bar and controls do not reappear after
     * hiding.
     */
    private fun hide() {
        // Hide UI first
        supportActionBar?.hide()
        isFullscreen = false
        hideHandler.removeCallbacks(showPart2Runnable)
    }

    
    /**
     * Removing before posting keeps at most one pending hide, so a second call restarts the delay.
     */
    private fun delayedHide(delayMillis: Int) {
        hideHandler.removeCallbacks(hideRunnable)
        hideHandler.postDelayed(hideRunnable, delayMillis.toLong())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending next-screen callback, so leaving before the 3 s opens nothing.
        hideHandler.removeCallbacksAndMessages(null)
    }
}
