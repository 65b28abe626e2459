package com.huawei.hms.scankit.e;

import android.text.TextUtils;

import app.common.util.helper.FlagHelper;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.scankit.a.b.v;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析Wifi
 */
public final class r extends l{
    /**
     *  WIFI:T:WPA;S:test;P:mypass;;
     */
    public static final Pattern b = Pattern.compile("WIFI:[^:]", Pattern.CASE_INSENSITIVE);

    public r() {
    }

    /**
     * 解析
     */
    @Override
    public HmsScan a(v result) {
        String rawResult = l.b(result);
        if (TextUtils.isEmpty(rawResult)) {
            return null;
        }
        Matcher matcher = b.matcher(rawResult);
        //必须以“WIFI:”开头
        if (!matcher.find()||matcher.start()!=0) {
            return null;
        }
        rawResult=rawResult.substring(5);
        if(!rawResult.endsWith(";")){
            rawResult=FlagHelper.concat(rawResult,";");
        }
        String ssid=l.b("S:",rawResult,';',false);
        //必须包含ssid
        if(ssid==null ||ssid.isEmpty()){
            return null;
        }
        String password=l.b("P:",rawResult,';',false);
        String networkEncryption=l.b("T:",rawResult,';',false);
        String showResult = FlagHelper.builderOf(ssid)
                .append(password != null && !password.isEmpty() ? FlagHelper.concat(" ", password) : "").toString();
        int type = a(networkEncryption);
        return new HmsScan(result.d(),l.a(result.g()),showResult, HmsScan.WIFI_CONNECT_INFO_FORM,result.e(),l.a(result.f()),null,
                new com.huawei.hms.scankit.q(new HmsScan.WiFiConnectionInfo(ssid,password,type)));
    }

    /**
     * 取得加密方式
     */
    public static int a(String networkEncryption) {
        if (networkEncryption == null) {
            return HmsScan.WiFiConnectionInfo.NO_PASSWORD_MODE_TYPE;
        } else if (networkEncryption.equalsIgnoreCase("WEP")) {
            return HmsScan.WiFiConnectionInfo.WEP_MODE_TYPE;
        } else if (networkEncryption.equalsIgnoreCase("WPA")) {
            return HmsScan.WiFiConnectionInfo.WPA_MODE_TYPE;
        }
        return HmsScan.WiFiConnectionInfo.NO_PASSWORD_MODE_TYPE;
    }

}
