/*
 * Generic server reply carrying a message, a success flag, a response string and an untyped result
 * that Gson fills with plain maps, lists, numbers or strings.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionResponseModel {
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Success")
    @Expose
    public Boolean success;
    @SerializedName("Result")
    @Expose
    public Object result;
    @SerializedName("Response")
    @Expose
    public  String response;
    public ActionResponseModel(){
    }
}
