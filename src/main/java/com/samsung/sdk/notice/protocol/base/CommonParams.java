/*
 * Holds the header values shared by protocol messages, together with the response code and
 * message. readFrom copies whichever header keys a response has, leaving absent ones unchanged.
 * writeTo adds an "H" object with client info, versions and terminal id, plus the protocol code
 * under "E", to a request object. Some fields are static, so values read from one response change
 * every instance and every later request.
 */
package com.samsung.sdk.notice.protocol.base;

import com.samsung.interfaces.network.framwork.ABSIO;
import com.samsung.sdk.notice.NoticeSdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共头参数和返回码
 *
 */
public class CommonParams extends ABSIO{
    /**
     * PlatID, Version and DeviceType are static and are overwritten by readFrom. A Version
     * received in one response is therefore sent by all later writeTo calls and by DeviceInfo2's
     * AppVer.
     */
    public static int PlatID = 10026;// 平台Id
    public static String Version = "4.3.6";// 协议版本号
    public static int DeviceType = 100;// 终端类型
  public static String Version_SDK = "4.3.6_2.3GC"; // SDK 版本号


  /**
   * These are per-instance values. RetCode stays "-1" until a response with a Code key is read.
   */
  public int OsType = 1;// 操作系统类型
  public int ClientType = 1001;
  public String TokenID = "";// 令牌
  public String TerminalID = null;
  public String ACID = "999";
  public String protocolCode = "02101";
  public String RetCode  = "-1";
  public String ErrMsg = "";
  // --- 公共头参数 ---- 
  public static String Plat_ID = "PlatID"; // 平台Id
  public static String Device_Type = "DeviceType";// 终端类型
  public static String Os_Type = "OsType";// 操作系统类型

  public static String Terminal_ID = "TerminalID";// 终端标识
  public static String VERSION = "Version";// 协议版本号
  public static String  Ret_Code  = "Code";// 返回码
  public static String  Err_Msg = "Msg";// 返回错误信息

  public static String Ver  = "Ver";
  public static String C_Inf  = "CInf";
  public static String S_ID  = "SID";
  public static String T_ID  = "TID";
  public static String E  = "E";


  /**
   * A null object returns with nothing changed. Each value is copied only if its key exists, so
   * missing keys keep their defaults or earlier values. RetCode uses getString, while the other
   * fields use the opt readers.
   */
  @Override
  public void readFrom(org.json.JSONObject jsonObj) throws JSONException {
      if (jsonObj == null)
          return;
      if (jsonObj.has(Plat_ID))
          PlatID = jsonObj.optInt(Plat_ID);
      
      if (jsonObj.has(Device_Type))
          DeviceType = jsonObj.optInt(Device_Type);
      
      if (jsonObj.has(Os_Type))
          OsType = jsonObj.optInt(Os_Type);
      
      if (jsonObj.has(Terminal_ID))
          TerminalID = jsonObj.optString(Terminal_ID);
      
      if (jsonObj.has(VERSION))
          Version = jsonObj.optString(VERSION);
      
      if (jsonObj.has(Ret_Code))
          RetCode = jsonObj.getString(Ret_Code);
      
      if (jsonObj.has(Err_Msg))
          ErrMsg = jsonObj.optString(Err_Msg);
  }

  @Override
  public JSONObject writeTo(JSONObject jsonObj) throws JSONException {
   
      if (jsonObj == null)
          return null;
         
      // The CInf array is positional. With the defaults it is [100, 1, 1001], in the order
      // DeviceType, OsType, ClientType.
      JSONArray jsonArray1 = new JSONArray();
      jsonArray1.put(DeviceType);
      jsonArray1.put(OsType);
      jsonArray1.put(ClientType);
      
      // With the defaults, Ver is ["4.3.6_2.3GC", "4.3.6"]: the SDK version first, then the
      // protocol version.
      JSONArray jsonArray2 = new JSONArray();
      jsonArray2.put(Version_SDK);
      jsonArray2.put(Version);
      
      JSONObject infoJsonObj = new JSONObject();
      infoJsonObj.put(C_Inf, jsonArray1);
      infoJsonObj.put(Ver, jsonArray2);
      // TID comes from the NoticeSdk singleton, not from the TerminalID field that readFrom fills.
      infoJsonObj.put(T_ID, NoticeSdk.getInstance().getTerminalId());
      
      jsonObj.put("H", infoJsonObj);
      jsonObj.put(E, protocolCode);
      
      return jsonObj;
  }
}
