/*
 * Acts as a settings hub: once the layout is set, three rows each open another activity (payment,
 * subscription management, app version) through a plain intent with no extras, and the back image
 * calls finish so the previous screen returns. Nothing is read from or sent back to the caller,
 * and no state is kept between clicks.
 */
package com.calranex.papersbook

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

class ProfilSettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_profil_setting)

        findViewById<LinearLayout>(R.id.idPaiementLayout).setOnClickListener {
            val intent = Intent(this, PaiementActivity::class.java)
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.subscriptionManager).setOnClickListener {
            val intent = Intent(this, SubscriptionManagerActivity::class.java)
            startActivity(intent)
        }
        findViewById<ImageView>(R.id.idButtonBackProfile).setOnClickListener{
            finish()
        }
        findViewById<LinearLayout>(R.id.versionApp).setOnClickListener{
            val intent = Intent(this, VersionAppActivity::class.java)
            startActivity(intent)
        }
    }
}
