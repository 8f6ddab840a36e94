package centra.com.srigurugranthsahibji.iap

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import centra.com.srigurugranthsahibji.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class iap__ing : AppCompatActivity(), PurchasesUpdatedListener {

    private lateinit var billingClient: BillingClient

    var TAG="iaping"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iap__ing)

        // Pending purchases are enabled before build(), and this activity is registered to receive
        // purchase updates.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        // The connection completes asynchronously. Products are queried only once setup reports
        // OK, and any other response code leaves the client unused. A disconnect is only logged,
        // with no reconnect.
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

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        TODO("Not yet implemented")
    }

    private fun queryOneTimeProducts() {
        // Not implemented yet
    }
}
