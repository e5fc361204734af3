/*
 * Shows a paywall screen where the user picks a monthly or yearly subscription card, then buys it
 * through Google Play Billing. onCreate binds the views, marks the monthly card as chosen and
 * connects the billing client. Once that connection succeeds, the existing subscriptions are
 * checked and the prices of both products are fetched into the two price labels. Continue looks up
 * the chosen product again and launches the purchase flow. Results come back through
 * onPurchasesUpdated, which acknowledges new purchases and records the outcome as the ACTIVE
 * boolean in the ETAT_ABONNEMENT shared preferences.
 */
package com.calranex.papersbook

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * PaiementActivity used to handle subscription payments through Google Play Billing
 */
class PaiementActivity : AppCompatActivity(), PurchasesUpdatedListener {
    /**
     * Built in onCreate with this activity as its purchases listener, so every purchase-flow
     * result arrives in onPurchasesUpdated.
     */
    private lateinit var billingClient: BillingClient
    private lateinit var tvYearlyDiscount: TextView
    private lateinit var tvMonthlyDiscount: TextView

    private lateinit var idLayoutMonthly: LinearLayout
    private lateinit var idLayoutYearly: LinearLayout

    private lateinit var idProgressBarMonth: ProgressBar
    private lateinit var idProgressBarYear: ProgressBar

    /**
     * drawableblue is the badge background for the chosen card and drawable_2 the one for the
     * other card; both are cast to GradientDrawable, so the resources must be shape drawables.
     */
    private lateinit var drawableblue : GradientDrawable
    private lateinit var drawable_2: GradientDrawable

    private lateinit var yearlyPrice : TextView
    private lateinit var monthlyPrice : TextView

    /**
     * Holds the view id of the chosen card, and only setActiveBackground writes it; the Continue
     * button maps this id to a product id.
     */
    private var activeLayout = R.id.id_layout_monthly

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.paiement_main)

        drawable_2 = resources.getDrawable(R.drawable.background_raid,theme) as GradientDrawable
        drawableblue = resources.getDrawable(R.drawable.background_raid_blue,theme) as GradientDrawable

        // Pending purchases are enabled, so handlePurchase can receive purchases that are not yet
        // PURCHASED.
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        idLayoutMonthly = findViewById(R.id.id_layout_monthly)
        idLayoutYearly = findViewById(R.id.id_layout_yearly)

        val reduceActivity = findViewById<ImageView>(R.id.idCloseActivity)
        val btnContinue = findViewById<Button>(R.id.btnContinue)
        val actRestore = findViewById<TextView>(R.id.ActRestore)
        val tvPrivacyPolicy = findViewById<TextView>(R.id.tv_privacy_policy)

        idProgressBarMonth = findViewById(R.id.progressBarMonth)
        idProgressBarYear = findViewById(R.id.progressBarYear)

        monthlyPrice = findViewById(R.id.tv_monthly_price)
        yearlyPrice = findViewById(R.id.tv_yearly_price)
        tvYearlyDiscount = findViewById(R.id.tv_yearly_discount)
        tvMonthlyDiscount = findViewById(R.id.tv_monthly_discount)

        reduceActivity.setOnClickListener {
            finish()
        }

        tvPrivacyPolicy.setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/2024/03/25/regles-de-confidentialite/"))
            startActivity(browserIntent)
        }

        // Restore recreates the activity, which runs onCreate again and so reconnects billing and
        // re-runs checkExistingPurchases.
        actRestore.setOnClickListener(){
            recreate()
        }

        // Marks the monthly card as chosen at start, which also sets activeLayout to its id.
        setActiveBackground(idLayoutMonthly, tvMonthlyDiscount) // Activer "Monthly" par défaut
        tvMonthlyDiscount.setTextColor(getColor(R.color.white))

        // Each card click styles one card as chosen and the other as not, keeping the two cards
        // and activeLayout consistent.
        idLayoutMonthly.setOnClickListener {
            setActiveBackground(idLayoutMonthly, tvMonthlyDiscount)
            setDeactiveBackground(idLayoutYearly, tvYearlyDiscount)
        }

        idLayoutYearly.setOnClickListener {
            setActiveBackground(idLayoutYearly, tvYearlyDiscount)
            setDeactiveBackground(idLayoutMonthly, tvMonthlyDiscount)
        }

        // The product ids here must match those queried in fetchProductDetails; for example, with
        // the yearly card chosen, the year progress bar is shown and "id_abonnement_annee_new" is
        // purchased.
        btnContinue.setOnClickListener {
            when (activeLayout) {
                R.id.id_layout_monthly -> {
                    idProgressBarMonth.visibility = ProgressBar.VISIBLE
                    initiatePurchase("id_abonnement_mois_new")
                }
                R.id.id_layout_yearly -> {
                    idProgressBarYear.visibility = ProgressBar.VISIBLE
                    initiatePurchase("id_abonnement_annee_new")
                }
                else -> Log.e("PaiementActivity", "Aucun layout sélectionné")
            }
        }

        // Called last, after all views are bound, because the billing callbacks write to the price
        // labels.
        connectBillingClient()
    }

    /**
     * The parameter activeLayout shadows the field, so this.activeLayout is needed to store the
     * chosen card's id.
     */
    private fun setActiveBackground(activeLayout: LinearLayout, textView: TextView) {
        activeLayout.setBackgroundResource(R.drawable.subscription_background)
        textView.setTextColor(getColor(R.color.white))
        textView.background = drawableblue
        this.activeLayout = activeLayout.id
    }

    /**
     * Only restyles the card and does not touch the activeLayout field.
     */
    private fun setDeactiveBackground(activeLayout: LinearLayout, textView: TextView) {
        activeLayout.setBackgroundResource(R.drawable.subscription_background_black)
        textView.setTextColor(getColor(R.color.color_papers))
        textView.background = drawable_2
        textView.background = drawable_2
    }

    /**
     * Both follow-up queries run only on an OK setup result; any other code is only logged, and so
     * is a disconnection.
     */
    private fun connectBillingClient() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        checkExistingPurchases()
                        fetchProductDetails()
                    }
                    else -> Log.e("BillingError", "Erreur de connexion: ${billingResult.debugMessage}")
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.w("BillingError", "Service de facturation déconnecté")
            }
        })
    }

    /**
     * Queries both subscription products in a single request and fills in each price label as its
     * product is returned.
     */
    private fun fetchProductDetails() {
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("id_abonnement_mois_new")
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("id_abonnement_annee_new")
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                for (productDetails in productDetailsList) {
                    // Reads the formatted price of the first pricing phase of the first offer; any
                    // missing level gives null.
                    val price = productDetails.subscriptionOfferDetails
                        ?.get(0)  // Prends la première offre
                        ?.pricingPhases?.pricingPhaseList?.get(0)  // Prends la première phase de prix
                        ?.formattedPrice

                    // When price is null, the label keeps its layout text. For example, a monthly
                    // formattedPrice of "4,99 $" sets the label to "Mensuel", then a line break,
                    // then " 4,99 $ USD".
                    if (price != null) {
                        when (productDetails.productId) {
                            "id_abonnement_annee_new" -> {
                                yearlyPrice.text = "Annuel\n $price USD"
                            }

                            "id_abonnement_mois_new" -> {
                                monthlyPrice.text = "Mensuel\n $price USD"
                            }
                        }

                    }
                }
            } else {
                // A failed query or an empty product list sets both labels to "Non disponible".
                Log.e("BillingError", "Erreur lors de la récupération des détails du produit: ${billingResult.debugMessage}")
                monthlyPrice.text = "Non disponible"
                yearlyPrice.text = "Non disponible"
            }
        }
    }

    /**
     * Looks up a single product and launches the purchase flow with its first subscription offer;
     * if there are no offers, the offer token falls back to an empty string.
     */
    private fun initiatePurchase(productId: String) {
        // Construire la liste des produits à interroger
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        // Paramètres pour la requête des détails de produit
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // Interroger les détails des produits
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult: BillingResult, productDetailsList: List<ProductDetails> ->
            // Vérifier si la réponse est validé et que la liste de produits n'est pas vide
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                // Prendre le premier produit de la liste
                val productDetails = productDetailsList[0]

                // Obtenir le jeton de la première offre d'abonnement
                val pricingPhase = productDetails.subscriptionOfferDetails?.get(0)?.offerToken ?: ""

                // Construire les paramètres de flux de facturation
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                        listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(pricingPhase)
                                .build()
                        )
                    )
                    .build()

                // Cacher la barre de progression lors du lancement du flux de facturation
                idProgressBarMonth.visibility = View.GONE
                // Both progress bars are hidden, whichever one Continue showed, just before the
                // billing screen opens.
                idProgressBarYear.visibility = View.GONE

                // Lancer le flux de facturation
                billingClient.launchBillingFlow(this, billingFlowParams)
            } else {
                // Journaliser l'erreur
                Log.e("BillingError", "Erreur lors de la récupération des détails du produit: ${billingResult.debugMessage}")
            }
        }
    }

    /**
     * Receives the result of every purchase flow launched by this client.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.d("BillingDebug", "onPurchasesUpdated: ${billingResult.responseCode}, ${billingResult.debugMessage}")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // On OK, each purchase is passed to handlePurchase; a null list is skipped by the
                // safe call.
                purchases?.forEach { purchase ->
                    Log.d("BillingDebug", "Purchase: ${purchase.products}")
                    handlePurchase(purchase)
                }
            }

            // A user cancel writes ACTIVE as false, whatever the stored value was before.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Log.d("BillingDebug", "Achat annulé par l'utilisateur")
                val sharedPreferences = getSharedPreferences("ETAT_ABONNEMENT", MODE_PRIVATE)
                sharedPreferences.edit().putBoolean("ACTIVE", false).apply()
            }

            else -> {
                Log.e("BillingError", "Erreur lors de l'achat: ${billingResult.debugMessage}")
            }
        }
    }

    /**
     * Acts only on a purchase that is PURCHASED and not yet acknowledged; pending and
     * already-acknowledged purchases leave the preferences unchanged.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            // ACTIVE is set to true only after Play confirms the acknowledgement; a failure is
            // only logged.
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val sharedPreferences = getSharedPreferences("ETAT_ABONNEMENT", MODE_PRIVATE)
                    sharedPreferences.edit().putBoolean("ACTIVE", true).apply()
                } else {
                    Log.e("BillingError", "Erreur lors de la reconnaissance de l'achat: ${billingResult.debugMessage}")
                }
            }
        }
    }

    /**
     * Asks Play for the subscriptions this account currently holds; the preference is written only
     * in the true case.
     */
    private fun checkExistingPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS) { billingResult, purchases ->
            when {
                // Any returned subscription sets ACTIVE to true, whatever its purchase state.
                billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases.isNotEmpty() -> {
                    val sharedPreferences = getSharedPreferences("ETAT_ABONNEMENT", MODE_PRIVATE)
                    sharedPreferences.edit().putBoolean("ACTIVE", true).apply()
                }
                // An empty list is logged as no active subscription, even when the response code
                // is not OK, because this branch does not check the code.
                purchases.isEmpty() -> {
                    Log.i("BillingInfo", "Aucun abonnement actif")
                }
                else -> {
                    Log.e("BillingError", "Erreur lors de la vérification des abonnements")
                }
            }
        }
    }
}
