// Stand-in for the school server: orders and payment (balance for real; Alipay/WeChat, billing services, stay unpaid),
// the account balance, coupons, membership, the daily check-in (which earns credit) and the mobile site's e-agreement page.
package com.talrivel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class OrderRoutes {
    static final int PAGE_SIZE = 10;

    /** A request the server turns down with this message. */
    static final class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    static void install(SchoolServer s) {
        route(s, "api/order/initOrder", p -> {
            long userId = user(p);
            JsonObject shop = shop(s, p.get("shopData"), userId);
            JsonObject price = new JsonObject();
            price.addProperty("sumPrice", num(shop, "sumPrice"));
            price.addProperty("memberPrice", num(shop, "memberPrice"));
            price.addProperty("realPrice", num(shop, "realPrice"));
            JsonArray coupons = new JsonArray();
            for (JsonObject c : usableCoupons(s, userId, shop)) {
                JsonObject o = new JsonObject();
                o.add("couponCode", c.get("couponCode"));
                o.add("title", template(s, c).get("title"));
                o.add("amount", template(s, c).get("amount"));
                coupons.add(o);
            }
            JsonArray activities = new JsonArray();
            for (JsonObject a : rows(s, "ord_activities", a -> str(a, "range").equals(str(shop, "type")))) {
                JsonObject o = new JsonObject();
                o.add("id", a.get("id"));
                o.add("name", a.get("name"));
                activities.add(o);
            }
            JsonObject e = new JsonObject();
            e.add("shopName", shop.get("shopName"));
            e.addProperty("balance", balance(s, userId));
            e.add("orderPrice", price);
            e.add("couponCodeList", coupons);
            e.add("activityList", activities);
            return SchoolServer.ok(e);
        });
        route(s, "api/order/getOrderShopList", p -> {
            long userId = user(p);
            JsonObject shop = shop(s, p.get("shopData"), userId);
            double real = discounted(s, userId, shop, p.get("activityId"), p.get("couponCode"));
            JsonObject e = new JsonObject();
            e.addProperty("sumDiscountPrice", money(num(shop, "realPrice") - real));
            e.addProperty("sumRealPrice", real);
            return SchoolServer.ok(e);
        });
        route(s, "api/order/createOrder", p -> {
            long userId = user(p);
            String payType = p.get("payType");
            if (!"ACCOUNT".equals(payType) && !"ALIPAY".equals(payType) && !"WEIXIN".equals(payType)) {
                throw new Refused("请选择支付方式");
            }
            JsonObject shop = shop(s, p.get("shopData"), userId);
            if ("ACCOUNT".equals(payType) && "ACCOUNT".equals(str(shop, "type"))) {
                throw new Refused("充值不能使用余额支付");
            }
            double real = discounted(s, userId, shop, p.get("activityId"), p.get("couponCode"));
            long id = s.nextId("ord_orders");
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("orderNo", "ORD" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", id));
            order.addProperty("userId", userId);
            order.add("orderType", shop.get("type"));
            order.addProperty("shopData", p.get("shopData"));
            order.addProperty("payType", payType);
            order.add("sumPrice", shop.get("sumPrice"));
            order.addProperty("yhPrice", money(num(shop, "sumPrice") - real));
            order.addProperty("realPrice", real);
            order.addProperty("couponCode", blank(p.get("couponCode")) ? null : p.get("couponCode"));
            order.addProperty("activityId", blank(p.get("activityId")) ? null : p.get("activityId"));
            order.addProperty("orderStatus", "INIT");
            order.addProperty("createTime", now());
            JsonObject detail = new JsonObject();
            detail.addProperty("id", id);
            detail.add("shopId", shop.get("shopId"));
            detail.add("shopName", shop.get("shopName"));
            detail.add("price", shop.get("sumPrice"));
            JsonArray details = new JsonArray();
            details.add(detail);
            order.add("orderDetailsList", details);
            s.table("ord_orders").add(order);
            JsonObject e = new JsonObject();
            e.add("orderNo", order.get("orderNo"));
            e.addProperty("realPrice", real);
            return SchoolServer.ok(e);
        });
        route(s, "api/pay/gotoPay", p -> {
            long userId = user(p);
            JsonObject order = s.find("ord_orders", "orderNo", p.get("orderNo"));
            if (order == null || lng(order, "userId") != userId) {
                throw new Refused("订单不存在");
            }
            payable(order);
            String payType = p.get("payType");
            JsonObject e = new JsonObject();
            e.add("orderNo", order.get("orderNo"));
            if ("ACCOUNT".equals(payType)) {
                if ("ACCOUNT".equals(str(order, "orderType"))) {
                    throw new Refused("充值不能使用余额支付");
                }
                pay(s, order);
                e.addProperty("paid", true);
                return SchoolServer.ok(e);
            }
            if (!"ALIPAY".equals(payType) && !"WEIXIN".equals(payType)) {
                throw new Refused("请选择支付方式");
            }
            order.addProperty("payType", payType);
            e.addProperty("paid", false);
            JsonObject answer = SchoolServer.ok(e);
            answer.addProperty("message", "请在" + ("ALIPAY".equals(payType) ? "支付宝" : "微信") + "中完成支付");
            return answer;
        });
        route(s, "api/order/queryOrderData", p -> {
            JsonObject order = s.find("ord_orders", "id", p.get("orderId"));
            if (order == null) {
                throw new Refused("订单不存在");
            }
            payable(order);
            JsonObject e = new JsonObject();
            e.add("orderNo", order.get("orderNo"));
            e.add("orderType", order.get("orderType"));
            e.add("shopData", order.get("shopData"));
            e.add("realPrice", order.get("realPrice"));
            e.addProperty("balance", balance(s, lng(order, "userId")));
            return SchoolServer.ok(e);
        });
        route(s, "api/order/cancelOrder", p -> {
            JsonObject order = s.find("ord_orders", "id", p.get("orderId"));
            if (order == null || !"INIT".equals(str(order, "orderStatus"))) {
                throw new Refused("只有未支付的订单可以取消");
            }
            order.addProperty("orderStatus", "CANCEL");
            return SchoolServer.ok(null);
        });
        route(s, "api/order/queryUserOrderList", p -> {
            long userId = user(p);
            List<JsonObject> mine = rows(s, "ord_orders", o -> lng(o, "userId") == userId);
            mine.sort(Comparator.comparingLong((JsonObject o) -> lng(o, "id")).reversed());
            // a user without orders gets no entity
            return SchoolServer.ok(mine.isEmpty() ? null : page(mine, p.get("currentPage"), true));
        });
        route(s, "api/order/orderInfoActivity", p -> {
            long userId = user(p);
            JsonObject order = s.find("ord_orders", "id", p.get("orderId"));
            if (order == null || lng(order, "userId") != userId) {
                throw new Refused("订单不存在");
            }
            JsonArray courses = new JsonArray();
            for (JsonElement d : order.getAsJsonArray("orderDetailsList")) {
                JsonObject c = new JsonObject();
                c.add("id", d.getAsJsonObject().get("shopId"));
                c.add("courseName", d.getAsJsonObject().get("shopName"));
                c.add("price", d.getAsJsonObject().get("price"));
                courses.add(c);
            }
            JsonArray coupons = new JsonArray();
            JsonObject used = blank(str(order, "couponCode")) ? null : s.find("ord_user_coupons", "couponCode", str(order, "couponCode"));
            if (used != null) {
                JsonObject c = new JsonObject();
                c.add("id", used.get("id"));
                c.add("title", template(s, used).get("title"));
                c.add("amount", template(s, used).get("amount"));
                coupons.add(c);
            }
            JsonObject e = new JsonObject();
            e.add("course", courses);
            e.add("coupon", coupons);
            return SchoolServer.ok(e);
        });
        route(s, "api/order/getShopSealInfo", p -> {
            JsonObject answer = SchoolServer.ok(null);
            answer.add("entity", config(s).get("shopSeal"));
            return answer;
        });
        // the e-agreement page of the school's mobile site (MyOrderActivity's 电子协议), while the school seals its orders
        s.route("h5/mobile/order/signature", p -> config(s).get("shopSeal").getAsBoolean() ? "<html><head><meta charset=\"utf-8\">"
                + "<title>电子协议</title></head><body>" + str(config(s), "agreement") + "</body></html>" : null);

        route(s, "api/account/myAccount", p -> {
            JsonObject e = new JsonObject();
            e.addProperty("balance", balance(s, user(p)));
            return SchoolServer.ok(e);
        });
        route(s, "api/index/getIntegralAlias", p -> {
            JsonObject e = new JsonObject();
            e.add("integralName", config(s).get("integralName"));
            return SchoolServer.ok(e);
        });
        route(s, "api/account/queryUserAccountHistories", p -> {
            long userId = user(p);
            List<JsonObject> mine = rows(s, "ord_account_histories", h -> lng(h, "userId") == userId);
            mine.sort(Comparator.comparingLong((JsonObject h) -> lng(h, "id")).reversed());
            return SchoolServer.ok(page(mine, p.get("currentPage"), false));
        });

        route(s, "api/op/couponList", p -> {
            long userId = user(p);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : rows(s, "ord_user_coupons", c -> lng(c, "userId") == userId && usable(s, c))) {
                JsonObject o = new JsonObject();
                o.add("id", c.get("id"));
                o.add("couponCode", c.get("couponCode"));
                o.add("title", template(s, c).get("title"));
                o.add("amount", template(s, c).get("amount"));
                o.add("endTime", template(s, c).get("endTime"));
                list.add(o);
            }
            return SchoolServer.ok(page(list, p.get("currentPage"), false));
        });
        route(s, "api/op/showCouponShopData", p -> {
            JsonObject c = s.find("ord_user_coupons", "id", p.get("couponId"));
            if (c == null) {
                throw new Refused("优惠券不存在");
            }
            JsonArray shops = new JsonArray();
            for (String name : shopNames(s, template(s, c))) {
                JsonObject o = new JsonObject();
                o.addProperty("shopName", name);
                shops.add(o);
            }
            return SchoolServer.ok(shops);
        });
        route(s, "api/op/findForUsersCouponList", p -> {
            long userId = user(p);
            JsonArray list = claimable(s, userId, t -> true);
            JsonObject answer = SchoolServer.ok(list);
            if (list.size() == 0) {
                answer.addProperty("message", "暂无可领取的优惠券");
            }
            return answer;
        });
        route(s, "api/op/getCourseCouponList", p -> {
            long userId = user(p);
            long courseId = Long.parseLong(p.get("courseId"));
            return SchoolServer.ok(claimable(s, userId, t -> appliesTo(t, "COURSE", courseId)));
        });
        route(s, "api/op/couponReceive", p -> {
            long userId = user(p);
            String ids = p.get("couponIds");
            if (blank(ids)) {
                throw new Refused("请选择要领取的优惠券");
            }
            List<JsonObject> chosen = new ArrayList<>();
            for (String id : ids.split(",")) {
                JsonObject t = s.find("ord_coupons", "id", id.trim());
                if (t == null) {
                    throw new Refused("优惠券不存在");
                }
                if (!rows(s, "ord_user_coupons", c -> lng(c, "userId") == userId && lng(c, "couponId") == lng(t, "id")).isEmpty()) {
                    throw new Refused(str(t, "title") + "已领取过");
                }
                if (lng(t, "stock") <= 0 || expired(t)) {
                    throw new Refused(str(t, "title") + "已领完");
                }
                chosen.add(t);
            }
            for (JsonObject t : chosen) {
                long id = s.nextId("ord_user_coupons");
                JsonObject c = new JsonObject();
                c.addProperty("id", id);
                c.add("couponId", t.get("id"));
                c.addProperty("userId", userId);
                c.addProperty("couponCode", "CP" + String.format("%04d", id));
                c.addProperty("status", "UNUSED");
                s.table("ord_user_coupons").add(c);
                t.addProperty("stock", lng(t, "stock") - 1);
            }
            JsonObject answer = SchoolServer.ok(new JsonArray());
            answer.addProperty("message", "领取成功");
            return answer;
        });

        route(s, "api/user/queryMyMember", p -> {
            JsonObject m = s.find("ord_members", "userId", String.valueOf(user(p)));
            if (m == null || LocalDate.parse(str(m, "endTime")).isBefore(LocalDate.now())) {
                return SchoolServer.ok(null);
            }
            return SchoolServer.ok(m);
        });
        route(s, "api/user/queryUserMemberList", p -> SchoolServer.ok(s.table("ord_member_types")));
        route(s, "api/user/userMemberBuyRecord", p -> {
            long userId = user(p);
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> paid = rows(s, "ord_orders", o -> lng(o, "userId") == userId
                    && "MEMBER".equals(str(o, "orderType")) && "SUCCESS".equals(str(o, "orderStatus")));
            paid.sort(Comparator.comparingLong((JsonObject o) -> lng(o, "id")).reversed());
            for (JsonObject o : paid) {
                JsonObject r = new JsonObject();
                r.add("title", o.getAsJsonArray("orderDetailsList").get(0).getAsJsonObject().get("shopName"));
                r.add("price", o.get("realPrice"));
                r.add("createTime", o.get("payTime"));
                list.add(r);
            }
            return SchoolServer.ok(page(list, p.get("currentPage"), false));
        });

        route(s, "api/user/processingCheckIn", p -> {
            JsonObject answer = SchoolServer.ok(null);
            answer.addProperty("entity", checkInDays(s, user(p), LocalDate.now().toString()).size() > 0);
            return answer;
        });
        route(s, "api/user/saveSignIn", p -> {
            long userId = user(p);
            String today = LocalDate.now().toString();
            if (!checkInDays(s, userId, today).isEmpty()) {
                throw new Refused("今天已经签到过了");
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("date", today);
            s.table("ord_checkins").add(row);
            JsonObject u = s.find("users", "id", String.valueOf(userId));
            if (u != null) {
                u.addProperty("integral", lng(u, "integral") + lng(config(s), "checkInIntegral"));
            }
            JsonObject answer = SchoolServer.ok(null);
            answer.addProperty("message", "签到成功");
            return answer;
        });
        route(s, "api/user/querySignInList", p -> {
            String month = String.format("%s-%02d-", p.get("year"), Integer.parseInt(p.get("month")));
            JsonArray days = new JsonArray();
            for (JsonObject c : checkInDays(s, user(p), month)) {
                days.add(Integer.parseInt(str(c, "date").substring(8)));
            }
            return SchoolServer.ok(days);
        });
        route(s, "api/user/totalSignInNum", p -> SchoolServer.ok(checkInDays(s, user(p), "").size()));
    }

    // ---- routes and rows

    static void route(SchoolServer s, String path, SchoolServer.Route answer) {
        s.route(path, p -> {
            try {
                return answer.answer(p);
            } catch (Refused r) {
                return SchoolServer.fail(r.getMessage());
            }
        });
    }

    static List<JsonObject> rows(SchoolServer s, String table, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            if (filter.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * One page as {list, totalCount, pages, currentPage}; past the last page, with listEndsNull, the list is left
     * out (the order and settlement screens read a missing list as the end), otherwise it is empty.
     */
    static JsonObject page(List<JsonObject> all, String currentPage, boolean listEndsNull) {
        JsonArray array = new JsonArray();
        all.forEach(array::add);
        JsonObject page = SchoolServer.page(array, currentPage, PAGE_SIZE);
        page.addProperty("totalCount", all.size());
        if (listEndsNull && page.getAsJsonArray("list").size() == 0 && page.get("currentPage").getAsInt() > 1) {
            page.remove("list");
        }
        return page;
    }

    static long user(java.util.Map<String, String> p) throws Refused {
        String id = p.get("userId");
        if (blank(id) || Long.parseLong(id) <= 0) {
            throw new Refused("请先登录");
        }
        return Long.parseLong(id);
    }

    static JsonObject config(SchoolServer s) {
        return s.db.getAsJsonObject("ord_config");
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static double num(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsDouble() : 0;
    }

    static long lng(JsonObject o, String field) {
        return (long) num(o, field);
    }

    static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    // ---- what is sold: shopData "<id>-<COURSE|MEMBER|ACCOUNT>-<count, or the amount of a recharge>"

    static JsonObject shop(SchoolServer s, String shopData, long userId) throws Refused {
        String[] parts = shopData == null ? new String[0] : shopData.split("-");
        if (parts.length != 3 || !parts[0].matches("\\d+")) {
            throw new Refused("商品信息不正确");
        }
        long id = Long.parseLong(parts[0]);
        JsonObject shop = new JsonObject();
        shop.addProperty("type", parts[1]);
        shop.addProperty("shopId", id);
        double price;
        double memberPrice = 0;
        if ("COURSE".equals(parts[1])) {
            JsonObject course = course(s, id);
            if (course == null) {
                throw new Refused("课程不存在");
            }
            if (hasBought(s, userId, id)) {
                throw new Refused("您已购买过该课程");
            }
            shop.add("shopName", course.get("courseName"));
            price = num(course, "price");
            JsonObject member = s.find("ord_member_prices", "courseId", String.valueOf(id));
            memberPrice = member == null ? 0 : num(member, "memberPrice");
        } else if ("MEMBER".equals(parts[1])) {
            JsonObject type = s.find("ord_member_types", "id", parts[0]);
            if (type == null) {
                throw new Refused("会员类型不存在");
            }
            shop.add("shopName", type.get("title"));
            price = num(type, "price");
        } else if ("ACCOUNT".equals(parts[1])) {
            price = parts[2].matches("\\d+(\\.\\d+)?") ? money(Double.parseDouble(parts[2])) : 0;
            if (price <= 0) {
                throw new Refused("充值金额不正确");
            }
            shop.addProperty("shopName", "账户充值");
        } else {
            throw new Refused("不支持的订单类型");
        }
        shop.addProperty("sumPrice", price);
        shop.addProperty("memberPrice", memberPrice);
        shop.addProperty("realPrice", memberPrice > 0 && isMember(s, userId) ? memberPrice : price);
        return shop;
    }

    /** A course of the school (the course area's table, then the live one); price and courseName are read. */
    static JsonObject course(SchoolServer s, long id) {
        JsonObject course = s.find("dl_courses", "id", String.valueOf(id));
        return course != null ? course : s.find("courses", "id", String.valueOf(id));
    }

    /** Whether the user has the course: bought before this store (dl_bought) or a paid order of it. */
    static boolean hasBought(SchoolServer s, long userId, long courseId) {
        return !rows(s, "dl_bought", b -> lng(b, "userId") == userId && lng(b, "courseId") == courseId).isEmpty()
                || !rows(s, "ord_orders", o -> lng(o, "userId") == userId && "SUCCESS".equals(str(o, "orderStatus"))
                && "COURSE".equals(str(o, "orderType")) && str(o, "shopData").startsWith(courseId + "-")).isEmpty();
    }

    static boolean isMember(SchoolServer s, long userId) {
        JsonObject m = s.find("ord_members", "userId", String.valueOf(userId));
        return m != null && !LocalDate.parse(str(m, "endTime")).isBefore(LocalDate.now());
    }

    /** The price after the activity and the coupon (both optional; "0" or empty is none). */
    static double discounted(SchoolServer s, long userId, JsonObject shop, String activityId, String couponCode) throws Refused {
        double discount = 0;
        if (!blank(activityId) && !"0".equals(activityId)) {
            JsonObject a = s.find("ord_activities", "id", activityId);
            if (a == null || !str(a, "range").equals(str(shop, "type"))) {
                throw new Refused("该活动不可参加");
            }
            discount += num(a, "amount");
        }
        if (!blank(couponCode)) {
            JsonObject coupon = null;
            for (JsonObject c : usableCoupons(s, userId, shop)) {
                if (str(c, "couponCode").equals(couponCode)) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                throw new Refused("优惠券不可用");
            }
            discount += num(template(s, coupon), "amount");
        }
        return money(Math.max(0, num(shop, "realPrice") - discount));
    }

    static void payable(JsonObject order) throws Refused {
        String status = str(order, "orderStatus");
        if ("SUCCESS".equals(status)) {
            throw new Refused("订单已支付");
        }
        if (!"INIT".equals(status)) {
            throw new Refused("订单已取消");
        }
    }

    // ---- balance

    static JsonObject account(SchoolServer s, long userId) {
        JsonObject a = s.find("ord_accounts", "userId", String.valueOf(userId));
        if (a == null) {
            a = new JsonObject();
            a.addProperty("userId", userId);
            a.addProperty("balance", 0.0);
            s.table("ord_accounts").add(a);
        }
        return a;
    }

    static double balance(SchoolServer s, long userId) {
        return num(account(s, userId), "balance");
    }

    /** Pays an INIT order from the user's balance, and gives what was bought. */
    static void pay(SchoolServer s, JsonObject order) throws Refused {
        long userId = lng(order, "userId");
        JsonObject coupon = blank(str(order, "couponCode")) ? null : s.find("ord_user_coupons", "couponCode", str(order, "couponCode"));
        if (coupon != null && !"UNUSED".equals(str(coupon, "status"))) {
            throw new Refused("优惠券已被使用");
        }
        double price = num(order, "realPrice");
        JsonObject account = account(s, userId);
        if (num(account, "balance") < price) {
            throw new Refused("账户余额不足");
        }
        account.addProperty("balance", money(num(account, "balance") - price));
        String shopName = order.getAsJsonArray("orderDetailsList").get(0).getAsJsonObject().get("shopName").getAsString();
        JsonObject history = new JsonObject();
        history.addProperty("id", s.nextId("ord_account_histories"));
        history.addProperty("userId", userId);
        history.addProperty("type", "OUT");
        history.addProperty("amount", price);
        history.add("balance", account.get("balance"));
        history.addProperty("description", "购买: " + shopName);
        history.addProperty("createTime", now());
        s.table("ord_account_histories").add(history);
        if (coupon != null) {
            coupon.addProperty("status", "USED");
        }
        order.addProperty("payType", "ACCOUNT");
        order.addProperty("orderStatus", "SUCCESS");
        order.addProperty("payTime", now());
        if ("MEMBER".equals(str(order, "orderType"))) {
            JsonObject type = s.find("ord_member_types", "id", str(order, "shopData").split("-")[0]);
            JsonObject m = s.find("ord_members", "userId", String.valueOf(userId));
            LocalDate from = isMember(s, userId) ? LocalDate.parse(str(m, "endTime")) : LocalDate.now();
            if (m == null) {
                m = new JsonObject();
                m.addProperty("userId", userId);
                s.table("ord_members").add(m);
            }
            m.add("title", type.get("title"));
            m.addProperty("endTime", from.plusDays(lng(type, "days")).toString());
            JsonObject u = s.find("users", "id", String.valueOf(userId));
            if (u != null) {
                u.addProperty("member", true);
            }
        }
        PromoterRoutes.onPaid(s, order);
    }

    // ---- coupons: ord_coupons are the kinds on offer, ord_user_coupons the ones users hold

    static JsonObject template(SchoolServer s, JsonObject userCoupon) {
        return s.find("ord_coupons", "id", str(userCoupon, "couponId"));
    }

    static boolean expired(JsonObject template) {
        return LocalDate.parse(str(template, "endTime")).isBefore(LocalDate.now());
    }

    static boolean usable(SchoolServer s, JsonObject userCoupon) {
        return "UNUSED".equals(str(userCoupon, "status")) && !expired(template(s, userCoupon));
    }

    /** "ALL" covers courses and memberships; a recharge takes only "ACCOUNT" coupons; courseIds narrow a course coupon. */
    static boolean appliesTo(JsonObject template, String type, long shopId) {
        String range = str(template, "range");
        if (!range.equals(type) && !("ALL".equals(range) && !"ACCOUNT".equals(type))) {
            return false;
        }
        if ("COURSE".equals(type) && template.has("courseIds")) {
            for (JsonElement id : template.getAsJsonArray("courseIds")) {
                if (id.getAsLong() == shopId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    static List<JsonObject> usableCoupons(SchoolServer s, long userId, JsonObject shop) {
        return rows(s, "ord_user_coupons", c -> lng(c, "userId") == userId && usable(s, c)
                && appliesTo(template(s, c), str(shop, "type"), lng(shop, "shopId"))
                && num(template(s, c), "limitPrice") <= num(shop, "realPrice"));
    }

    static JsonArray claimable(SchoolServer s, long userId, Predicate<JsonObject> filter) {
        JsonArray list = new JsonArray();
        for (JsonObject t : rows(s, "ord_coupons", t -> lng(t, "stock") > 0 && !expired(t) && filter.test(t))) {
            if (rows(s, "ord_user_coupons", c -> lng(c, "userId") == userId && lng(c, "couponId") == lng(t, "id")).isEmpty()) {
                JsonObject o = new JsonObject();
                o.add("id", t.get("id"));
                o.add("title", t.get("title"));
                o.add("amount", t.get("amount"));
                list.add(o);
            }
        }
        return list;
    }

    static List<String> shopNames(SchoolServer s, JsonObject template) {
        List<String> names = new ArrayList<>();
        String range = str(template, "range");
        if ("ACCOUNT".equals(range)) {
            names.add("账户充值");
        } else if ("MEMBER".equals(range)) {
            rows(s, "ord_member_types", t -> true).forEach(t -> names.add(str(t, "title")));
        } else if ("COURSE".equals(range) && template.has("courseIds")) {
            for (JsonElement id : template.getAsJsonArray("courseIds")) {
                JsonObject course = course(s, id.getAsLong());
                if (course != null) {
                    names.add(str(course, "courseName"));
                }
            }
        } else {
            names.add("COURSE".equals(range) ? "全部课程" : "全部课程及会员");
        }
        return names;
    }

    // ---- check-in

    static List<JsonObject> checkInDays(SchoolServer s, long userId, String datePrefix) {
        List<JsonObject> days = rows(s, "ord_checkins", c -> lng(c, "userId") == userId && str(c, "date").startsWith(datePrefix));
        days.sort(Comparator.comparing((JsonObject c) -> str(c, "date")));
        return days;
    }
}
