/*
 * Performs a GET request and parses the whole body as one JSON object. buildUrl appends the
 * URL-encoded parameters to the address, then fetchJson opens the connection, reads the reply and
 * parses it. Every failure caught in fetchJson is printed and turned into a null return, so
 * callers must check for null.
 */
package app.ui.translate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpJsonClient {

    /**
     * 发起http请求获取返回结果
     */
    public static JSONObject fetchJson(String url,Map<String,String> params) {
        try {

            // 使用系统默认的证书校验
            SSLContext ctx = SSLContext.getInstance("TLS");
            // With null key managers, trust managers and random source, init falls back to the
            // platform defaults.
            ctx.init(null, null, null);

            // 拼接
            url = buildUrl(url, params);

            URL _url = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) _url.openConnection();

            // The socket factory is set only for HTTPS; a plain HTTP address uses the connection
            // unchanged.
            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(ctx
                        .getSocketFactory());
            }

            // Only the connect phase is limited, to 10 seconds; no read timeout is set here.
            conn.setConnectTimeout(10 * 1000);
            conn.setRequestMethod("GET"); // 默认为get请求

            int statusCode = conn.getResponseCode();
            // A non-200 status is only logged. For error statuses, getInputStream below throws an
            // IOException, which ends in the null return.
            if (statusCode != HttpURLConnection.HTTP_OK) {
                System.out.println("Http错误码：" + statusCode);
            }

            InputStream is = conn.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String tmp = "";
            // readLine drops line breaks, which JSON only uses between tokens. The reader decodes
            // with the platform default charset.
            while ((tmp = br.readLine()) != null) {
                sb.append(tmp);
            }

            // A body that is not a JSON object raises JSONException, which is caught below and
            // gives null.
            JSONObject json = new JSONObject(sb.toString());

            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            conn.disconnect();
            return json;

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static TrustManager trustAllCerts = new TrustAllManager();

    /**
     * 拼接url，加上参数
     */
    public static String buildUrl(String url, Map<String, String> params) {
        // A null map returns the address untouched. An empty map still gets the separator
        // appended, leaving a trailing "?" or "&".
        if (params == null) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);

        // An address that already has a query string gets "&"; any other address gets "?".
        if (url.contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }

        int i = 0;
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (value == null) {
                continue;
            }
            // i counts only the pairs actually written, so a skipped null value never leaves a
            // leading or doubled "&".
            if (i != 0) {
                sb.append('&');
            }
            sb.append(key);
            sb.append('=');
            try {
                // Keys are appended as they are; only values are encoded, with spaces becoming
                // '+'. For example, address "x" with q = "a b" and to = "en" gives
                // "x?q=a+b&to=en", with the pair order following the HashMap's iteration.
                value = URLEncoder.encode(value, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            sb.append(value);
            i++;
        }
        return sb.toString();
    }

}
