/*
 * Hosts the presentation screen by enabling edge-to-edge drawing, setting its layout and then
 * finding the NavHostFragment in it. The cast throws if nav_host_fragment is missing or is not a
 * NavHostFragment.
 */
package com.calranex.papersbook

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

class GestionPresentationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_gestion_presentation)

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.findNavController()

    }
}
