package com.velnelor.app.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /**
     * The server's base URL comes from the JVM system property velnelor.api.base_url, so a run can
     * point the app at a server on this machine.
     */
    internal val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("velnelor.api.base_url") ?: "https://luckydrawhub.example/api/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val apiService: ApiService = retrofit.create(ApiService::class.java)
}
