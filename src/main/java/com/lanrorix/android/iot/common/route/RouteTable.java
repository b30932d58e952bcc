/*
 * String constants naming navigation routes, grouped by their first path segment into main, house,
 * share, setting, device, common and account screens.
 */
package com.lanrorix.android.iot.common.route;

public class RouteTable {
    /**
     * Every value below is a two-segment path whose first segment names the group.
     */
    public static final String ROUTE_MAIN_INDEX = "/main/main"; // 主页
    public static final String ROUTE_HOUSE_LIST = "/house/list"; // 家庭列表
    public static final String ROUTE_HOUSE_DETAIL = "/house/detail"; // 家庭详情
    public static final String ROUTE_SHARE_ITEMS = "/share/list";  // 分享列表
    /**
     * Belongs to the setting group like the routes near the end, though it is declared here.
     */
    public static final String ROUTE_SETTING_SETTING = "/setting/setting";  // 设置
    public static final String ROUTE_DEVICE_ADD_INIT = "/device/add_init";
    public static final String ROUTE_DEVICE_ADD_ING = "/device/add_ing";
    public static final String ROUTE_DEVICE_ADD_FAIL = "/device/add_fail";
    public static final String ROUTE_DEVICE_ADD_WIFI = "/device/add_wifi";
    public static final String ROUTE_DEVICE_ADD_SUCCESS = "/device/add_success";
    /**
     * Sits in the device group even though its note marks it as a home page; the main group has
     * its own route above.
     */
    public static final String ROUTE_DEVICE_MAIN = "/device/main";  // 首页
    public static final String ROUTE_DEVICE_DETAIL = "/device/detail";
    public static final String ROUTE_DEVICE_DEVICES = "/device/devices";
    public static final String ROUTE_DEVICE_MAIN_INFO = "/device/main_info";
    public static final String ROUTE_DEVICE_DEVICE_TIMES = "/device/times";
    public static final String ROUTE_DEVICE_DEVICE_TIME_SETTING = "/device/time_setting";
    /**
     * The path segment differs from the constant name, so search by the path string when matching
     * a registered screen.
     */
    public static final String ROUTE_DEVICE_DEVICE_SUPPORT_SW = "/device/device_protect_switch";

    /**
     * There are two text-editing routes, one in the common group and one in the device group;
     * their paths differ, so they are distinct routes.
     */
    public static final String ROUTE_COMMON_EDIT_INPUT = "/common/edit_input";  // 编辑文字
    public static final String ROUTE_DEVICE_SETTING_INPUT = "/device/setting_input";  // 编辑文字

    public static final String ROUTE_ACCOUNT_LOGIN = "/account/login";  // 登录
    public static final String ROUTE_ACCOUNT_LOGIN_PW = "/account/login_pw";  // 密码登录
    public static final String ROUTE_ACCOUNT_REGIST = "/account/regist";  // 注册
    public static final String ROUTE_ACCOUNT_FORGOT_PW = "/account/forgot_pw";  // 忘记密码
    public static final String ROUTE_ACCOUNT_MAIN = "/account/main";  // 账户首页
    public static final String ROUTE_ACCOUNT_PROFILE = "/account/profile";  // 个人信息
    public static final String ROUTE_ACCOUNT_UPDATE_PHONE = "/account/update_phone";  // 更新手机号

    public static final String ROUTE_SETTING_ABOUT = "/setting/about";  // 关于
    public static final String ROUTE_SETTING_FEEDBACK = "/setting/feedback";  // 反馈
    public static final String ROUTE_SETTING_HELPS = "/setting/helps";  // 帮助
    public static final String ROUTE_SETTING_MESSAGES = "/setting/messages";  // 消息
    public static final String ROUTE_SETTING_MESSAGE_SETTING = "/setting/message_setting";  // 消息设置
    public static final String ROUTE_SETTING_PROTOCOL = "/setting/protocol";  // 协议说明
}
