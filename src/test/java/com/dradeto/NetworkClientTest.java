/*
 * Calls services that ApiClient.createService builds, against StandInServer started before each
 * test and stopped after, with blockingFirst waiting for each reply. One test lists products,
 * creates two orders for the first VIP product, the second with a discount code, and asks for the
 * payment status of the first; another sends an empty order to see the error that reaches the
 * caller. The last checks that Glide's first loader for URLs is the OkHttp one.
 */
package com.dradeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.aws.ApiClient;
import app.aws.GlideApp;
import app.aws.GlideRequests;

import com.dradeto.cloud.PaymentService;
import com.dradeto.cloud.ProductService;
import com.dradeto.model.CreateOrderRes;
import com.dradeto.model.ObjectResponse;
import com.dradeto.model.Product;
import com.dradeto.standin.StandInServer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Service calls through ApiClient's shared client, whose address settings point at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {
    private StandInServer standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInServer.start();
    }

    @After
    public void stopStandIn() throws Exception {
        standIn.stop();
    }

    @Test
    public void productListThenFormPostedOrdersThatStayUnpaid() {
        ProductService service = ApiClient.createService(ProductService.class);
        // The first VIP product is the one ordered below.
        Product product = service.getProductList().blockingFirst().getData().getVipList().get(0);

        // The same map is reused, so the second order differs from the first only by the discount
        // code.
        Map<String, String> body = new HashMap<>();
        body.put("goods_id[]", String.valueOf(product.getId()));
        body.put("goods_num[]", "1");
        body.put("pay_way", "ecpay");
        ObjectResponse<CreateOrderRes> first = service.createOrder(body).blockingFirst();
        body.put("discount_code", "WELCOME10");
        ObjectResponse<CreateOrderRes> second = service.createOrder(body).blockingFirst();
        assertTrue(first.isSuccess());
        assertEquals(product.getShopPrice(), first.getData().getOrder().getTotalAmount());
        // The code lowers the total by 10: a shop price of 100 gives 90; prices are whole numbers
        // held as strings.
        assertEquals(String.valueOf(Integer.parseInt(product.getShopPrice()) - 10), second.getData().getOrder().getTotalAmount());
        // Each order gets its own serial number.
        assertNotEquals(first.getData().getOrder().getOrderSN(), second.getData().getOrder().getOrderSN());

        // PaymentService names the gateway by its full address: the setting reaches it too
        JsonObject payment = ApiClient.createService(PaymentService.class)
                .createEcPayOrder(Collections.singletonMap("orderNum", first.getData().getOrder().getOrderSN())).blockingFirst();
        // The first order was never paid, so the payment service reports unpaid.
        assertEquals("unpaid", payment.getAsJsonObject("data").get("status").getAsString());
    }

    @Test
    public void serverErrorReachesTheCallerAsTheInterceptorsException() {
        ProductService service = ApiClient.createService(ProductService.class);
        // The error must be exactly Exception, not a subclass, and carry the server's message.
        service.createOrder(Collections.emptyMap()).test().awaitDone(30, TimeUnit.SECONDS)
                .assertError(error -> error.getClass() == Exception.class && error.getMessage().equals("goods_id[] missing"));
    }

    @Test
    public void glideLoadsThroughTheAppModulesOkHttpClient() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(GlideApp.get(context) instanceof GlideRequests);
        // The first loader registered for GlideUrl must be OkHttpUrlLoader, so image loads go
        // through OkHttp.
        List<ModelLoader<GlideUrl, ?>> loaders = Glide.get(context).getRegistry().getModelLoaders(new GlideUrl("http://127.0.0.1/a.png"));
        assertTrue(loaders.get(0) instanceof OkHttpUrlLoader);
    }
}
