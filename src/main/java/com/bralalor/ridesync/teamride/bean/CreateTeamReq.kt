/*
 * Gson payload of nullable, mutable team fields; isForce and isSecret serialize under the JSON
 * keys force and secret.
 */
package com.bralalor.ridesync.teamride.bean

import com.google.gson.annotations.SerializedName

data class CreateTeamReq(
    @SerializedName("force") var isForce: Boolean?,
    var teamId: String?,
    var teamCode: String?,
    var teamPwd: String?,
    var teamName: String?,
    @SerializedName("secret") var isSecret: Boolean?,
    var visibility: Boolean?,
    var personalSettings: PersonalSettings?
)
