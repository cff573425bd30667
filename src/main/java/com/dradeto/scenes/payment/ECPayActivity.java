/*
 * Shows an order passed in by intent extras and sends it to the payment gateway, showing the
 * gateway's reply or an alert. onCreate fills the three order views, builds the request map from
 * the same extras and shows a loading dialog while PaymentService.createEcPayOrder runs on an IO
 * thread. The reply comes back on the main thread to onGatewayAnswer or onGatewayError, and each
 * first hides the loading dialog. The shared disposables container holds that pending call until
 * onDestroy clears it.
 */
package com.dradeto.scenes.payment;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dradeto.R;
import com.dradeto.cloud.PaymentService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.aws.ApiClient;
import app.ui.databinding.ActivityEcpayBinding;
import app.ui.extensions.ActivityDialogsKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The credit card payment page (ECPay). SubscriptionViewModel opens it for a created order with the
 * extras itemName, tradeDesc, totalAmount (Int), orderNum and notify_url; it shows the order, hands it
 * to the payment gateway (PaymentService.createEcPayOrder) and shows the gateway's answer. A refused
 * order or a failed call shows an alert.
 */
public final class ECPayActivity extends AppCompatActivity {
    private static final String TAG = "ECPayActivity";

    /**
     * Set in onCreate before the request starts, so onGatewayAnswer can always write to
     * statusText.
     */
    public ActivityEcpayBinding binding;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ecpay);
        setTitle(R.string.ecpay_title);

        String itemName = getIntent().getStringExtra("itemName");
        String orderNum = getIntent().getStringExtra("orderNum");
        // A missing extra gives 0, which is both shown and sent as the amount "0".
        int totalAmount = getIntent().getIntExtra("totalAmount", 0);
        binding.itemNameText.setText(itemName);
        binding.orderNumText.setText(getString(R.string.ecpay_order_num, orderNum));
        binding.totalAmountText.setText(getString(R.string.ecpay_total_amount, totalAmount));

        // Every gateway field is a string, so notify_url and tradeDesc travel exactly as received
        // and are not shown on the page.
        Map<String, String> order = new HashMap<>();
        order.put("itemName", itemName);
        order.put("tradeDesc", getIntent().getStringExtra("tradeDesc"));
        // The int goes out as its decimal text, e.g. 299 becomes "299".
        order.put("totalAmount", String.valueOf(totalAmount));
        order.put("orderNum", orderNum);
        order.put("notify_url", getIntent().getStringExtra("notify_url"));

        ActivityDialogsKt.showLoading(this);
        DisposableKt.addTo(ApiClient.createService(PaymentService.class)
                .createEcPayOrder(order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGatewayAnswer, this::onGatewayError), disposables);
    }

    private void onGatewayAnswer(JsonObject answer) {
        ActivityDialogsKt.hideLoading(this);
        Log.d(TAG, "createEcPayOrder result = " + answer);
        JsonElement code = answer.get("code");
        JsonElement msg = answer.get("msg");
        // A missing or JSON-null msg becomes the empty string, so the alert or status line shows
        // blank text instead of failing.
        String message = msg == null || msg.isJsonNull() ? "" : msg.getAsString();
        // Only a present code equal to 1 counts as accepted; for example {"code":0,"msg":"x"}
        // shows an alert reading "x" and leaves the status text unchanged.
        if (code == null || code.getAsInt() != 1) {
            ActivityDialogsKt.showAlertDialog(this, null, message, null);
            return;
        }
        binding.statusText.setText(message);
    }

    private void onGatewayError(Throwable err) {
        ActivityDialogsKt.hideLoading(this);
        Log.e(TAG, "createEcPayOrder error", err);
        // The alert's text is the throwable's own message.
        ActivityDialogsKt.showAlertDialog(this, null, err.getMessage(), null);
    }

    @Override
    protected void onDestroy() {
        // Disposing here drops a reply still in flight, so neither callback runs against a
        // destroyed page.
        disposables.clear();
        super.onDestroy();
    }
}
