/*
 * Holds a user's ID, token and app ID as three final, possibly null strings, and carries them
 * across processes and into JSON. Equality and hashing both use all three fields, so instances
 * with the same values behave alike as map keys. writeToParcel and the private Parcel constructor
 * must stay in lockstep: each writes or reads userId, token, appId in that order, each behind an
 * int marker from the private string helpers. serialize emits the same three fields as one JSON
 * object.
 */
package com.dalvolin.common.intf;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonWriter;

import com.dalvolin.common.JsonSerializable;
import com.dalvolin.common.ObjectUtils;
import com.dalvolin.common.m.JsonWriterUtils;
import com.dalvolin.common.m.StringUtils;

import java.io.IOException;

/**
 * 用户的身份信息 <br/>
 * <br/>
 * 该类的实例是不可修改的<br/>.
 * 该类是可序列化的，通过 {@link android.os.Parcelable}
 *
 */
public class UserInfo implements Parcelable, JsonSerializable {

    /**
     *
     * @param userId 用户ID
     * @param token 令牌
     * @param appId AppId
     */
    public UserInfo(String userId, String token, String appId) {
        this.userId = userId;
        this.token = token;
        this.appId = appId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserInfo)) {
            return false;
        }
        UserInfo another = (UserInfo)obj;
        // All three fields must match, each compared through ObjectUtils.isEqual rather than
        // calling equals on a possibly null field.
        return ObjectUtils.isEqual((Object) this.userId, (Object) another.userId) && ObjectUtils.isEqual((Object) this.token, (Object) another.token) && ObjectUtils.isEqual((Object) this.appId, (Object) another.appId);
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31 multiplier, and a null field contributes 0, so an
        // instance with all three fields null hashes to 0. It uses the same fields as equals, so
        // equal instances get equal hashes.
        int result = this.userId == null ? 0 : this.userId.hashCode();
        result = 31 * result + (this.token == null ? 0 : this.token.hashCode());
        result = 31 * result + (this.appId == null ? 0 : this.appId.hashCode());
        return result;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * 获取用户ID
     * @return 用户ID
     */
    public String getUserId() {
        return this.userId;
    }

    /**
     * 获取令牌
     *
     * @return 令牌
     */
    public String getToken() {
        return this.token;
    }

    /**
     * 获取 AppId
     *
     * @return AppId
     */
    public String getAppId() {
        return this.appId;
    }

    @Override
    public void serialize(JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        JsonWriterUtils.writeString(jsonWriter, "userId", this.userId);
        JsonWriterUtils.writeString(jsonWriter, "token", this.token);
        JsonWriterUtils.writeString(jsonWriter, "appId", this.appId);
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        String strUserId = StringUtils.asString((Object) this.userId);
        String strToken = StringUtils.asString((Object) this.token);
        String strAppId = StringUtils.asString((Object) this.appId);
        return "[UserInfo: " + strUserId + ", " + strToken + ", " + strAppId + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor. Swapping two lines would
        // silently put one field's value into another on the reading side.
        UserInfo.writeToParcel(dest, this.userId);
        UserInfo.writeToParcel(dest, this.token);
        UserInfo.writeToParcel(dest, this.appId);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {

        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    private UserInfo(Parcel source) {
        // Reads back in the order writeToParcel wrote: userId, token, appId.
        this.userId = UserInfo.readFromParcel(source);
        this.token = UserInfo.readFromParcel(source);
        this.appId = UserInfo.readFromParcel(source);
    }

    private final String userId;
    private final String token;
    private final String appId;

    /**
     * 写入一个可为 null 的字符串：先写标记（-1 表示 null，0 表示有值），再写值
     */
    private static void writeToParcel(Parcel dest, String value) {
        if (value == null) {
            // A marker of -1 stands for null and no string follows it. A marker of 0 is followed
            // by the value.
            dest.writeInt(-1);
        } else {
            dest.writeInt(0);
            dest.writeString(value);
        }
    }

    private static String readFromParcel(Parcel source) {
        int flag = source.readInt();
        String value = null;
        // Only -1 means null. Any other marker, including 0, makes the reader consume a string.
        if (-1 != flag) {
            value = source.readString();
        }
        return value;
    }

}
