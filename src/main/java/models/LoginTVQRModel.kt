/*
 * A Gson-mapped record of a QR TV login, with fields read from capitalized JSON keys.
 */
package models

import com.google.gson.annotations.SerializedName

data class LoginTVQRModel(
    //Token Model
    @SerializedName("Code")
    val code: String = "",
    @SerializedName("UserId")
    val userId: Int = 0,
    @SerializedName("Token")
    val token: String = "",
    @SerializedName("TvModel")
    val tvModel: String = "",
    @SerializedName("Used")
    val used: Boolean,
)
