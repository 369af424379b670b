/*
 * Loads the list of saved locations as BaseResp<List<CollectLocationResp>> from getCollectAddress,
 * which takes no parameters. No database is involved, and the fetch is unconditional.
 */
package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.ApiResponse
import com.calnevio.lib.net.BaseResp
import com.calnevio.lib.net.NetworkBoundResource
import com.bralalor.ridesync.entity.AbsentLiveData
import com.bralalor.ridesync.entity.resp.CollectLocationResp
import com.bralalor.ridesync.manage.ApiManager

class VehicleRepositoryGetCollectAddress :
    NetworkBoundResource<BaseResp<List<CollectLocationResp>>>(false) {
    /**
     * AbsentLiveData.create() stands where a local query would go, so this class offers no earlier
     * list before the network reply arrives.
     */
    override fun loadFromDb(): LiveData<BaseResp<List<CollectLocationResp>>> {
        return AbsentLiveData.create()
    }

    override fun createCall(): LiveData<ApiResponse<BaseResp<List<CollectLocationResp>>>> {
        return ApiManager.getInstance().getVehicleService().getCollectAddress()
    }

    override fun saveCallResult(item: BaseResp<List<CollectLocationResp>>) {
    }

    /**
     * Returns true for null and non-null data alike; an empty list in data changes nothing.
     */
    override fun shouldFetch(data: BaseResp<List<CollectLocationResp>>?): Boolean {
        return true
    }
}
