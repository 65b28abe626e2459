/*
 * Gson model that binds the JSON keys code and data; data stays untyped.
 */
package app.ui.dialog;

import com.google.gson.annotations.SerializedName;

public class ValueHolder {
    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public Object data;
}
