/*
 * Builds a signed query for the translation service from a text, a source language and a target
 * language. It hands the query to HttpJsonClient.fetchJson and returns the parsed JSON, or null
 * when that call fails.
 */
package app.ui.translate;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaiduTranslator {

    public String appId;
    public String secretKey;

    public BaiduTranslator(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
    }

    public JSONObject translate(String query,String from,String to) throws UnsupportedEncodingException {
        Map<String,String> params = new HashMap<String,String>();
        params.put("q", query);
        params.put("from", from);
        params.put("to", to);

        params.put("appid", appId);

        // The salt is the current time in milliseconds, so two calls in the same millisecond send
        // the same salt.
        String salt = String.valueOf(System.currentTimeMillis());
        params.put("salt", salt);

        // 签名
        String src = appId + query + salt + secretKey; // 加密前的原文
        // The sign is the lowercase hex MD5 of appId, the raw query, the salt and secretKey joined
        // in that order. buildUrl encodes only the copy of q that is sent.
        params.put("sign", Md5Util.md5(src));

        // The endpoint is a setting (system property "translate.url"); the API's own URL is its default.
        return HttpJsonClient.fetchJson(System.getProperty("translate.url",
                "https://api.fanyi.baidu.com/api/trans/vip/translate"), params);
    }

}
