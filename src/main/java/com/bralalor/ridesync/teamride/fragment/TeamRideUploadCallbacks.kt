/*
 * Receives callbacks from a track upload and ignores progress and errors. When the upload
 * finishes, it reverse-geocodes the recorded start and end points so the track can be saved with
 * readable addresses. The save request combines the id and URL from the upload response with
 * timing and distance taken from the fragment's fileUploadReq.
 */
package com.bralalor.ridesync.teamride.fragment

import android.util.Log
import com.bralalor.ridesync.aws.ProgressRequestBody
import com.bralalor.ridesync.entity.UploadGeoJsonUrlRsp
import com.bralalor.ridesync.teamride.bean.SaveTrackReq
import com.bralalor.ridesync.teamride.view.TrackRecorderPanel

class TeamRideUploadCallbacks(private val fragment: TeamRidesFragment,
                              private val rsp: UploadGeoJsonUrlRsp) : ProgressRequestBody.UploadCallbacks {
  override fun onProgressUpdate(percentage: Int) {}
  override fun onError(code: Int, message: String) {}
  override fun onFinish(url: String) {
    if (fragment.mapController!= null) {
      // Both static points must be set; otherwise nothing is geocoded or saved.
      if (TrackRecorderPanel.startPoint!=null && TrackRecorderPanel.endPoint!=null){
        fragment.userViewModel.loadStartEndAddress(startPoint =TrackRecorderPanel.startPoint!! , endPoint =TrackRecorderPanel.endPoint!! , success =  {startRsp , endRsp ->
          val startFeatures = startRsp.features
          val endFeatures = endRsp.features
          // Only save the track when both addresses were resolved
          if (!startFeatures.isNullOrEmpty() && !endFeatures.isNullOrEmpty()) {
            // Only the first feature of each geocoding result supplies the address.
            val start = startFeatures[0]?.place_name
            val end = endFeatures[0]?.place_name
            Log.i("TrackRecorderPanel", "逆地理编码得到起点:$start ,终点:$end")

            // If fileUploadReq is missing, its timing and distance fields are left null.
            fragment.userViewModel.saveTracks(SaveTrackReq(
              endAddress = end,
              endTime = fragment.fileUploadReq?.endTime,
              fileUrl = rsp.predignedUrl,
              id = rsp.id?.toLong(),
              rideMeter = fragment.fileUploadReq?.rideMeter?.toLong(),
              rideSeconds = fragment.fileUploadReq?.rideSeconds,
              startAddress = start,
              startTime = fragment.fileUploadReq?.startTime,
              thumbnailUrl = null

            ))
          }
        } ,fail = {
          fragment.hideLoading()
        })
      }
    }
  }
}
