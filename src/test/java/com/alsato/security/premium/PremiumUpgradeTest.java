package com.alsato.security.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.adtiny.core.AdHelper;
import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.AppLicenseUpgradeActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.main.ui.activity.SuggestOneSaleActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import adsmodel.AdsType;
import app.ads2.AdShowChecker;
import keys.AppKeys;
import premium.PremiumUtils;

/**
 * The premium upgrade, opened from the home screen's "Upgrade to premium" menu. Play billing is a
 * stand-in that answers unpaid; the paid cases hand it products and a purchase signed with a key
 * pair made here, and give the app that public key as its billing key. The licence server stand-in
 * refuses every query, as it always does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PremiumUpgradeTest {
    private static final String LIFETIME = "fancysecurity.lifetime_01";

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        com.android.billingclient.api.b.testSkuDetails.clear();
        com.android.billingclient.api.b.testFlowPurchases.clear();
        AppKeys.iabLicenseKey = "";
    }

    @Test
    public void withoutPlayTheUpgradeScreenFailsToLoadPricesAndOffersTheOneOffSale() {
        AppLicenseUpgradeActivity upgrade = openUpgradeFromHome();
        waitFor(() -> dialog(upgrade) != null);

        assertEquals(0, upgrade.recyclerView.getAdapter().getItemCount());
        ((AlertDialog) dialog(upgrade).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(upgrade.isFinishing());
        Intent next = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(SuggestOneSaleActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PremiumUtils.isPro(context));
    }

    @Test
    public void signedPurchaseMakesTheUserPremium() throws Exception {
        KeyPair keys = givePlayProductsAndKey();
        payWith(keys);

        AppLicenseUpgradeActivity upgrade = openUpgradeFromHome();
        waitFor(() -> upgrade.recyclerView.getAdapter().getItemCount() == 4);
        tapOffer(upgrade, LIFETIME);
        waitFor(() -> upgrade.upgradedView.getVisibility() == View.VISIBLE);

        assertTrue(PremiumUtils.isPro(context));
        assertEquals(context.getString(R.string.dialog_message_license_upgraded), ShadowToast.getTextOfLatestToast());
        // Upsells and ads are gone: no "Upgrade to premium" on the home screen, no ad allowed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(viewsLabelled(main, context.getString(R.string.upgrade_to_premium)).isEmpty());
        assertFalse(((AdShowChecker) AdHelper.getInstance().adsSettings).canShowAd(AdsType.Native));
    }

    @Test
    public void purchaseSignedWithAnotherKeyIsRefused() throws Exception {
        givePlayProductsAndKey();
        KeyPair stranger = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        payWith(stranger);

        AppLicenseUpgradeActivity upgrade = openUpgradeFromHome();
        waitFor(() -> upgrade.recyclerView.getAdapter().getItemCount() == 4);
        tapOffer(upgrade, LIFETIME);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(context.getString(R.string.pay_failed) + " (0)", ShadowToast.getTextOfLatestToast());
        assertFalse(PremiumUtils.isPro(context));
        assertEquals(View.GONE, upgrade.upgradedView.getVisibility());
    }

    /** Play's catalogue holds the configured products; the app's billing key is a new public key. */
    private KeyPair givePlayProductsAndKey() throws Exception {
        List<SkuDetails> subs = new ArrayList<>();
        for (String id : new String[]{"fancysecurity.subscription_1m_01", "fancysecurity.subscription_3m_01", "fancysecurity.subscription_1y_03"}) {
            subs.add(new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"price_currency_code\":\"USD\",\"price_amount_micros\":4990000}"));
        }
        List<SkuDetails> inapp = new ArrayList<>();
        inapp.add(new SkuDetails("{\"productId\":\"" + LIFETIME + "\",\"type\":\"inapp\",\"price_currency_code\":\"USD\",\"price_amount_micros\":19990000}"));
        com.android.billingclient.api.b.testSkuDetails.put("subs", subs);
        com.android.billingclient.api.b.testSkuDetails.put("inapp", inapp);
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        AppKeys.iabLicenseKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());

        return keys;
    }

    /** Play's purchase flow of the lifetime product ends with a purchase signed by signer. */
    private void payWith(KeyPair signer) throws Exception {
        String json = "{\"orderId\":\"GPA.3301-0001\",\"packageName\":\"com.alsato.security.antivirus\",\"productId\":\"" + LIFETIME
                + "\",\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\"token-0001\","
                + "\"obfuscatedAccountId\":\"dcid-1\",\"acknowledged\":true}";
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(signer.getPrivate());
        signature.update(json.getBytes(StandardCharsets.UTF_8));
        com.android.billingclient.api.b.testFlowPurchases.put(LIFETIME, new Purchase(json, Base64.getEncoder().encodeToString(signature.sign())));
    }

    private AppLicenseUpgradeActivity openUpgradeFromHome() {
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        viewsLabelled(main, context.getString(R.string.upgrade_to_premium)).get(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AppLicenseUpgradeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AppLicenseUpgradeActivity.class, intent).setup().get();
    }

    private static void tapOffer(AppLicenseUpgradeActivity upgrade, String productId) {
        for (int i = 0; i < upgrade.recyclerView.getChildCount(); i++) {
            View row = upgrade.recyclerView.getChildAt(i);
            if (upgrade.recyclerView.getChildItemId(row) == productId.hashCode()) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row for " + productId);
    }

    private static ArrayList<View> viewsLabelled(MainActivity main, String label) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found;
    }

    private static DialogFragment dialog(AppLicenseUpgradeActivity upgrade) {
        return (DialogFragment) upgrade.getSupportFragmentManager().findFragmentByTag("GPPriceLaidFailedDialogFragment");
    }

    /** Runs the main thread (and lets the app's worker threads run) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
