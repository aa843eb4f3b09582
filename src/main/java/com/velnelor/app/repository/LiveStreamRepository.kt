/*
 * Fetches the latest live stream, or one draw's stream, by forwarding each suspend call unchanged
 * to RetrofitClient's API service.
 */
package com.velnelor.app.repository

import com.velnelor.app.model.LiveStreamModel
import com.velnelor.app.network.RetrofitClient

class LiveStreamRepository {

    suspend fun getLatestLiveStream(): LiveStreamModel{
        return RetrofitClient.apiService.getLatestLiveStream()
    }

    suspend fun getLiveStreamByDraw(draw: String): LiveStreamModel {
        return RetrofitClient.apiService.getLiveStreamByDraw(draw)
    }
}
