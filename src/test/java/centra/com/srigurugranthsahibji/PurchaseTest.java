/*
 * Feeds the Subscribe screen's purchase callback three updates in turn: a cancel, a pending
 * purchase, and a completed one. After each it reads the proUser preference, and only the
 * completed purchase may set it to true. Before any of these, the preference is read once after
 * setup to confirm the store answered that nothing is paid.
 */
package centra.com.srigurugranthsahibji;

import android.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import centra.com.srigurugranthsahibji.amritKirtan.Subscribe;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * Wraps a billing response code in the BillingResult form that onPurchasesUpdated receives.
     */
    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** A purchase as the store reports it in its JSON: state 0 purchased, 4 pending. */
    private static Purchase purchase(int state) throws JSONException {
        // The product id comes from Subscribe.PRO_PRODUCT so that the purchase names the screen's
        // own product. Token and signature are short fixed values, and acknowledged is true.
        return new Purchase("{\"productId\":\"" + Subscribe.PRO_PRODUCT + "\",\"purchaseToken\":\"t\",\"purchaseState\":" + state + ",\"acknowledged\":true}", "sig");
    }

    @Test
    public void onlyACompletedPurchaseMakesTheUserPro() throws Exception {
        Subscribe screen = Robolectric.buildActivity(Subscribe.class).setup().get();
        // Setup may ask the store about earlier purchases in the background. Settling lets that
        // finish before proUser is read.
        TestSupport.settle();
        boolean pro = PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("proUser", false);
        assertFalse("the store stand-in answers unpaid", pro);

        // A cancel comes with a null list and must leave proUser false. Later lists are mutable
        // ArrayLists holding one purchase each.
        screen.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        screen.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), new ArrayList<>(Collections.singletonList(purchase(4))));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("proUser", false));

        // Only purchaseState 0, a completed purchase, is expected to turn proUser on.
        screen.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), new ArrayList<>(Collections.singletonList(purchase(0))));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("proUser", false));
    }
}
