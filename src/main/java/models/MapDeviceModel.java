/*
 * Built on the client with both values and serialized by Gson under the keys DeviceId and Token;
 * neither value is checked here.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that ties this device to its push notification token.
 */
public class MapDeviceModel {

    @SerializedName("DeviceId")
    @Expose
    public String deviceId;
    @SerializedName("Token")
    @Expose
    public String token;

    public MapDeviceModel(String deviceId, String token) {
        this.deviceId = deviceId;
        this.token = token;
    }
}
