/*
 * Declares one Retrofit GET whose complete target URL is given at call time.
 */
package com.seldelia.DinoBubbleRescue;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RequestInteface {

    @GET
    Call<ResponseBody> getResultAppDataAsJSON(@Url String url);

}
