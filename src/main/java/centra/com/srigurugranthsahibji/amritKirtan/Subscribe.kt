/*
 * Sets up a Play Billing client when the screen opens and, once it connects, fetches the one
 * in-app product and opens its purchase flow at once. The store reports the outcome to
 * onPurchasesUpdated, which sets the proUser preference to true for each purchased item and
 * acknowledges any that are not yet acknowledged. The client must be built in onCreate before
 * startConnection, and the product query runs only after setup reports OK. A failed setup or a
 * dropped connection only logs.
 */
package centra.com.srigurugranthsahibji.amritKirtan

import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import centra.com.srigurugranthsahibji.R
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

class Subscribe : AppCompatActivity(), PurchasesUpdatedListener {

    private lateinit var billingClient: BillingClient

    var TAG="iaping"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iap__ing)

        // The listener is this activity, so every purchase result comes back through
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    Log.i(TAG, "Billing client successfully set up")
                    queryOneTimeProducts()
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.i(TAG, "Billing service disconnected")
            }
        })


    }

    /**
     * A completed purchase makes the user pro and is acknowledged; anything else leaves pro off.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // A cancelled or failed flow, or a null list, ends here without writing proUser, so a
        // value saved earlier is left as it was.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            Log.i(TAG, "Purchase not completed: " + billingResult.responseCode)
            return
        }
        for (purchase in purchases) {
            // Pending purchases are skipped, so pro is granted only for a purchase whose payment
            // has completed.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("proUser", true).apply()
            // Only purchases not yet acknowledged are acknowledged, and the result is only logged.
            if (!purchase.isAcknowledged) {
                billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                ) { Log.i(TAG, "Acknowledged: " + it.responseCode) }
            }
        }
    }

    /**
     * Asks the store for the pro product and opens its purchase flow.
     */
    private fun queryOneTimeProducts() {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(PRO_PRODUCT).setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        ) { result, details ->
            val productDetails = details.firstOrNull()
            // An error code, or an empty details list (no product with this id), returns without
            // showing any purchase flow.
            if (result.responseCode != BillingClient.BillingResponseCode.OK || productDetails == null) return@queryProductDetailsAsync
            val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()
            // Runs the flow through runOnUiThread so it starts on the main thread, whichever
            // thread delivered this callback.
            runOnUiThread {
                billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build())
            }
        }
    }

    companion object {
        /**
         * The product id that queryOneTimeProducts asks for, as an INAPP (one-time) product.
         */
        const val PRO_PRODUCT = "pro_user"
    }
}
