package com.samsung.sdk.notice.protocol.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有协议数据类的基类，包含了头部信息部分也包含了特定的协议数据
 *
 */
public abstract class ProtocolData {

  /** key for protocol data in json */
  public final String dataKey = "Data";

  /** all common data for protocol */
  protected CommonParams commonParams = new CommonParams();

  public ProtocolData() {
  }

  public CommonParams getCommonParams() {
    return commonParams;
  }

  /**
   * parse data from json object
   */
  public void parseFrom(JSONObject jsonObj) {

    // The common header is read before the body. Every exception and Error is printed and
    // swallowed, so callers can get a partly filled object.
    try {
      commonParams.readFrom(jsonObj);
      parseBody(jsonObj);
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    } catch (Error e) {
      e.printStackTrace();
    }
  }

  /**
   * parse protocol specific data from json object
   */
  public abstract void parseBody(JSONObject jsonObj);

  /**
   * create an instance of the given class and parse it from json object
   */
  public static <T extends ProtocolData> T parse(Class<T> clazz, JSONObject json) {
    // Returns null for null json, or when clazz cannot be created through a public no-argument
    // constructor. Parse failures still return an instance.
    if (json != null) {
      try {
        T protocolData = clazz.newInstance();
        protocolData.parseFrom(json);
        return protocolData;
      } catch (IllegalAccessException e) {
      } catch (InstantiationException e) {
      }
    }
    return null;
  }
}
