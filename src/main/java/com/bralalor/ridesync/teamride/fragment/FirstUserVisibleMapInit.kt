/*
 * Initializes the fragment's map controller with the current user's photo; nothing happens when
 * the controller is null.
 */
package com.bralalor.ridesync.teamride.fragment

import com.bralalor.ridesync.manage.UserInfoManage

class FirstUserVisibleMapInit(private val fragment: TeamRidesFragment) {

  suspend fun run() {
    fragment.mapController?.init(fragment.requireContext(), UserInfoManage.getUserInfo()?.photo) {styleId,bound->

    }
  }

}
