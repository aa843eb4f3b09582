/*
 * Declares the server calls as Retrofit suspend functions; RetrofitClient builds the
 * implementation, and Gson turns each JSON body into the model types. The four result calls share
 * the results path and differ only in their draw and date query parameters, and the two live
 * stream calls work the same way.
 */
package com.velnelor.app.network

import com.velnelor.app.model.AppVersionResponse
import com.velnelor.app.model.LiveStreamModel
import com.velnelor.app.model.ResultModel
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app's server API. Draws use the keys of CategoryScreen and dates are yyyy-MM-dd; both are
 * sent as given.
 */
interface ApiService {

    @GET("app_version")
    suspend fun getAppVersion(): AppVersionResponse

    @GET("results")
    suspend fun getAllResults(): List<ResultModel>

    @GET("results")
    suspend fun getResultsByDraw(@Query("draw") draw: String): List<ResultModel>

    @GET("results")
    suspend fun getResultsByDate(@Query("date") date: String): List<ResultModel>

    @GET("results")
    suspend fun getResultsByDrawAndDate(
        @Query("draw") draw: String,
        @Query("date") date: String
    ): List<ResultModel>

    @GET("live_stream")
    suspend fun getLatestLiveStream(): LiveStreamModel

    @GET("live_stream")
    suspend fun getLiveStreamByDraw(@Query("draw") draw: String): LiveStreamModel
}
