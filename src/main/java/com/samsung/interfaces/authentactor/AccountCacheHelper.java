/*
 * Keeps the current account in a singleton and saves it to the app-private file .openid_v2 as
 * Base64-encoded JSON of the form {"key_account_list": [account]}, holding a single account.
 * addOrUpdateAccount replaces the in-memory account and rewrites the file. getAccountList reads
 * the file back, rebuilds curAccount from the first array entry, and deletes the file when it
 * cannot be decoded or parsed. removeUserDc chains both steps: it reloads, clears the voucher and
 * saves. Two helpers delete a private app directory or a file under .samsungiapppay on external
 * storage.
 */
package com.samsung.interfaces.authentactor;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.samsung.interfaces.network.protocol.schemas.UserSchema;
import com.samsung.utils.Base64Helper;
import com.samsung.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  缓存cache工具类
 */
public class AccountCacheHelper {
    private static AccountCacheHelper instance;
    /**
     * This is the shared state of the class: getAccountList and addOrUpdateAccount overwrite it,
     * destroy clears it, and getAccountInfo and getCurAccount read it.
     */
    private AccountBean curAccount;//保存当前账号信息
    private static String accountListKey = "key_account_list"; //key

    private AccountCacheHelper() {
    }

    /**
     * 从本地cache缓存读取本地存储信息
     * @param context
     * @param filename
     */
    private String readFile(Context context, String filename) {
        try {
            FileInputStream fis = context.openFileInput(filename);    // 打开要输入的文件
            if (fis == null) {
                return null;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream(); // 字节数组输出流
            // available() gives the bytes readable without blocking, and when it reports 0 a
            // 1024-byte buffer is used; either way the loop keeps reading until end of stream.
            byte[] bytes = new byte[fis.available() == 0 ? 1024 : fis.available()]; // 构建字符缓冲区
            // 循环数据流
            for (int index; (index = fis.read(bytes)) != -1; ) {
                baos.write(bytes, 0, index);
            }
            baos.close();
            fis.close();
            // The bytes are decoded with the platform default charset, the same one writeFile uses
            // through String.getBytes().
            return baos.toString();
        } catch (Exception e) {
            Logger.log("AccountCacheHelper",e.getLocalizedMessage());
        }
        // Any failure, including a missing file, is logged and reported as null, which
        // getAccountList treats as no cached account.
        return null;
    }


    /**
     * 保存本地信息到cache
     * @param context
     */
    private void saveAccount(Context context) {
        try {
            JSONObject json = new JSONObject();
            // With no current account nothing is written, so an existing file is left as it was.
            if (curAccount != null) {
                JSONArray jsons = new JSONArray();
                JSONObject sub = curAccount.toJson();
                jsons.put(sub);
                json.put(accountListKey, jsons);
                String string =Base64Helper.encode(json.toString());//编码
                writeFile(string, context, ".openid_v2");
            }
        }  catch (Exception e) {
            Logger.log("AccountCacheHelper",e.getLocalizedMessage());
        }
    }


    /**
     *  存储cache缓存
     * @param DATA
     * @param context
     * @param filename
     */
    private void writeFile(String DATA, Context context, String filename) {
        try {
            // Mode 0 is Context.MODE_PRIVATE, so the file is replaced rather than appended to.
            FileOutputStream fos = context.openFileOutput(filename, 0);
            fos.write(DATA.getBytes());
            fos.close();
        } catch (Exception e) {
            Logger.log("AccountCacheHelper",e.getLocalizedMessage());
        }
    }

    public static synchronized AccountCacheHelper getInstance() {
        if (instance == null) {
            instance = new AccountCacheHelper();
        }
        return instance;
    }

    /**
     * 添加用户
     * @param context
     * @param user
     */
    public void addOrUpdateAccount(Context context, UserSchema user) {
        // Only the newest account is kept: the bean replaces curAccount outright and the saved
        // list always holds one entry. loginTime is the current epoch time in milliseconds as a
        // string, and tExpire is not taken from user.
        AccountBean accountBean = new AccountBean();
        accountBean.setLoginName(user.lName);
        accountBean.setLoginTime("" + System.currentTimeMillis());
        accountBean.setLoginToken(user.tempToken);
        accountBean.setUserID("" + user.UID);
        accountBean.setVoExpire(user.vExpire);
        accountBean.setVoucher(user.voucher);
        curAccount = accountBean;
        saveAccount(context);
    }

    /**
     * 清除应用保存当前位置/data/data/<pkg>/app_xxx/下的文件
     * @param context
     * @param dirName
     */
    public void cleanFileFromCache(Context context, String dirName) {
        try {
            File file = context.getDir(dirName, 0);
            if (file != null && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            Logger.log("AccountCacheHelper",e.getLocalizedMessage());
        }
    }


    /**
     * 清除设备SDCard上指定目录底下的文件
     * @param fileName
     */
    public void cleanFileFromSDCard(String fileName) {
        try {
            String sdStatus = Environment.getExternalStorageState();
            // 检测sd是否可用
            if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                File sdDir = Environment.getExternalStorageDirectory();    // 获取根目录
                // 声明SD卡上的文件
                File file = new File(sdDir.getAbsolutePath() + File.separator + ".samsungiapppay" + File.separator + fileName);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            Logger.log("AccountCacheHelper",e.getLocalizedMessage());
        }
    }


    /**
     * 销毁
     */
    public synchronized void destroy() {
        instance = null;
        curAccount = null;
    }

    /**
     * 获得账户信息
     * @param all 0 用户名 1 userdc 2 token 3 登陆时间
     */
    public String getAccountInfo(int all) {
        if (curAccount != null) {
            if (all == 0) {
                return curAccount.getLoginName();
            } else if (all == 1) {
                return curAccount.getVoucher();
            } else if (all == 2) {
                return curAccount.getLoginToken();
            } else if (all == 3) {
                return curAccount.getLoginTime();
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * 获得accountList
     * @param context
     */
    public AccountBean getAccountList(Context context) {
        String encodeString = readFile(context, ".openid_v2");//读取本地
        if (encodeString == null) {
            return null;
        }

        String s = null;
        try {
            s = Base64Helper.decode(encodeString);   // 解码
        } catch (Exception e) {
            // Undecodable content is deleted so later reads do not fail on it again; s stays null
            // and the next check returns null.
            context.deleteFile(".openid_v2");
            Logger.log("AccountCacheHelper", "Base64.decode(encodeString); e = " + e.getLocalizedMessage());
        }
        if (TextUtils.isEmpty(s)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(s);
            if (!jsonObject.isNull(accountListKey)) {
                JSONArray jsonArray = jsonObject.getJSONArray(accountListKey);
                if (jsonArray != null && jsonArray.length() > 0) {
                    // Only the first entry is read, matching saveAccount, which writes exactly
                    // one.
                    JSONObject item = jsonArray.getJSONObject(0);
                    if (item != null) {
                        curAccount = new AccountBean();
                        curAccount.parseJson(item);  //解析并保存
                    }
                }
            }
        } catch (Exception e) {
            Logger.log("AccountCacheHelper","json account cache error"+e.toString());
            context.deleteFile(".openid_v2");
        }
        // When the JSON has no key_account_list entries, whatever curAccount held before this call
        // is returned.
        return curAccount;
    }

    public AccountBean getCurAccount() {
        return curAccount;
    }


    /**
     * 删除用户授权码
     * @param context
     */
    public void removeUserDc(Context context){
        // Reloading first means the voucher is cleared on the stored account rather than on an
        // in-memory copy that may be older; toJson then leaves the null voucher out when saving.
        getAccountList(context); //获取账户
        if (curAccount == null) {
            return;
        }
        curAccount.setVoucher(null); //删除用户授权码
        saveAccount(context); //保存
    }
}
