package com.velnelor.app.network

import com.velnelor.app.model.InstallResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface InstallApiService {

    @FormUrlEncoded
    @POST("install")
    suspend fun sendInstall(
        @Field("device_id") deviceId: String,
        @Field("app_version") appVersion: String
    ): InstallResponse
}

/**
 * Install reports go to the same server, through RetrofitClient's base URL.
 */
object InstallApiClient {
    val apiService: InstallApiService = RetrofitClient.retrofit.create(InstallApiService::class.java)
}
