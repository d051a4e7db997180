/*
 * Holds app-wide keys, server result codes, event codes and a few mutable strings; DefFgm compares
 * incoming event codes with DEF to decide when to reload.
 */
package com.zy.yeque.data;

public class Constant {
    public static  final  String USERINFO="userInfo";
    public static final int CODESUCCESS = 200;/**接口返回成功*/
    public static final int CODE_FAILED = 202;/**接口返回失败*/
    public static final int NOTLOGIN=203;
    public static final int PERSONALINFO = 204;
    public static final int Setpwd=205;
    public static final int CODETOKENERROR = 400;
    public static final int CODEWXERROR=300;
    public static final int CODEERROR=-1;/**未连接网络*/
    public static final int LOSETOKEN = 500;
    public static final String WXAPPID="YOUR_WX_APP_ID";
    /**
     * These four strings are not final and start empty, so anyone reading them before some code
     * assigns a value gets "".
     */
    public static String Average="";//人均佣金
    public static String All="";//裂变总额
    public static String Register="";//今日收益
    public static String rule="";//签到规则
    /**
     * Unlike most codes here this one is not final, so any class can reassign it at run time and
     * comparisons see the current value.
     */
    public static int MOVE_LOGIN = 3;//跳转首页
    public static final int MOVE_PRODUCT = 4;//商品详情页
    public static  final  int UPDATA_NAME = 5;//修改昵称

    public static int CLOSE_PHONE =2;//关闭首页
    public static final int CLOSE_ATY =6;//关闭页面

    public static int CLOSE_VIP_ATY =1;

    public static final int REFRSH_DATA =7;//刷新数据

    public static final int LOGIN_SUCCESS =8;//登陆成功

    public static String withdrawMoney="";//提现余额

    public static String AUTO_LOGIN = "auto_login";//是否自动登陆

    public static final int WXLOGOINERROR = 13;//微信登陆失败
    public static final int HOME=10;//更新_首页数据
    public static final int MINE=12;//更新_个人中心数据

    /**
     * DefFgm.onEventComing refetches profit data when it sees this code, so it must stay distinct
     * from the other event codes such as HOME and MINE.
     */
    public static final int DEF=11;//更新_我的收益数据

}
