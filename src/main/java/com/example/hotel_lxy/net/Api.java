package com.example.hotel_lxy.net;

public interface Api {
    /*用户登录*/
    String POST_LOGIN = "http://hotel.example/api/userlogin/login";   /*普通登陆*/
    String POST_SENDCODE = "http://hotel.example/api/userlogin/sendcode";  /*发送验证码*/
    String POST_SETPWD = "http://hotel.example/api/user/setpwd";  /*忘记密码*/
    String POST_USER_AVATAR = "http://hotel.example/api/user/avatar";  /*修改头像*/
    String POST_USER_OPINION = "http://hotel.example/api/user/opinion";  /*意见反馈*/
    String POST_USER_GETUSER = "http://hotel.example/api/user/get_user";  /*获取后台权限*/
    String POST_INDEX = "http://hotel.example/api/user/index";   /*用户首页*/
    String POST_STANDARD_TYPE = "http://hotel.example/api/Scheduled/standard_type";
    String POST_SET = "http://hotel.example/api/user/set";   /*编辑首页*/

    /*订单录入*/
    String POST_PENDING = "http://hotel.example/api/order/pending";   /*待提交订单*/
    String POST_ORDERINDEX = "http://hotel.example/api/order/index";   /*预约单首页*/
    String POST_CHECK = "http://hotel.example/api/order/check";   /*查看订单*/
    String POST_CHECK_ORDER = "http://hotel.example/api/order/check_order";   /*审核页面*/

    /*营销中心*/
    String POST_MARKET_INDEX = "http://hotel.example/api/market/index";   /*营销中心首页*/
    String POST_REMENMBER = "http://hotel.example/api/Client/remember";
    String POST_INCREASE = "http://hotel.example/api/Client/increase";   /*添加手机号*/
    String POST_CLIENTINFOR = "http://hotel.example/api/Client/infor";   /*获取手机号信息*/
    String POST_USERORDER = "http://hotel.example/api/Client/user_order";
    String POST_ANNIVERSARY = "http://hotel.example/api/Client/anniversary";
    String POST_SAVE = "http://hotel.example/api/Client/save";   /*修改手机号信息*/
    String POST_CLIENTINDEX = "http://hotel.example/api/Client/index";   /*代办消息*/
    String POST_HISTIRY_SAVE = "http://hotel.example/api/market/history_save";   /*历史消息保存*/
    String POST_HISTORY = "http://hotel.example/api/market/history";   /*历史消息*/
    String POSY_UPLOADS = "http://hotel.example/api/toget/uploads";   /*图片上传*/
    String POST_TOP = "http://hotel.example/api/market/top";   /*生日排行*/
    String POST_DELETE = "http://hotel.example/api/Client/del";   /*删除*/

    /*订单结算*/
    String POST_INDEXQ = "http://hotel.example/api/Index/index";  /*顶部三个按钮状态*/
    String POST_INDEX_SCHEDULED = "http://hotel.example/api/Index/scheduled";  /*预约数据*/
    String POST_INDEX_LATENT = "http://hotel.example/api/Index/latent";  /*潜在预约数据*/
    String POST_LATENT_DEL = "http://hotel.example/api/Index/latent_del";
    String POST_LATENT_DELETE = "http://hotel.example/api/Index/latent_delete";

    String POST_SETTLEMENT = "http://hotel.example/api/order/settlement";  /*订单结算*/

    /*物料中心*/
    String POST_MATERIAL_INDEX = "http://hotel.example/api/Material/index";  /*物料列表*/
    String POST_MATERIAL_VIEW = "http://hotel.example/api/Material/view";  /*物料查看*/
    String POST_MATERIAL_ZERT = "http://hotel.example/api/Material/zero";  /*商品0库存预警*/
    String POST_ORDER_MSG = "http://hotel.example/api/zero/order_msg";

    /*宴会中心*/
    String POST_VIEWSET = "http://hotel.example/api/user/viewset";  /*编辑*/
    String POST_ZEROINDEX = "http://hotel.example/api/zero/index";  /*宴会*/
    String POST_ZERO_VIEW = "http://hotel.example/api/zero/view";  /*宴会查看*/
    String POST_ZERO_MODIFY = "http://hotel.example/api/zero/modify";  /*宴会修改*/
    String POST_ZERO_MODIFY_SAVE = "http://hotel.example/api/zero/modify_save";  /*宴会修改保存*/
    String POST_ZERO_RESERVATION = "http://hotel.example/api/zero/reservation";
    String POST_ZERO_SEAT = "http://hotel.example/api/zero/seat";  /*座位*/
    String POST_ZERO_SOURCE = "http://hotel.example/api/zero/source";  /*位置*/
    String POST_ZERO_OVER = "http://hotel.example/api/zero/over";  /*完成*/
    String POST_ZERO_HISTORY = "http://hotel.example/api/zero/history";  /*历史记录*/

    /*酒店属性*/
    String POST_MENU = "http://hotel.example/api/Scheduled/menu";
    String POST_PAYMENT = "http://hotel.example/api/Scheduled/payment";  /*支付方式*/
    String POST_GUARANTEE = "http://hotel.example/api/Scheduled/guarantee";   /*担保金*/
    String POST_SCHEDULED_TYPE = "http://hotel.example/api/order/scheduled_type";   /*预约单类型*/
    String POST_SCHEDUIED = "http://hotel.example/api/Scheduled/scheduled";
    String POST_SCHEDULED_STANDARD = "http://hotel.example/api/Scheduled/standard";   /*标准订单模型*/
    String POST_SCHEDULED_DISH_TYPE = "http://hotel.example/api/Scheduled/dish_type";
    String POST_SCHEDULED_DISH = "http://hotel.example/api/Scheduled/dish";
    String POST_SCHEDULED_DISH_SET = "http://hotel.example/api/Scheduled/dish_set";
    String POST_SCHEDULED_ORDER_SAVE = "http://hotel.example/api/Scheduled/order_save";   /*标准订单保存*/
    String POST_SCHEDULED_ORDER_dEL = "http://hotel.example/api/Scheduled/order_del";   /*标准订单删除*/
    String POST_SCHEDULED_GET_INCREASE = "http://hotel.example/api/Scheduled/get_increase";
    String POST_SCHEDULED_SERVICE = "http://hotel.example/api/Scheduled/service";
    String POST_SCHEDULED_SOURCE = "http://hotel.example/api/Scheduled/source";
    String POST_SCHEDULED_SERVICE_SET = "http://hotel.example/api/Scheduled/service_set";
    String POST_SCHEDULED_INCREASE_SAVE = "http://hotel.example/api/Scheduled/increase_save";
}
