/*
 * Fetches lists of results by forwarding each suspend call unchanged to RetrofitClient's API
 * service, with no filter or filtered by draw, date or both.
 */
package com.velnelor.app.repository

import com.velnelor.app.model.ResultModel
import com.velnelor.app.network.RetrofitClient

class ResultRepository {

    suspend fun getAllResults(): List<ResultModel> {
        return RetrofitClient.apiService.getAllResults()
    }

    suspend fun getResultsByDraw(draw: String): List<ResultModel> {
        return RetrofitClient.apiService.getResultsByDraw(draw)
    }

    suspend fun getResultsByDate(date: String): List<ResultModel> {
        return RetrofitClient.apiService.getResultsByDate(date)
    }

    /**
     * Sends both filters in a single request, passed in draw then date order.
     */
    suspend fun getResultsByDrawAndDate(
        draw: String,
        date: String
    ): List<ResultModel> {
        return RetrofitClient.apiService.getResultsByDrawAndDate(draw, date)
    }
}
