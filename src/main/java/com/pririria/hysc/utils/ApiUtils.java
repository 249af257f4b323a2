/*
 * Keeps login state and the user profile in SharedPreferences through SPUtils, and builds request
 * parts for the network layer. The token under SP_KEY_AUTHORIZATION drives isLogin; clearUserInfo
 * removes it and setUnAuthorized blanks it. The profile is stored as Gson JSON under
 * SP_KEY_USER_INFO and its meta part as fastjson JSON under a separate key, so each must be read
 * back with the library that wrote it. handleNetworkError ties these together: when a response
 * counts as unauthorized, it wipes the stored user data and notifies the view.
 */
package com.pririria.hysc.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.ProfileModel;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApiUtils {
    public static boolean checkAuthorization(int code, String respMessage) {
        // True for 401 whatever the message, or for -1 only when the message is exactly
        // "unauthorized". For example, (-1, "timeout") is false and goes to the general
        // network-error path.
        return (code == -1 && respMessage.equals("unauthorized")) || code == 401;
    }

    public static boolean isLogin() {
        String s = getToken();
        // An empty string, as left by setUnAuthorized or a missing key, and the literal
        // "unauthorized" both count as logged out.
        return !TextUtils.isEmpty(s) && !s.equals("unauthorized");
    }

    /**
     * 处理网络访问异常情况
     */
    public static void handleNetworkError(@Nullable BaseContract.BaseAuthView v, int code, String respMessage) {
        // Stored user data is cleared only when a view is present. With no view, the unauthorized
        // case is just logged and nothing is removed.
        if (ApiUtils.checkAuthorization(code, respMessage)) {
            //未验证 / token失效
            if (v != null) {
                LogUtil.i(ApiUtils.class, "需要该页面提供token...");
                ApiUtils.clearUserInfo();
                v.onUnauthorized();
            } else {
                LogUtil.i(ApiUtils.class, "需要验证token, 但是没有页面可回调");
            }
        } else {
            if (v != null) {
                v.onNetworkError(code, respMessage);
            }
        }
    }

    /**
     * Removes the token, profile and meta keys. Unlike setUnAuthorized, this also drops the meta
     * entry and leaves no token key at all.
     */
    public static void clearUserInfo() {
        SPUtils.getInstance().remove(Constants.SP_KEY_AUTHORIZATION);
        SPUtils.getInstance().remove(Constants.SP_KEY_USER_INFO);
        SPUtils.getInstance().remove("sp_key_user_info_meta");
    }

    /**
     * 设置token/userInfo为未授权状态
     */
    public static void setUnAuthorized() {
        // The token becomes an empty string, which isLogin treats as logged out; the meta entry is
        // kept.
        SPUtils.getInstance().put(Constants.SP_KEY_AUTHORIZATION, "");
        SPUtils.getInstance().remove(Constants.SP_KEY_USER_INFO);
    }

    @Nullable
    public static ProfileModel.DataBean getUserInfoBean() {
        String profileJsonString = SPUtils.getInstance().getString(Constants.SP_KEY_USER_INFO, "");
        Gson gson = new Gson();
        // Gson returns null for the empty default, so this is null when no profile is stored.
        ProfileModel.DataBean userInfoBean = gson.fromJson(profileJsonString, ProfileModel.DataBean.class);
        return userInfoBean;
    }

    @Nullable
    public static ProfileModel.MetaBean getUserInfoMetaBean() {
        String metaBeanJson = SPUtils.getInstance().getString("sp_key_user_info_meta", "");
        LogUtil.d(ApiUtils.class, "getUserInfoMetaBean... metaBeanJson ===> " + metaBeanJson);
        // fastjson returns null for an empty string, so a missing meta entry yields null, which
        // canUserOilModule treats as no access.
        return JSON.parseObject(metaBeanJson, ProfileModel.MetaBean.class);
    }

    @Nullable
    public static void setUserInfoMetaBean(@NonNull ProfileModel.MetaBean metaBean) {
        String metaBeanString = String.valueOf(metaBean);
        LogUtil.d(ApiUtils.class, "setUserInfoMetaBean... metaBean ===> " + metaBeanString);
        // Written with fastjson to match getUserInfoMetaBean; the logged text comes from the
        // bean's toString.
        SPUtils.getInstance().put("sp_key_user_info_meta", JSON.toJSONString(metaBean));
    }

    public static boolean canUserOilModule() {
        ProfileModel.MetaBean userInfoMetaBean = ApiUtils.getUserInfoMetaBean();
        //判断是否有车主卡 决定是否跳转  卡首页   或者  开卡页面   0未开卡/1已开卡
        boolean canIntoOilModule = true;
        // Access needs a stored meta bean with a non-null activity whose id is not 0; each missing
        // step returns false.
        if (userInfoMetaBean == null) {
            canIntoOilModule = false;
        } else if (userInfoMetaBean.getActivity() == null) {
            canIntoOilModule = false;
        } else if (userInfoMetaBean.getActivity().getId() == 0) {
            canIntoOilModule = false;
        }
        return canIntoOilModule;
    }

    public static void setUserInfoBean(@NonNull ProfileModel.DataBean userInfoBean) {
        Gson gson = new Gson();
        // Written with Gson so that getUserInfoBean can parse it back.
        String profileJsonString = gson.toJson(userInfoBean);
        SPUtils.getInstance().put(Constants.SP_KEY_USER_INFO, profileJsonString);
    }

    /**
     * 获取缓存的token
     */
    public static String getToken() {
        return SPUtils.getInstance().getString(Constants.SP_KEY_AUTHORIZATION, "");
    }

    public static String getSelfLevelString(Context context) {
        String[] memberType = context.getResources().getStringArray(R.array.memberType);
        String selfLevelStr = memberType[0];
        ProfileModel.DataBean userInfoBean = getUserInfoBean();
        if (userInfoBean != null) {
            if (userInfoBean.getLevel() != null) {
                try {
                    // The level name is used as an array index, so a name of "2" picks
                    // memberType[2]. A non-numeric name or an index past the end throws, and the
                    // default memberType[0] is kept.
                    selfLevelStr = memberType[Integer.parseInt(userInfoBean.getLevel().getName())];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return selfLevelStr;
    }

    public static String getSelfNickname() {
        String nickname = "[昵称]";
        ProfileModel.DataBean userInfoBean = getUserInfoBean();
        if (userInfoBean != null) {
            // Falls back to the mobile number when the nickname is null or empty. The bracketed
            // placeholder is used only when no profile is stored.
            nickname = TextUtils.isEmpty(userInfoBean.getNickname()) ? userInfoBean.getMobile() : userInfoBean.getNickname();
        }
        return nickname;
    }


    /**
     * 获取文件的 MultipartBody.Part
     */
    public static MultipartBody.Part getMultipartBodyPartOfFile(@NonNull File file, String mineType, String key) {
        String fileName = file.getName();
        // The file's own name becomes the part's filename and key becomes the form field name; the
        // MIME type string is parsed by OkHttp as given.
        RequestBody requestBody = RequestBody.create(file, MediaType.parse(mineType));
        LogUtil.d(ApiUtils.class, "getMultipartBodyPartOfFile。。。 fileName ===> " + fileName);
        LogUtil.d(ApiUtils.class, "getMultipartBodyPartOfFile。。。 mineType ===> " + mineType);
        return MultipartBody.Part.createFormData(key, fileName, requestBody);
    }

    /**
     * 获取请求体
     */
    public static RequestBody getRequestBody(HashMap<String, String> paramsMap) {
        //保存参数的字符串
        StringBuffer stringBuffer = new StringBuffer();
        if (paramsMap != null) {//判断是否为null
            if (paramsMap.size() > 0) {//判断map中的键值对大于0
                Iterator iterator = paramsMap.entrySet().iterator();//获取map的迭代器
                while (iterator.hasNext()) {//判断是否有下一个元素
                    Map.Entry entry = (Map.Entry) iterator.next();//获取元素
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    // Keys and values are URL encoded (UTF-8) and added in HashMap order.
                    stringBuffer.append(Uri.encode(String.valueOf(key))).append("=").append(Uri.encode(String.valueOf(value))).append("&");
                }
            }
        }
        //去掉末尾多余的 &
        String requestBodyStr = stringBuffer.length() > 0 ? stringBuffer.substring(0, stringBuffer.length() - 1) : "";
        // For a map {a=1, b=x y}, the buffer holds "a=1&b=x%20y&" (order depends on the HashMap),
        // and the trailing & is cut before sending as a form-encoded body. A null or empty map
        // sends an empty body.
        return RequestBody.create(requestBodyStr, MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
    }

    //订单状态：0待付款/1待取货/2已完成/3已关闭/4创建订单失败/5发货失败
    public static String getOrderStatusStr(int status) {
        String statusStr = "";
        // Codes outside 0 to 5 map to an empty string, the same as the initial value.
        switch (status) {
            case 0:
                statusStr = "待付款";
                break;
            case 1:
                statusStr = "待取货";
                break;
            case 2:
                statusStr = "已完成";
                break;
            case 3:
                statusStr = "已关闭";
                break;
            case 4:
                statusStr = "创建订单失败";
                break;
            case 5:
                statusStr = "发货失败";
                break;
            default:
                statusStr = "";
                break;
        }
        return statusStr;
    }
}
