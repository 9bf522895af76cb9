package com.common.lib.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome of a request made with UrlHttpUtil, always delivered on the main thread.
 */
public abstract class CallBackUtil {

    /** The request got no answer, or an HTTP error status. */
    public abstract void onFailure(int code, String msg);

    /** The server answered; response is the body text. */
    public abstract void onResponse(String response);

    /**
     * Reads the server's envelope {"code":…, "msg":…, "data":…}: code 1 hands the whole response
     * text to onResponseData, any other code hands code and msg to onFailureData, and so does a
     * failed request or a body that is not such an envelope.
     */
    public abstract static class CallBackStringWarp extends CallBackUtil {

        public abstract void onFailureData(int code, String msg);

        public abstract void onResponseData(String response);

        @Override
        public void onFailure(int code, String msg) {
            onFailureData(code, msg);
        }

        @Override
        public void onResponse(String response) {
            int code;
            String msg;
            try {
                JSONObject envelope = new JSONObject(response);
                code = envelope.getInt("code");
                msg = envelope.optString("msg");
            } catch (JSONException e) {
                onFailureData(-1, e.getMessage());
                return;
            }
            if (code == 1) {
                onResponseData(response);
            } else {
                onFailureData(code, msg);
            }
        }
    }
}
