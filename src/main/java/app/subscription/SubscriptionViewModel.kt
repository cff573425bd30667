/*
 * Loads the subscription products, draws them as single-choice rows, and turns the chosen product
 * and payment method into a server order that is then paid through WeChat or an ECPay screen.
 * fetchProductList must run first, because it stores the context that renderProducts and
 * handleCreatedOrder use, and it fills items. Checkbox clicks update selectedProduct. createOrder
 * sends it with the method picked in paymentMethod. onOrderCreated stores the reply in
 * createdOrder and hands it to handleCreatedOrder. The network calls run on the io scheduler and
 * deliver results on the main thread, and the caller's CompositeDisposable owns the subscriptions.
 */
package app.subscription

import android.content.Context
import android.content.Intent
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.aws.ApiClient
import app.repository.UserRepo
import app.ui.extensions.FragmentExtensionsKt
import com.dradeto.R
import com.dradeto.cloud.ProductService
import com.dradeto.model.CreateOrderRes
import com.dradeto.model.ObjectResponse
import com.dradeto.model.Product
import com.dradeto.model.VipListData
import com.dradeto.scenes.payment.ECPayActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class SubscriptionViewModel : ViewModel() {
  companion object {
    private val TAG = "SubscriptionViewModel"
  }

  /**
   * Stays null until the first product list loads; renderProducts draws nothing while it is null.
   */
  val items = MutableLiveData<List<Product>?>(null)
  /**
   * Holds at most one product; the row click listeners keep it in step with the checkboxes.
   */
  val selectedProduct = MutableLiveData<Product?>(null)
  /**
   * Cleared on every fetchProductList call and set only after the server reports the order
   * succeeded.
   */
  val createdOrder = MutableLiveData<CreateOrderRes?>(null)
  val createOrderClicks = PublishSubject.create<View>()
  val privacyClicks = PublishSubject.create<View>()
  val termsOfUseClicks = PublishSubject.create<View>()
  val contactUsClicks = PublishSubject.create<View>()

  /**
   * Holds the view id of the chosen payment picker, and 0 means no method is chosen yet.
   */
  var paymentMethod = 0

  /**
   * Assigned in fetchProductList; calling renderProducts or handleCreatedOrder before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var context: Context

  fun createOrder(fragment: Fragment, discountCode: String, compositeDisposable: CompositeDisposable) {
    // Returns silently, with no loading indicator or message, when there is no product, no payment
    // method or no logged-in user.
    if (selectedProduct.value == null ||
        paymentMethod == 0 ||
        UserRepo.currentUser == null) {
      return
    }

    val product = selectedProduct.value!!
    // Builds the label later used as the ECPay item name, for example a product named Gold gives
    // "Gold x 1#".
    val selectedProductName = "${product.name} x 1#"

    // Any picker id other than alipay or wechat, such as the credit-card one, falls back to
    // "ecpay".
    var payWay = "ecpay"
    when (paymentMethod) {
      R.id.payment_picker_ali -> payWay = "alipay"
      R.id.payment_picker_wechat -> payWay = "wechat"
    }

    val body = mutableMapOf<String, String>()
    // Sends the discount code only when one was typed, so a blank field adds no key.
    if (discountCode.isNotEmpty()) {
      body["discount_code"] = discountCode
    }
    // The array-style keys send exactly one item with quantity 1.
    body["goods_id[]"] = product.id.toString()
    body["goods_num[]"] = (1).toString()
    body["pay_way"] = payWay

    // Each result path hides the loading indicator again, whether the call succeeds or fails.
    FragmentExtensionsKt.showLoading(fragment)
    val productService = ApiClient.createService(ProductService::class.java)
    productService
      .createOrder(body)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { onOrderCreated(fragment, selectedProductName, it) },
        { onOrderCreateError(fragment, it) }
      ).addTo(compositeDisposable)
  }

  private fun onOrderCreated(
    fragment: Fragment,
    selectedProductName: String,
    result: ObjectResponse<CreateOrderRes>
  ) {
    FragmentExtensionsKt.hideLoading(fragment)
    Log.d(TAG, "createOrder result = $result")
    // A response that is delivered but not marked successful is raised as an Error carrying the
    // server message.
    if (!result.isSuccess()) {
      throw Error(result.msg)
    }

    val createOrderRes = result.data
    // Replaces the server's product name with the local label before storing and paying, so ECPay
    // shows it.
    createOrderRes.order.productName = selectedProductName
    createdOrder.value = createOrderRes

    // Failures while starting the payment show a "Payment error" dialog instead of crashing.
    try {
      handleCreatedOrder(createOrderRes)
    } catch (ex: Exception) {
      val err = ex.message
      FragmentExtensionsKt.showAlertDialog(fragment, "Payment error", err, null)
    }
  }

  private fun onOrderCreateError(
    fragment: Fragment,
    err: Throwable
  ) {
    FragmentExtensionsKt.hideLoading(fragment)
    Log.e(TAG, "createOrder error", err)
    // Shows the error message in a dialog with no title.
    FragmentExtensionsKt.showAlertDialog(fragment, null, err.message, null)
  }

  fun handleCreatedOrder(createOrderRes: CreateOrderRes) {
    // Reads each value with a safe cast, so a missing or non-string entry becomes null instead of
    // throwing.
    val payParameters = createOrderRes.payParameters
    when (paymentMethod) {
      R.id.payment_picker_wechat -> {
        // 微信支付
        val app_id = payParameters["appid"] as? String
        // Without an app id no WeChat request is sent. An alipay selection also starts nothing in
        // this method.
        if (app_id==null || app_id.isEmpty())
          return
        val api = WXAPIFactory.createWXAPI(context, app_id)
        api.registerApp(app_id)

        val req = PayReq()
        req.appId = app_id
        req.partnerId = payParameters["partnerid"] as? String
        req.prepayId = payParameters["prepayid"] as? String
        req.packageValue = payParameters["package"] as? String
        req.nonceStr = payParameters["noncestr"] as? String
        req.timeStamp = payParameters["timestamp"] as? String
        req.sign = payParameters["sign"] as? String

        api.sendReq(req)
      }
      R.id.payment_picker_creditcard -> {
        // 金流商（ECPay）支付
        val intent = Intent(context, ECPayActivity::class.java)
        intent.putExtra("itemName", createOrderRes.order.productName)
        intent.putExtra("tradeDesc", createOrderRes.order.productName)
        // The amount is passed to ECPay as an Int through toInt.
        intent.putExtra("totalAmount", createOrderRes.order.totalAmount.toInt())
        intent.putExtra("orderNum", createOrderRes.order.orderSN)
        intent.putExtra("notify_url", payParameters["notify_url"] as? String)
        context.startActivity(intent)
      }
    }
  }

  fun fetchProductList(fragment: Fragment, compositeDisposable: CompositeDisposable) {
    context = fragment.requireContext()
    // Clears any earlier order so observers do not act on a stale one.
    createdOrder.value = null

    FragmentExtensionsKt.showLoading(fragment)
    val productService = ApiClient.createService(ProductService::class.java)
    productService
      .getProductList()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { onProductListLoaded(fragment, it) },
        { onProductListError(fragment, it) }
      ).addTo(compositeDisposable)
  }

  private fun onProductListLoaded(fragment: Fragment, result: ObjectResponse<VipListData>) {
    FragmentExtensionsKt.hideLoading(fragment)
    items.value = result.data.vipList
  }

  private fun onProductListError(fragment: Fragment, err: Throwable) {
    FragmentExtensionsKt.hideLoading(fragment)
    Log.e(TAG, "getProductList error", err)
  }

  fun renderProducts(parent: ViewGroup) {
    // Clears old rows first, so calling this again does not duplicate products.
    parent.removeAllViews()

    val inflater = LayoutInflater.from(context)
    items.value?.forEach { product ->
      val productView =
        inflater.inflate(R.layout.subscription_item, parent, false)
      parent.addView(productView)

      // China uses the yuan sign and every other region uses "NT $", giving text such as "NT $
      // 300".
      val unitPrice =
        if (with(UserRepo.Companion) { region } == UserRepo.Region.China)
          "\u00A5"
        else
          "NT $"

      productView.findViewById<AppCompatTextView>(R.id.product_name).text =
          product.name
      productView.findViewById<AppCompatTextView>(R.id.product_price).text =
          Html.fromHtml("<strike>$unitPrice ${product.price}</strike>")
      productView.findViewById<AppCompatTextView>(R.id.product_shop_price).text =
          "$unitPrice ${product.shopPrice}"

      val productChoice = productView.findViewById<AppCompatCheckBox>(R.id.product_choice)
      productChoice.setOnClickListener {
        val checkbox = it as CheckBox
        Log.d(TAG, "product=${product.id} checked=${checkbox.isChecked}")
        // Unchecking a row clears the selection only when that row's product is the one selected,
        // so the click still ends with at most one product selected.
        if (checkbox.isChecked)
          selectedProduct.value = product
        else if (selectedProduct.value?.id == product.id)
          selectedProduct.value = null

        // Re-syncs every row so that checking one product unchecks the others.
        updateCheckStates(parent)
      }
    }
  }

  fun updateCheckStates(productsContainer: ViewGroup) {
    val productsCount = productsContainer.childCount
    // Child i is matched with items[i]; this holds because renderProducts adds one row per item in
    // list order.
    for (loop in 0..productsCount - 1) {
      val productView = productsContainer.getChildAt(loop)
      val product = items.value?.get(loop)
      productView.findViewById<AppCompatCheckBox>(R.id.product_choice).run {
        isChecked = product != null &&
            selectedProduct.value != null &&
            product.id == selectedProduct.value?.id
      }
    }
  }
}
