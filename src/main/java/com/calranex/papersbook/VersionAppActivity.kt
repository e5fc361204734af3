/*
 * Shows an about screen with the app's version name, a back button that closes it, and an
 * underlined link that opens the privacy policy page in whatever app handles web URLs. The layout
 * is drawn edge to edge and then padded by the system bar insets.
 */
package com.calranex.papersbook

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class VersionAppActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_version_app)
        // Pads the root view by the status and navigation bar sizes so content is not drawn under
        // them; the insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val ic_back_btn = findViewById<ImageView>(R.id.idButtonBackVersion)
        val versionTextView = findViewById<TextView>(R.id.idVersionApp)

        ic_back_btn.setOnClickListener {
            finish()
        }

        // Lien vers la politique de confidentialité
        val privacyPolicyTextView = findViewById<TextView>(R.id.privacyPolicyTextView)
        // ORs in the underline flag so existing paint flags are kept.
        privacyPolicyTextView.paintFlags = privacyPolicyTextView.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG

        privacyPolicyTextView.setOnClickListener {
            val privacyPolicyUrl = "https://privacy.example/regles-de-confidentialite/"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(privacyPolicyUrl)
            startActivity(intent)
        }

        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            val versionCode = pInfo.longVersionCode

            // A versionName of "1.2" is shown as "Version: 1.2".
            versionTextView.text = "Version: $version"
        } catch (e: PackageManager.NameNotFoundException) {
            // On failure the text view keeps whatever text the layout gave it.
            e.printStackTrace()
        }
    }
}
