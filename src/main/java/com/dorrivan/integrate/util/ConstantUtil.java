package com.dorrivan.integrate.util;

/**
 * @Title:常量静态类
 */
public class ConstantUtil {

    /** 玩家进入游戏标识 */
    public static final int ENTER_GAME = 1;
    /** 角色升级 */
    public static final int LEVEL_UP = 3;
    /** 创建角色 */
    public static final int CREATE_ROLE = 2;
    /** 退出游戏 */
    public static final int EXIT = 4;
    /** TAG */
    public static final String TAG = "DYB_SDK";

    /** 处理成功返回码 */
    public static final int HANDLE_SUCCESS = 0;
    /** 处理失败返回码 */
    public static final int HANDLE_FAIL = 1;

    /** Handler Msg - 网络请求出错返回码 */
    public static final int HANDLER_NETWORK_ERROR = 2;

    //类型——支付
    public static final int TYPE_PY = 1;

    //类型——分享
    public static final int TYPE_SHARE = 2;

    //类型——用户
    public static final int TYPE_USER = 0;
    //百度游戏
    public static final int APP_BAIDU = 1001;
    //UC游戏
    public static final int APP_UC = 1002;
    //WAP支付方式
    public static final int PY_BY_WAP_MODE = 1;
    //支付成功码
    public static final int PY_RESULT_OK = 1000;
    //支付取消码
    public static final int PY_RESULT_CANCEL = 1001;

    //禁止登陆类型————设备信息
    public static final int ACCESS_CONFINE_DEVICE_NO = 1030;
    //禁止登陆类型————IP地址
    public static final int ACCESS_CONFINE_IP_ADDRESS = 1031;
    //禁止登陆类型————用户账号
    public static final int ACCESS_CONFINE_USER_ACCOUNT = 1032;
    //SDK版本
    public static final String DBY_SDK_VERSION = "V1.0.5";	// DYBJAR包版本号

}
