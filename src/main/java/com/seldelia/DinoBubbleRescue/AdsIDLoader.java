/*
 * Fetches ad unit settings from a remote JSON endpoint as soon as an instance is built and stores
 * them in the "AdsIklan" shared preferences, where FullMyAdsClass reads them. The constructor
 * starts an asynchronous Retrofit GET through RequestInteface. The callback passes a long enough
 * body to the parser, which copies six strings and two booleans under FullMyAdsClass key names.
 * Failures are only printed, so values stored earlier stay in place.
 */
package com.seldelia.DinoBubbleRescue;

import android.content.Context;
import android.content.SharedPreferences;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AdsIDLoader {

    private Context context;
    private String url = System.getProperty("ads.server", "https://ads-config.example/") + "Api/gameid.php?id=com.seldelia.DinoBubbleRescue";
    /**
     * Retrofit's builder needs a base URL even though the call supplies its own full address;
     * Retrofit rejects a base URL without a trailing "/".
     */
    private String serverUrl = System.getProperty("ads.server", "https://ads-config.example/");

    public AdsIDLoader(Context context) {
        this.context = context;
        // The request starts at construction and the callback keeps this instance and its context
        // until the response or failure arrives.
        requestDataJson();
    }

    private void requestDataJson() {

        Retrofit retrofit = new Retrofit.Builder().baseUrl(serverUrl).build();
        retrofit.create(RequestInteface.class).getResultAppDataAsJSON(url)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // For a non-2xx response Retrofit's body() is null, so this throws and
                            // the catch below swallows it.
                            String appResult = response.body().string();
                            // Bodies of five characters or fewer are skipped; for example "{}" is
                            // 2 characters.
                            if (appResult != null && appResult.length() > 5){
                                getDataJsonisUpdate(appResult);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Returns true only when all eight values were read and saved.
     */
    private boolean getDataJsonisUpdate(String result) {
        if (result != null) {
            // get new data json ID
            SharedPreferences.Editor editor = context.getSharedPreferences("AdsIklan", Context.MODE_PRIVATE).edit();
            try {
                JSONObject main = new JSONObject(result);
                // getJSONObject throws JSONException when "ID" is absent or not an object, so that
                // case ends in the catch below.
                JSONObject data = main.getJSONObject("ID");
                if (data != null){
                    try{

                        // getString throws when a key is missing. Each value is committed on its
                        // own, so earlier values stay saved. For example, if the interstitial key
                        // is absent, the banner ID is already written and the later keys keep
                        // their old values.
                        String banner = data.getString(FullMyAdsClass.BANNER_ADMOB);
                        if (banner != null){
                            editor.putString(FullMyAdsClass.BANNER_ADMOB, banner).commit();
                        }

                        String inter = data.getString(FullMyAdsClass.INTER_ADMOB);
                        if (inter != null){
                            editor.putString(FullMyAdsClass.INTER_ADMOB, inter).commit();
                        }

                        String banner_fb = data.getString(FullMyAdsClass.BANNER_FB);
                        if (banner_fb != null){
                            editor.putString(FullMyAdsClass.BANNER_FB, banner_fb).commit();
                        }

                        String inter_fb = data.getString(FullMyAdsClass.INTER_FB);
                        if (inter_fb != null){
                            editor.putString(FullMyAdsClass.INTER_FB, inter_fb).commit();
                        }

                        String lot_admob = data.getString(FullMyAdsClass.LONG_ADMOB);
                        if (lot_admob != null){
                            editor.putString(FullMyAdsClass.LONG_ADMOB, lot_admob).commit();
                        }

                        String lat_admob = data.getString(FullMyAdsClass.LAT_ADMOB);
                        if (lat_admob != null){
                            editor.putString(FullMyAdsClass.LAT_ADMOB, lat_admob).commit();
                        }

                        // The flags are stored for getAdRequest in FullMyAdsClass, which reads
                        // ISLOCATION_ADMOB to decide whether to attach a location.
                        boolean isLocationAdmob = data.getBoolean(FullMyAdsClass.ISLOCATION_ADMOB);
                        editor.putBoolean(FullMyAdsClass.ISLOCATION_ADMOB, isLocationAdmob).commit();
                        boolean useAdmob = data.getBoolean(FullMyAdsClass.USEADMOB);
                        editor.putBoolean(FullMyAdsClass.USEADMOB, useAdmob).commit();

                        return true;

                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

}
