/*
 * Registers every screen of the "main" route group in ARouter by filling the map it is handed with
 * one RouteMeta per path string. Each entry pairs a path key with an activity class, a lowercased
 * copy of that path, the group name, and an optional map of extra names to type codes. The only
 * state is the caller's map: loadInto adds to it and keeps nothing itself. All 37 entries use the
 * same route type, the same group, and the same two trailing values.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.hotel_lxy.ui.activity.AboutActivity;
import com.example.hotel_lxy.ui.activity.AnniversaryActivity;
import com.example.hotel_lxy.ui.activity.CalendarActivity2;
import com.example.hotel_lxy.ui.activity.CalendarActivityResere;
import com.example.hotel_lxy.ui.activity.ChangePasswordActivity;
import com.example.hotel_lxy.ui.activity.CustomerActivity;
import com.example.hotel_lxy.ui.activity.CustomerDetailsActivity;
import com.example.hotel_lxy.ui.activity.DataActivity;
import com.example.hotel_lxy.ui.activity.HelpCenterActivity;
import com.example.hotel_lxy.ui.activity.HelpCenterDetailsActivity;
import com.example.hotel_lxy.ui.activity.IncrementServiceActivity;
import com.example.hotel_lxy.ui.activity.IncrementServiceDetailedActivity;
import com.example.hotel_lxy.ui.activity.LoginActivity;
import com.example.hotel_lxy.ui.activity.MainActivity;
import com.example.hotel_lxy.ui.activity.MealLabelActivity;
import com.example.hotel_lxy.ui.activity.OfficialWeChatActivity;
import com.example.hotel_lxy.ui.activity.PotentialInformationActivity;
import com.example.hotel_lxy.ui.activity.PredestinationActivity;
import com.example.hotel_lxy.ui.activity.RankingActivity;
import com.example.hotel_lxy.ui.activity.ReserveActivity;
import com.example.hotel_lxy.ui.activity.ReserveInformationActivity;
import com.example.hotel_lxy.ui.activity.ReservedInformationActivity;
import com.example.hotel_lxy.ui.activity.ReturnVisitActivity;
import com.example.hotel_lxy.ui.activity.SetUpActivity;
import com.example.hotel_lxy.ui.activity.SetUpReserveActivity;
import com.example.hotel_lxy.ui.activity.SetUpZeroPointReserveActivity;
import com.example.hotel_lxy.ui.activity.StatementActivity;
import com.example.hotel_lxy.ui.activity.SwitchAccountsActivity;
import com.example.hotel_lxy.ui.activity.WebActivity;
import com.example.hotel_lxy.ui.activity.WebHelpActivity;
import com.example.hotel_lxy.ui.activity.WelcomeActivity;
import com.example.hotel_lxy.ui.activity.ZeroPointActivity;
import com.example.hotel_lxy.ui.activity.ZeroPointReserveActivity;
import com.example.hotel_lxy.ui.main.CalendarActivity;
import com.example.hotel_lxy.ui.main.CalendarActivityTwo;
import com.example.hotel_lxy.ui.main.CalendarOrderActivity;
import com.example.hotel_lxy.ui.main.activity.ScheduledActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup, so the router can ask this class to register its routes. The class holds
 * no fields; it only knows how to write into the map it is given.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case, but the path argument to RouteMeta.build is lowercased, for
    // example "/main/AboutActivity" becomes "/main/aboutactivity". Passing null as the parameter
    // map means this route declares no typed extras.
    atlas.put("/main/AboutActivity", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/main/aboutactivity", "main", null, -1, Integer.MIN_VALUE));
    // Each double-brace HashMap is an anonymous HashMap subclass, filled in its instance
    // initializer. It is built fresh each time loadInto runs and maps an extra's name to a numeric
    // type code.
    atlas.put("/main/AnniversaryActivity", RouteMeta.build(RouteType.ACTIVITY, AnniversaryActivity.class, "/main/anniversaryactivity", "main", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    // The extra "whether" is registered with code 3, not the 8 used for "id" on the line above.
    // Routes whose extras share a name do not have to share a code, so each entry's map must be
    // read on its own.
    atlas.put("/main/CalendarActivity", RouteMeta.build(RouteType.ACTIVITY, CalendarActivity.class, "/main/calendaractivity", "main", new HashMap<String, Integer>() {{put("whether", 3); }}, -1, Integer.MIN_VALUE));
    // One map can mix codes: here "data" gets 8 while "whether" gets 3. Changing the type of one
    // extra on the target screen means updating only that key's code in this map.
    atlas.put("/main/CalendarActivityTwo", RouteMeta.build(RouteType.ACTIVITY, CalendarActivityTwo.class, "/main/calendaractivitytwo", "main", new HashMap<String, Integer>() {{put("data", 8); put("whether", 3); }}, -1, Integer.MIN_VALUE));
    // This parameter map lists "y", "type" and "m", all with code 3. The next entry registers
    // exactly the same set for a different class, so the two calendar screens take the same
    // extras.
    atlas.put("/main/CalendarActivity2", RouteMeta.build(RouteType.ACTIVITY, CalendarActivity2.class, "/main/calendaractivity2", "main", new HashMap<String, Integer>() {{put("y", 3); put("type", 3); put("m", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/CalendarActivityResere", RouteMeta.build(RouteType.ACTIVITY, CalendarActivityResere.class, "/main/calendaractivityresere", "main", new HashMap<String, Integer>() {{put("y", 3); put("type", 3); put("m", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/CalendarOrderActivity", RouteMeta.build(RouteType.ACTIVITY, CalendarOrderActivity.class, "/main/calendarorderactivity", "main", new HashMap<String, Integer>() {{put("whether", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/ChangePasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePasswordActivity.class, "/main/changepasswordactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/CustomerActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerActivity.class, "/main/customeractivity", "main", null, -1, Integer.MIN_VALUE));
    // Three extras are declared here, all with code 8. Insertion order inside the map has no
    // meaning, because lookups go by extra name.
    atlas.put("/main/CustomerDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerDetailsActivity.class, "/main/customerdetailsactivity", "main", new HashMap<String, Integer>() {{put("id", 8); put("source_id", 8); put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/DataActivity", RouteMeta.build(RouteType.ACTIVITY, DataActivity.class, "/main/dataactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/HelpCenterActivity", RouteMeta.build(RouteType.ACTIVITY, HelpCenterActivity.class, "/main/helpcenteractivity", "main", null, -1, Integer.MIN_VALUE));
    // The "id" key gets code 3 here but code 8 on most other routes, such as the one above and
    // CustomerDetailsActivity. A code belongs to one route's declaration, not to the name across
    // the whole group.
    atlas.put("/main/HelpCenterDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, HelpCenterDetailsActivity.class, "/main/helpcenterdetailsactivity", "main", new HashMap<String, Integer>() {{put("name", 8); put("id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/IncrementServiceActivity", RouteMeta.build(RouteType.ACTIVITY, IncrementServiceActivity.class, "/main/incrementserviceactivity", "main", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/IncrementServiceDetailedActivity", RouteMeta.build(RouteType.ACTIVITY, IncrementServiceDetailedActivity.class, "/main/incrementservicedetailedactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/main/loginactivity", "main", null, -1, Integer.MIN_VALUE));
    // The path "/main/MainActivity" is unrelated to the group name "main" that is passed
    // separately. Every key in this class starts with "/main/", which matches that group argument.
    atlas.put("/main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/mainactivity", "main", new HashMap<String, Integer>() {{put("pos", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/MealLabelActivity", RouteMeta.build(RouteType.ACTIVITY, MealLabelActivity.class, "/main/meallabelactivity", "main", new HashMap<String, Integer>() {{put("cb_id", 8); put("cb_did", 8); put("tid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/OfficialWeChatActivity", RouteMeta.build(RouteType.ACTIVITY, OfficialWeChatActivity.class, "/main/officialwechatactivity", "main", null, -1, Integer.MIN_VALUE));
    // This is the largest map in the group, with six extras all given code 8. Keys such as "idS"
    // and "b_name" are stored exactly as written, since HashMap lookups are case-sensitive.
    atlas.put("/main/PotentialInformationActivity", RouteMeta.build(RouteType.ACTIVITY, PotentialInformationActivity.class, "/main/potentialinformationactivity", "main", new HashMap<String, Integer>() {{put("begin_night", 8); put("b_name", 8); put("month", 8); put("year", 8); put("idS", 8); put("day", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/PredestinationActivity", RouteMeta.build(RouteType.ACTIVITY, PredestinationActivity.class, "/main/predestinationactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/RankingActivity", RouteMeta.build(RouteType.ACTIVITY, RankingActivity.class, "/main/rankingactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/ReserveActivity", RouteMeta.build(RouteType.ACTIVITY, ReserveActivity.class, "/main/reserveactivity", "main", new HashMap<String, Integer>() {{put("officeid", 8); put("time", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/ReserveInformationActivity", RouteMeta.build(RouteType.ACTIVITY, ReserveInformationActivity.class, "/main/reserveinformationactivity", "main", new HashMap<String, Integer>() {{put("id", 8); put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/ReservedInformationActivity", RouteMeta.build(RouteType.ACTIVITY, ReservedInformationActivity.class, "/main/reservedinformationactivity", "main", new HashMap<String, Integer>() {{put("is_del", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/ReturnVisitActivity", RouteMeta.build(RouteType.ACTIVITY, ReturnVisitActivity.class, "/main/returnvisitactivity", "main", new HashMap<String, Integer>() {{put("user_id", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
    // ScheduledActivity comes from a different package from most screens, but it is registered
    // under the same "/main/" prefix and group. The package of the target class plays no part in
    // routing.
    atlas.put("/main/ScheduledActivity", RouteMeta.build(RouteType.ACTIVITY, ScheduledActivity.class, "/main/scheduledactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/SetUpActivity", RouteMeta.build(RouteType.ACTIVITY, SetUpActivity.class, "/main/setupactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/SetUpReserveActivity", RouteMeta.build(RouteType.ACTIVITY, SetUpReserveActivity.class, "/main/setupreserveactivity", "main", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/SetUpZeroPointReserveActivity", RouteMeta.build(RouteType.ACTIVITY, SetUpZeroPointReserveActivity.class, "/main/setupzeropointreserveactivity", "main", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/StatementActivity", RouteMeta.build(RouteType.ACTIVITY, StatementActivity.class, "/main/statementactivity", "main", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/SwitchAccountsActivity", RouteMeta.build(RouteType.ACTIVITY, SwitchAccountsActivity.class, "/main/switchaccountsactivity", "main", null, -1, Integer.MIN_VALUE));
    // "titlename" appears here and again on the next route with the same code 8. Both screens
    // therefore declare that extra the same way.
    atlas.put("/main/WebActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/main/webactivity", "main", new HashMap<String, Integer>() {{put("titlename", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/WebHelpActivity", RouteMeta.build(RouteType.ACTIVITY, WebHelpActivity.class, "/main/webhelpactivity", "main", new HashMap<String, Integer>() {{put("id", 8); put("titlename", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/WelcomeActivity", RouteMeta.build(RouteType.ACTIVITY, WelcomeActivity.class, "/main/welcomeactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/ZeroPointActivity", RouteMeta.build(RouteType.ACTIVITY, ZeroPointActivity.class, "/main/zeropointactivity", "main", null, -1, Integer.MIN_VALUE));
    // "Way" is the only capitalized extra key in this group. A caller passing "way" would not
    // match this entry in the map. This put is the last step, and nothing in loadInto runs after
    // the map is filled.
    atlas.put("/main/ZeroPointReserveActivity", RouteMeta.build(RouteType.ACTIVITY, ZeroPointReserveActivity.class, "/main/zeropointreserveactivity", "main", new HashMap<String, Integer>() {{put("time_type", 8); put("name", 8); put("id", 8); put("time", 8); put("Way", 8); }}, -1, Integer.MIN_VALUE));
  }
}
