package com.dradeto.cloud;

import com.dradeto.model.CreateOrderRes;
import com.dradeto.model.ObjectResponse;
import com.dradeto.model.VipListData;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The shop: the plans on sale, and an order for one of them. The order form carries goods_id[],
 * goods_num[], pay_way and, when given, discount_code.
 */
public interface ProductService {

    @GET("product/list")
    Flowable<ObjectResponse<VipListData>> getProductList();

    @FormUrlEncoded
    @POST("product/createOrder")
    Flowable<ObjectResponse<CreateOrderRes>> createOrder(@FieldMap Map<String, String> body);
}
