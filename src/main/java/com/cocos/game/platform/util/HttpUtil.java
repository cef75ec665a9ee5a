/*
 * Fetches game info with an HTTP GET on a new background thread and passes name, game type, game
 * mode and url to a PluginUtil callback. Each failure the code catches, whether an I/O error,
 * unparsable JSON, a missing key or a non-zero errorCode, reports four empty strings instead, so
 * callers test for empty values rather than handling errors.
 */
package com.cocos.game.platform.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

    /**
     * 网络请求异步方法
     * @param url 网络地址
     */
    public static void httpGet(final String url, final PluginUtil.IGameInfoContent finalGameInfoBack) {
        // Each call starts its own thread, so the callback also runs off the main thread and must
        // post there before touching views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url1 = new URL(url);
                    URLConnection conn = url1.openConnection();
                    // Both values are in milliseconds: 10 s to connect, 15 s per read.
                    conn.setConnectTimeout(10000);//设置连接超时时间
                    conn.setReadTimeout(15000);//设置读取数据超时时间
                    HttpURLConnection httpUrlConnection = ((HttpURLConnection) conn);
                    httpUrlConnection.setRequestMethod("GET");//设置请求方式为GET
                    httpUrlConnection.connect();
                    // Any status other than 200 reports four empty strings.
                    if (httpUrlConnection.getResponseCode() == 200) {//响应码为200，处理数据
                        InputStream is = httpUrlConnection.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(is));
                        StringBuffer sb = new StringBuffer();
                        String line = null;
                        try {
                            // readLine drops line breaks, so a multi-line body is joined into one
                            // string; JSON parsing is unaffected because breaks between tokens are
                            // only whitespace.
                            while ((line = br.readLine()) != null) {
                                sb.append(line);
                            }
                        } finally {
                            br.close();
                            httpUrlConnection.disconnect();
                        }
                        String json = sb.toString();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // getInt and getString throw JSONException for an absent key, so a
                            // success reply lacking any of the four fields also ends in the
                            // empty-string callback.
                            if(jsonObject.getInt("errorCode")==0){
                                final String gameName = jsonObject.getString("name");
                                final String gameType = jsonObject.getString("gameType");
                                final String gameMode = jsonObject.getString("gameMode");
                                final String gameUrl = jsonObject.getString("url");
                                finalGameInfoBack.callBackGameInfo(gameName,gameType,gameMode,gameUrl);
                            }else {
                                finalGameInfoBack.callBackGameInfo("","","","");
                            }
                        } catch (JSONException e) {
                            finalGameInfoBack.callBackGameInfo("","","","");
                            e.printStackTrace();
                        }
                    } else {
                        httpUrlConnection.disconnect();
                        finalGameInfoBack.callBackGameInfo("","","","");
                    }
                } catch (IOException e) {
                    finalGameInfoBack.callBackGameInfo("","","","");
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
