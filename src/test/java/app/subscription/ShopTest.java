/*
 * Drives the shop screen under Robolectric. Before each test it starts a StandInServer, registers
 * a user, opens MainActivity on the shop tab and waits for the two product rows. The tests then
 * tap the product check boxes, the continue button and the payment picker. They read results from
 * three places: the views, the created-order value of the SubscriptionFragment's view model, and
 * the order as PaymentService reports it for a given order number. The picker is found by
 * searching every root view the window manager holds, not only the activity's own layout.
 */
package app.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static app.workout.home.WorkoutScreens.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dradeto.MainActivity;
import com.dradeto.R;
import com.dradeto.cloud.PaymentService;
import com.dradeto.model.CreateOrderRes;
import com.dradeto.scenes.payment.ECPayActivity;
import com.dradeto.standin.StandInServer;
import com.dradeto.web.WebActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import app.aws.ApiClient;
import app.repository.UserRepo;
import app.ui.LoadingDialogs;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;

/** The shop, opened from the main screen's shop tab by a signed-in user, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * One server per test, started in openShop and stopped in stopStandIn.
     */
    private StandInServer standIn;
    private MainActivity main;
    /**
     * Read from the shop tab's child fragment manager; pay() and aRefusedOrderShowsItsError use
     * its view model's created order to learn whether an order was made.
     */
    private SubscriptionFragment shop;

    @Before
    public void openShop() throws Exception {
        standIn = StandInServer.start();
        // blockingFirst waits for the registration to finish, so the account exists before
        // MainActivity is built.
        UserRepo.Companion.register("shopper@example.com", "secret12").subscribeOn(Schedulers.io()).blockingFirst();
        // The region is set before the activity is built, so the shop loads with it already in
        // place.
        UserRepo.Companion.setRegion(UserRepo.Region.AsiaPacific);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.main_tabs)).setSelectedItemId(R.id.tab_shop);
        // The product rows fill in asynchronously; the wait polls until the list exists and holds
        // exactly the two rows the tests index as 0 and 1.
        waitFor(() -> products() != null && products().getChildCount() == 2);
        // The shop tab puts ShopHomeFragment in main_container, and that fragment hosts
        // SubscriptionFragment in its own child container.
        ShopHomeFragment tab = (ShopHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        shop = (SubscriptionFragment) tab.getChildFragmentManager().findFragmentById(R.id.shop_home_container);
    }

    @After
    public void stopStandIn() throws Exception {
        // currentUser is a static field that outlives the test, so it is cleared here before the
        // next setup registers again.
        UserRepo.currentUser = null;
        standIn.stop();
    }

    @Test
    public void productsListedAndContinueEnabledByOneChoice() throws Exception {
        // Row 0 shows a list price and a lower shop price; row 1 is checked only for its shop
        // price.
        assertEquals("月度会员", text(0, R.id.product_name));
        assertEquals("NT $ 60", text(0, R.id.product_price));
        assertEquals("NT $ 30", text(0, R.id.product_shop_price));
        assertEquals("年度会员", text(1, R.id.product_name));
        assertEquals("NT $ 298", text(1, R.id.product_shop_price));
        View continueButton = main.findViewById(R.id.subscriptionPurchase);
        // Continue stays disabled until a product is checked.
        assertFalse(continueButton.isEnabled());

        // idle() runs the main looper's queued work so that the enabled state reflects the click.
        choice(0).performClick();
        idle();
        assertTrue(continueButton.isEnabled());
        // Checking row 1 unchecks row 0, so the rows act as a single choice.
        choice(1).performClick();
        idle();
        assertFalse(choice(0).isChecked());
        assertTrue(choice(1).isChecked());
        // Tapping the checked row again clears the choice, which disables continue once more.
        choice(1).performClick();
        idle();
        assertFalse(continueButton.isEnabled());

        // the shop's video: the placeholder pinned at the number the code plays
        assertEquals("com.dradeto:raw/shop_video", main.getResources().getResourceName(2131755008));
        assertEquals("android.resource://com.dradeto/raw/2131755008",
                shadowOf((VideoView) main.findViewById(R.id.subsciptionVideo)).getVideoURIString());
    }

    @Test
    public void eachPaymentWayCreatesAnUnpaidOrder() throws Exception {
        // Alipay and WeChat Pay create an order without starting any activity; only the credit
        // card way opens ECPayActivity.
        choice(0).performClick();
        assertEquals("alipay", gatewayOrder(pay("Alipay")).get("pay_way").getAsString());

        Thread.sleep(2100); // past the continue button's tap throttle
        JsonObject wechat = gatewayOrder(pay("WeChat Pay"));
        assertEquals("wechat", wechat.get("pay_way").getAsString());
        assertEquals("unpaid", wechat.get("status").getAsString());
        // Confirms that the WeChat order opened no page.
        assertNull(shadowOf(main).getNextStartedActivity());

        Thread.sleep(2100);
        ((EditText) main.findViewById(R.id.subscriptionCoupon)).setText("WELCOME10");
        String orderNum = pay("Credit card");
        Intent payment = shadowOf(main).getNextStartedActivity();
        assertEquals(ECPayActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(orderNum, payment.getStringExtra("orderNum"));
        // 20 is ten less than row 0's NT $ 30 shop price, because of the coupon entered above.
        assertEquals(20, payment.getIntExtra("totalAmount", 0));
        assertEquals("月度会员 x 1#", payment.getStringExtra("itemName"));

        // Builds the payment page from the very intent the shop started, then waits for its status
        // text to fill in.
        ECPayActivity page = Robolectric.buildActivity(ECPayActivity.class, payment).setup().get();
        waitFor(() -> page.binding.statusText.length() > 0);
        assertEquals("The order is unpaid", page.binding.statusText.getText().toString());
        assertEquals("Order number: " + orderNum, page.binding.orderNumText.getText().toString());
        assertEquals("Amount: NT$ 20", page.binding.totalAmountText.getText().toString());
        // Once the payment page has opened, the gateway reports this order with pay way ecpay,
        // still unpaid.
        JsonObject card = gatewayOrder(orderNum);
        assertEquals("ecpay", card.get("pay_way").getAsString());
        assertEquals("unpaid", card.get("status").getAsString());
    }

    @Test
    public void aRefusedOrderShowsItsError() throws Exception {
        // Row 1 with an unknown coupon: the server refuses the order.
        choice(1).performClick();
        ((EditText) main.findViewById(R.id.subscriptionCoupon)).setText("NOSUCHCODE");
        main.findViewById(R.id.subscriptionPurchase).performClick();
        pick("Alipay");
        // Waits for a showing dialog that is not the loading dialog kept for main; that dialog is
        // the error alert.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog() != LoadingDialogs.Companion.getDialogs().get(main));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Unknown discount code", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The refusal leaves no loading dialog for main and no created order.
        assertNull(LoadingDialogs.Companion.getDialogs().get(main));
        assertNull(shop.subscriptionViewModel.getCreatedOrder().getValue());
    }

    @Test
    public void eachLinkOpensItsPageUnderlined() throws Exception {
        // links[i] pairs with pages[i], which holds a title string and a URL string.
        int[] links = {R.id.subscriptionPrivacy, R.id.subscriptionTerms, R.id.subscriptionContact};
        int[][] pages = {{R.string.terms_of_privacy, R.string.privacy_url}, {R.string.terms_of_use, R.string.terms_url},
                {R.string.contact_us, R.string.contact_url}};
        for (int i = 0; i < links.length; i++) {
            TextView link = main.findViewById(links[i]);
            // Each link must already be underlined before it is tapped.
            assertTrue((link.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
            link.performClick();
            idle();
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(main.getString(pages[i][0]), web.getStringExtra(WebActivity.Companion.getTitleKey()));
            assertEquals(main.getString(pages[i][1]), web.getStringExtra(WebActivity.Companion.getUrlKey()));
        }
    }

    // --- helpers ---

    /** Continue, then the payment picker's item; returns the created order's number. */
    private String pay(String way) throws Exception {
        // Kept so that the wait below can tell a new order from the previous one. The comparison
        // is by reference, so any newly set value counts, even one with equal content.
        CreateOrderRes before = shop.subscriptionViewModel.getCreatedOrder().getValue();
        main.findViewById(R.id.subscriptionPurchase).performClick();
        pick(way);
        waitFor(() -> shop.subscriptionViewModel.getCreatedOrder().getValue() != before);
        return shop.subscriptionViewModel.getCreatedOrder().getValue().getOrder().getOrderSN();
    }

    /** Taps the item of the payment picker that the continue tap shows. */
    private void pick(String way) throws Exception {
        // The picker appears only after the continue tap is handled, so this polls until
        // pickerList finds it.
        waitFor(() -> pickerList() != null);
        ListView list = pickerList();
        for (int i = 0; i < list.getCount(); i++) {
            // Each row's item is a MenuItem, and the match is on its title text.
            if (way.equals(((android.view.MenuItem) list.getItemAtPosition(i)).getTitle().toString())) {
                // Clicks by position; no row view is passed.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Reached when no row's title equals way.
        throw new AssertionError("no payment way " + way);
    }

    private ListView pickerList() {
        // Covers every root view attached to the window manager, so lists inside dialogs and
        // popups are searched as well.
        ShadowWindowManagerImpl windows = Shadow.extract(main.getWindowManager());
        for (View window : windows.getViews()) {
            ListView list = find(window, ListView.class);
            // Only a shown list with exactly three rows counts as the payment picker; returning
            // null tells waitFor to keep polling.
            if (list != null && list.isShown() && list.getCount() == 3) return list;
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that checks the view before its children, returning the first match
        // in that order, or null.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The order as the payment gateway's stand-in keeps it. */
    private static JsonObject gatewayOrder(String orderNum) {
        // Asks PaymentService about the order number and blocks until it answers; the data object
        // holds fields such as pay_way and status.
        JsonObject answer = ApiClient.createService(PaymentService.class)
                .createEcPayOrder(Collections.singletonMap("orderNum", orderNum)).blockingFirst();
        return answer.getAsJsonObject("data");
    }

    private ViewGroup products() {
        return main.findViewById(R.id.subscriptionItems);
    }

    private CheckBox choice(int row) {
        // The row index follows the order of the rows in subscriptionItems: 0 is the first product
        // and 1 the second.
        return products().getChildAt(row).findViewById(R.id.product_choice);
    }

    private String text(int row, int id) {
        return ((TextView) products().getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task queued on the main looper that is due now, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
