/*
 * Hosts the bottom-navigation screen and runs three jobs at start: an app update check through
 * Play, forwarding of a "BOOK_ID" extra to DetailBookActivity, and a subscription check through
 * Play Billing. On the billing side, setupBillingClient connects first. Only after setup reports
 * OK does checkSubscriptionStatus query subscriptions. handlePurchases is reached from that query
 * and from the purchase listener, and it writes "ACTIVE" and "EXPIRATION_TIME" into the
 * "ETAT_ABONNEMENT" preferences. sharedPreferences must be assigned before any billing callback
 * runs, which is why onCreate assigns it just before setupBillingClient.
 */
package com.calranex.papersbook

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.calranex.papersbook.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var billingClient: BillingClient
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Both update flows launch with this code, and onActivityResult matches on it.
     */
    private val UPDATE_REQUEST_CODE = 100 // Code de requête pour la mise à jour

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Initialiser le gestionnaire de mise à jour
        appUpdateManager = AppUpdateManagerFactory.create(this)

        // Vérifier les mises à jour au démarrage de l'application
        checkForAppUpdate()





        // This handles the extra at creation, and onNewIntent does the same for intents delivered
        // to an instance that already exists.
        intent.getStringExtra("BOOK_ID")?.let { openBookDetails(it) }
        // Initialiser les préférences partagées
        sharedPreferences = getSharedPreferences("ETAT_ABONNEMENT", MODE_PRIVATE)

        // Configurer la BillingClient
        setupBillingClient()

        val navView: BottomNavigationView = binding.navView

        val navController = findNavController(R.id.nav_host_fragment_activity_main)


        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration =  AppBarConfiguration(setOf(
            R.id.navigation_accueil, R.id.navigation_explore, R.id.navigation_librairie
        ))
        navView.setupWithNavController(navController)



    }

    private fun setupBillingClient() {
        // The listener forwards purchase updates only when the result is OK and the list is
        // non-null, so cancellations and errors change no stored state.
        billingClient = BillingClient.newBuilder(this)
            .setListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    handlePurchases(purchases)
                }
            }
            .enablePendingPurchases()
            .build()

        // The connection is asynchronous, so the subscription check runs later in the callback and
        // only if setup succeeded. A disconnection is ignored.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    checkSubscriptionStatus()
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun checkSubscriptionStatus() {
        // When the query returns an empty list, only "ACTIVE" is set to false. "EXPIRATION_TIME"
        // stays as it was and PaiementActivity is not opened. A non-empty list with no PURCHASED
        // entry goes through handlePurchases instead, which does open PaiementActivity.
        billingClient.queryPurchasesAsync("subs") { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (purchases.isNotEmpty()) {
                    handlePurchases(purchases)
                } else {
                    sharedPreferences.edit().putBoolean("ACTIVE", false).apply()
                }
            }
        }
    }

    private fun openBookDetails(bookId: String) {
        val intent = Intent(this, DetailBookActivity::class.java)
        intent.putExtra("BOOK_ID", bookId)
        startActivity(intent)
    }

    /**
     * Each PURCHASED entry sets the expiry to its purchaseTime plus 2,592,000,000 ms (30 days),
     * and the last such entry in the list wins. For example, a purchaseTime of 1,000,000,000 gives
     * 3,592,000,000. A list holding only pending purchases stores false and 0.
     */
    private fun handlePurchases(purchases: List<Purchase>) {
        var isActive = false
        var expirationTime: Long = 0

        for (purchase in purchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                expirationTime = purchase.purchaseTime + 30L * 24 * 60 * 60 * 1000 // 30 jours
                isActive = true
            }
        }

        // Mettre à jour l'état et l'heure d'expiration dans les préférences partagées
        sharedPreferences.edit()
            .putBoolean("ACTIVE", isActive)
            .putLong("EXPIRATION_TIME", expirationTime)
            .apply()

        // The toast shows on every call, including calls made by the purchase listener.
        Toast.makeText(this, if (isActive) "Abonnement actif" else "Aucun abonnement actif", Toast.LENGTH_LONG).show()

        if (!isActive) {
            startActivity(Intent(this, PaiementActivity::class.java))
        }
    }


    // Méthode pour vérifier les mises à jour de l'application
    private fun checkForAppUpdate() {
        val updateInfoTask = appUpdateManager.appUpdateInfo

        updateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // IMMEDIATE is chosen only when FLEXIBLE is not allowed. If both are allowed,
                // FLEXIBLE is used.
                val isImmediateUpdate = !appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    if (isImmediateUpdate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE,
                    this,
                    UPDATE_REQUEST_CODE
                )
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // This restarts an immediate update that is already in progress when the user comes back
        // to the activity, so the update screen is shown again.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    UPDATE_REQUEST_CODE
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK, including the user cancelling, shows the failure toast.
        if (requestCode == UPDATE_REQUEST_CODE && resultCode != RESULT_OK) {
            // Prévenir l'utilisateur si la mise à jour n'a pas abouti
            Toast.makeText(this, "Échec de la mise à jour.", Toast.LENGTH_SHORT).show()
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.getStringExtra("BOOK_ID")?.let { openBookDetails(it) }
    }

}
