/*
 * Collects the hotel backend's endpoint URLs as string constants, grouped under the Chinese
 * section comments. Each value repeats the same host and /api/ prefix, then a controller segment
 * and an action segment. Interface fields are implicitly public static final, so callers read them
 * as Api.NAME. Because they are compile-time constants, the literals are copied into the classes
 * that use them, and those classes must be recompiled when a value changes.
 */
package com.example.hotel_lxy.net;

public interface Api {
    /*用户登录*/
    String POST_LOGIN = "https://hotel.example/api/userlogin/login";   /*普通登陆*/
    /**
     * The host is written out in each literal rather than shared, so moving to another server
     * means editing every line here.
     */
    String POST_SENDCODE = "https://hotel.example/api/userlogin/sendcode";  /*发送验证码*/
    String POST_SETPWD = "https://hotel.example/api/user/setpwd";  /*忘记密码*/
    String POST_USER_AVATAR = "https://hotel.example/api/user/avatar";  /*修改头像*/
    String POST_USER_OPINION = "https://hotel.example/api/user/opinion";  /*意见反馈*/
    String POST_USER_GETUSER = "https://hotel.example/api/user/get_user";  /*获取后台权限*/
    String POST_INDEX = "https://hotel.example/api/user/index";   /*用户首页*/
    /**
     * This sits in the user group but targets the Scheduled controller with a capital S. Segments
     * are taken verbatim, so the mixed case of Scheduled, Client, Index and Material against
     * lowercase user, order and zero must be kept as written.
     */
    String POST_STANDARD_TYPE = "https://hotel.example/api/Scheduled/standard_type";
    String POST_SET = "https://hotel.example/api/user/set";   /*编辑首页*/

    /*订单录入*/
    String POST_PENDING = "https://hotel.example/api/order/pending";   /*待提交订单*/
    /**
     * Only the controller segment separates this from POST_INDEX (user/index), POST_INDEXQ
     * (Index/index), POST_MARKET_INDEX, POST_ZEROINDEX and POST_MATERIAL_INDEX.
     */
    String POST_ORDERINDEX = "https://hotel.example/api/order/index";   /*预约单首页*/
    String POST_CHECK = "https://hotel.example/api/order/check";   /*查看订单*/
    String POST_CHECK_ORDER = "https://hotel.example/api/order/check_order";   /*审核页面*/

    /*营销中心*/
    String POST_MARKET_INDEX = "https://hotel.example/api/market/index";   /*营销中心首页*/
    /**
     * Constants in this group alternate between the Client and market controllers, for example
     * history_save and history under market but increase, infor, save and del under Client.
     */
    String POST_REMENMBER = "https://hotel.example/api/Client/remember";
    String POST_INCREASE = "https://hotel.example/api/Client/increase";   /*添加手机号*/
    String POST_CLIENTINFOR = "https://hotel.example/api/Client/infor";   /*获取手机号信息*/
    String POST_USERORDER = "https://hotel.example/api/Client/user_order";
    String POST_ANNIVERSARY = "https://hotel.example/api/Client/anniversary";
    String POST_SAVE = "https://hotel.example/api/Client/save";   /*修改手机号信息*/
    String POST_CLIENTINDEX = "https://hotel.example/api/Client/index";   /*代办消息*/
    String POST_HISTIRY_SAVE = "https://hotel.example/api/market/history_save";   /*历史消息保存*/
    String POST_HISTORY = "https://hotel.example/api/market/history";   /*历史消息*/
    /**
     * This is the only constant whose path uses the toget controller.
     */
    String POSY_UPLOADS = "https://hotel.example/api/toget/uploads";   /*图片上传*/
    String POST_TOP = "https://hotel.example/api/market/top";   /*生日排行*/
    String POST_DELETE = "https://hotel.example/api/Client/del";   /*删除*/

    /*订单结算*/
    String POST_INDEXQ = "https://hotel.example/api/Index/index";  /*顶部三个按钮状态*/
    String POST_INDEX_SCHEDULED = "https://hotel.example/api/Index/scheduled";  /*预约数据*/
    String POST_INDEX_LATENT = "https://hotel.example/api/Index/latent";  /*潜在预约数据*/
    /**
     * latent_del and latent_delete are separate actions under Index that differ only in the final
     * segment, so the two constants must not be swapped.
     */
    String POST_LATENT_DEL = "https://hotel.example/api/Index/latent_del";
    String POST_LATENT_DELETE = "https://hotel.example/api/Index/latent_delete";

    String POST_SETTLEMENT = "https://hotel.example/api/order/settlement";  /*订单结算*/

    /*物料中心*/
    String POST_MATERIAL_INDEX = "https://hotel.example/api/Material/index";  /*物料列表*/
    String POST_MATERIAL_VIEW = "https://hotel.example/api/Material/view";  /*物料查看*/
    String POST_MATERIAL_ZERT = "https://hotel.example/api/Material/zero";  /*商品0库存预警*/
    /**
     * This is grouped with the material entries but addresses the zero controller used by the
     * banquet constants below.
     */
    String POST_ORDER_MSG = "https://hotel.example/api/zero/order_msg";

    /*宴会中心*/
    String POST_VIEWSET = "https://hotel.example/api/user/viewset";  /*编辑*/
    String POST_ZEROINDEX = "https://hotel.example/api/zero/index";  /*宴会*/
    String POST_ZERO_VIEW = "https://hotel.example/api/zero/view";  /*宴会查看*/
    String POST_ZERO_MODIFY = "https://hotel.example/api/zero/modify";  /*宴会修改*/
    String POST_ZERO_MODIFY_SAVE = "https://hotel.example/api/zero/modify_save";  /*宴会修改保存*/
    String POST_ZERO_RESERVATION = "https://hotel.example/api/zero/reservation";
    String POST_ZERO_SEAT = "https://hotel.example/api/zero/seat";  /*座位*/
    String POST_ZERO_SOURCE = "https://hotel.example/api/zero/source";  /*位置*/
    String POST_ZERO_OVER = "https://hotel.example/api/zero/over";  /*完成*/
    String POST_ZERO_HISTORY = "https://hotel.example/api/zero/history";  /*历史记录*/

    /*酒店属性*/
    String POST_MENU = "https://hotel.example/api/Scheduled/menu";
    String POST_PAYMENT = "https://hotel.example/api/Scheduled/payment";  /*支付方式*/
    String POST_GUARANTEE = "https://hotel.example/api/Scheduled/guarantee";   /*担保金*/
    /**
     * Unlike its neighbours, this one targets the order controller rather than Scheduled.
     */
    String POST_SCHEDULED_TYPE = "https://hotel.example/api/order/scheduled_type";   /*预约单类型*/
    String POST_SCHEDUIED = "https://hotel.example/api/Scheduled/scheduled";
    String POST_SCHEDULED_STANDARD = "https://hotel.example/api/Scheduled/standard";   /*标准订单模型*/
    String POST_SCHEDULED_DISH_TYPE = "https://hotel.example/api/Scheduled/dish_type";
    String POST_SCHEDULED_DISH = "https://hotel.example/api/Scheduled/dish";
    String POST_SCHEDULED_DISH_SET = "https://hotel.example/api/Scheduled/dish_set";
    String POST_SCHEDULED_ORDER_SAVE = "https://hotel.example/api/Scheduled/order_save";   /*标准订单保存*/
    /**
     * The lowercase d is part of the identifier, so references must spell it exactly as written.
     */
    String POST_SCHEDULED_ORDER_dEL = "https://hotel.example/api/Scheduled/order_del";   /*标准订单删除*/
    String POST_SCHEDULED_GET_INCREASE = "https://hotel.example/api/Scheduled/get_increase";
    String POST_SCHEDULED_SERVICE = "https://hotel.example/api/Scheduled/service";
    String POST_SCHEDULED_SOURCE = "https://hotel.example/api/Scheduled/source";
    String POST_SCHEDULED_SERVICE_SET = "https://hotel.example/api/Scheduled/service_set";
    String POST_SCHEDULED_INCREASE_SAVE = "https://hotel.example/api/Scheduled/increase_save";
}
