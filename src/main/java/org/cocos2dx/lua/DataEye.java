package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

// Analytics hooks; all calls are currently no-ops.
public class DataEye {

    private static String APP_ID_DATA_EYE = "YOUR_DATAEYE_APP_ID";

    /**
     * Called from ActivityBase.onCreate, with onResume and onPause below called from the matching
     * lifecycle callbacks.
     */
    public static void init(Context context) {
    }

    public static void onResume(Activity act) {
    }

    public static void onPause(Activity act) {
    }

    public static void onDestory() {
    }

    public static void setDebugMode() {
    }


    //登录游戏账号
    public static void login(String foreignId, String backId) {
    }

    //注销账号
    public static void logout() {
    }

    //设置账号类型
    public static void setAccountType(int nType) {
    }

    //为账号设置等级
    public static void setLevel(int iLevel) {
    }

    //为账号设置性别
    public static void setGender(int nSex) {
    }

    //为账号设置年龄
    public static void setAge(int iAge) {
    }

    // 玩家直接用法币购买游戏币
    public static void buy(String orderId, String iaps, int currencyAmount, int virtualCurrencyAmount, String paymentType, String orderType) {
    }

    // 玩家直接获取道具
    public static void get(String itemName, String itemType, int itemCount, String itemAmount) {
    }

    // 玩家消耗道具
    public static void consume(String itemName, String itemType, int itemCount, String itemAmount) {
    }

    /**
     * 玩家货币数目发生变化，游戏币增加或者减少均会调用该接口
     *
     * @param itemCount 货币剩余总数
     * @param IaType    货币种类 用户可以自定义: gold keys 等
     */
    public static void setCoinNum(long itemCount, String IaType) {
    }

    /**
     * 玩家获得游戏币,用于消费点为游戏获得时使用
     *
     * @param reason    消费点 如打Boss获得游戏币，购买道具获得游戏币，GM赠送游戏币等
     * @param IaType    货币种类 用户可以自定义: gold keys 等
     * @param itemCount 增加货币数量
     * @param total     前货币总数
     */
    public static void gain(String reason, String IaType, long itemCount, long total) {
    }

    /**
     * 玩家消费游戏币,用于消费点为游戏消费时使用
     *
     * @param reason    消费点 如购买道具消耗游戏币、使用某功能(技能升级)消耗游戏币、用于学习新技能消耗游戏币等
     * @param IaType    货币种类 用户可以自定义: gold keys 等
     * @param itemCount 消耗货币数量
     * @param total     前货币总数
     */
    public static void lost(String reason, String IaType, long itemCount, long total) {
    }

    /**
     * Task and level events are paired by their id strings, so begin and end calls should pass the
     * same value.
     */
    public static void taskComplete(String taskId) {
    }

    public static void taskFail(String taskId, String reason) {
    }

    public static void levelBegin(int sequenceId, String levelId) {
    }

    public static void levelComplete(String levelId) {
    }

    public static void levelFail(String levelId, String reason) {
    }

    // -------- 	Event -----------
    public static void onEvent(String label) {
    }

    public static void onEvent(String eventId, String label) {
    }

    /**
     * kv carries extra string attributes for the event.
     */
    public static void onEvent(String eventId, Map<String, String> kv) {
    }

    public static void onEventBegin(String eventId) {
    }

    public static void onEventEnd(String eventId) {
    }

    /**
     * Durations are in milliseconds.
     */
    public static void onEventDuration(String eventId, long millisecond) {
    }


    public static void onEventDuration(String eventId, String label, long millisecond) {
    }

    /**
     * These overloads differ only in how extra data is passed: a label string or an untyped map.
     */
    public static void onEventDuration(String eventId, HashMap kv, long millisecond) {
    }

    /**
     * Unlike the other onEvent overloads, the third argument here is a long.
     */
    public static void onEventBeforeLogin(String eventId, Map kv, long label) {
    }


    //------- Report Error ---------
    public static void reportError(String msg, String stackTrace) {
    }

    /**
     * The Throwable overload is the alternative for callers that hold an exception rather than a
     * stack trace string.
     */
    public static void reportError(String msg, Throwable e) {
    }

    /**
     * 设置版本号
     */
    public static void setVersion(String strVersion) {
    }
}
