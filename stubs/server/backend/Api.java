/*
 * Backend stand-in: one method per call of the app's RxJava2DataServiceApi, of the same name. Each
 * checks its fields, works on the Store and returns the envelope's data, or throws Failure.
 */
package backend;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Api {
    private final Store store;

    Api(Store store) {
        this.store = store;
    }

    /**
     * Callable without a token.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @interface Public {
    }

    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * An answer sent as it is, without the envelope.
     */
    static class Bare extends RuntimeException {
        final Object body;

        Bare(Object body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    static class Call {
        final Map<String, String> fields;
        final Store.User user;

        Call(Map<String, String> fields, Store.User user) {
            this.fields = fields;
            this.user = user;
        }

        String field(String name) {
            String value = fields.get(name);
            if (value == null || value.isEmpty()) {
                throw new Failure(20000, "参数无效");
            }
            return value;
        }
    }

    private static Failure fail(String msg) {
        return new Failure(20000, msg);
    }

    @Public
    public Object requestUpgradeInfo(Call c) {
        c.field("type");
        return store.latest;
    }

    public Object requestBusinessInfo(Call c) {
        return Collections.singletonMap("store", c.user.store);
    }

    @Public
    public Object requestSendVerify(Call c) {
        if (c.fields.get("ticket") == null || c.fields.get("randstr") == null) {
            throw fail("请先完成安全验证");
        }
        String phone = c.field("phone");
        String type = c.field("type");
        boolean registered = store.user(phone) != null;
        if ("2".equals(type) && registered) {
            throw fail("该手机号已注册");
        }
        if ("1".equals(type) && !registered) {
            throw fail("该手机号未注册");
        }
        store.sendCode(phone, type);
        return null;
    }

    /**
     * type "1": phone and password; type "2": phone and the SMS code sent for login (type "3").
     */
    @Public
    public Object requestLoginPWDoVCode(Call c) {
        Store.User user = store.user(c.field("phone"));
        if ("1".equals(c.field("type"))) {
            if (user == null || !c.field("password").equals(user.password)) {
                throw fail("账号或密码错误");
            }
        } else {
            if (!store.useCode(c.field("phone"), "3", c.field("code"))) {
                throw fail("验证码错误或已过期");
            }
            if (user == null) {
                throw fail("该手机号未注册");
            }
        }
        return token(user);
    }

    private Map<String, Object> token(Store.User user) {
        Map<String, Object> data = new HashMap<>();
        data.put("token", store.login(user));
        data.put("unBindPhone", user.phone == null);
        return data;
    }

    @Public
    public Object requestCheckVerify(Call c) {
        String phone = c.field("phone");
        String type = c.field("type");
        if (!store.useCode(phone, type, c.field("code"))) {
            throw fail("验证码错误或已过期");
        }
        return Collections.singletonMap("key", store.issueKey(phone, type));
    }

    /**
     * Changing the phone: type "1" checks the code sent to the user's own number, type "2" the code
     * sent to the new one, which must be free, and moves the account to it.
     */
    public Object requestChangePhoneCheckVCode(Call c) {
        String phone = c.field("phone");
        boolean step2 = "2".equals(c.field("type"));
        if (step2 && !c.user.phoneChecked || !step2 && !phone.equals(c.user.phone)) {
            throw fail("请先验证原手机号");
        }
        if (step2 && store.user(phone) != null) {
            throw fail("该手机号已注册");
        }
        if (!store.useCode(phone, "4", c.field("code"))) {
            throw fail("验证码错误或已过期");
        }
        c.user.phoneChecked = !step2;
        if (step2) {
            c.user.phone = phone;
        }
        return null;
    }

    private static String password(Call c, String name) {
        String password = c.field(name);
        if (password.length() < 8 || password.length() > 16) {
            throw fail("登录密码为8-16位字母和数字组合");
        }
        return password;
    }

    @Public
    public Object requestRegister(Call c) {
        String password = password(c, "password");
        String phone = store.useKey(c.field("key"), "2");
        if (phone == null) {
            throw fail("验证已失效，请重新获取验证码");
        }
        if (store.user(phone) != null) {
            throw fail("该手机号已注册");
        }
        return token(store.addUser(phone, password));
    }

    @Public
    public Object requestReSetPwdNoReturnToken(Call c) {
        String password = password(c, "password");
        Store.User user = store.user(store.useKey(c.field("key"), "1", "4"));
        if (user == null) {
            throw fail("验证已失效，请重新获取验证码");
        }
        user.password = password;
        return null;
    }

    public Object requestModifyLoginPassword(Call c) {
        if (!c.field("old_password").equals(c.user.password)) {
            throw fail("原密码错误");
        }
        c.user.password = password(c, "new_password");
        return null;
    }

    @Public
    public Object requestWechatLogin(Call c) {
        String openId = store.useWechatCode(c.field("code"));
        if (openId == null) {
            throw fail("微信授权已失效，请重新授权");
        }
        Store.User user = store.userByWechat(openId);
        if (user == null) {
            user = store.addUser(null, null);
            user.wechatOpenId = openId;
        }
        return token(user);
    }

    /**
     * The WeChat account (by its token) takes the phone; when the phone already has an account, that
     * account is bound to the WeChat user instead.
     */
    @Public
    public Object requestBindPhone(Call c) {
        Store.User wechatUser = store.userByToken(c.field("token"));
        if (wechatUser == null || wechatUser.wechatOpenId == null) {
            throw new Failure(20001, "登录失效，请重新登录");
        }
        String phone = c.field("phone");
        if (!store.useCode(phone, c.field("type"), c.field("code"))) {
            throw fail("验证码错误或已过期");
        }
        Store.User user = store.user(phone);
        if (user == null) {
            wechatUser.phone = phone;
            user = wechatUser;
        } else {
            user.wechatOpenId = wechatUser.wechatOpenId;
            store.users.remove(wechatUser);
        }
        return token(user);
    }

    /**
     * Sets the pay password once the user's own phone has passed a security code (type 4).
     */
    public Object requestModifyPayPassword(Call c) {
        String password = c.field("password");
        if (!password.matches("\\d{6}")) {
            throw fail("支付密码为6位数字");
        }
        if (!store.useVerified(c.user.phone, "4")) {
            throw fail("请先验证手机号");
        }
        c.user.payPassword = password;
        return null;
    }

    public Object requestBindWechat(Call c) {
        String openId = store.useWechatCode(c.field("code"));
        if (openId == null) {
            throw fail("微信授权已失效，请重新授权");
        }
        if (store.userByWechat(openId) != null) {
            throw fail("该微信已绑定其他账号");
        }
        c.user.wechatOpenId = openId;
        return null;
    }

    public Object requestUnbindWechat(Call c) {
        c.user.wechatOpenId = null;
        return null;
    }

    public Object requestUserInfo(Call c) {
        Store.User user = c.user;
        Map<String, Object> data = new HashMap<>();
        data.put("id", user.id);
        data.put("phone", user.phone);
        data.put("user_type", 2);
        data.put("money", user.money.setScale(2).toPlainString());
        data.put("money_frozen", user.moneyFrozen.setScale(2).toPlainString());
        data.put("point", user.point);
        data.put("isPassword", user.password == null ? 0 : 1);
        data.put("pay_password", user.payPassword == null ? 0 : 1);
        data.put("is_band_wechat", user.wechatOpenId == null ? 0 : 1);
        return data;
    }

    public Object requestHomeActivities(Call c) {
        List<Map<String, String>> data = new ArrayList<>();
        for (String image : store.promotions) {
            data.add(Collections.singletonMap("image", image));
        }
        return data;
    }

    public Object requestUnFinishOrder(Call c) {
        List<String> ids = new ArrayList<>();
        for (Store.Order order : store.orders) {
            if (order.user_id == c.user.id && order.unfinished()) {
                ids.add(order.order_id);
            }
        }
        return Collections.singletonMap("order_id", ids);
    }

    private Store.Address address(Call c, String id) {
        for (Store.Address address : store.addresses) {
            if (address.id.equals(id) && address.user_id == c.user.id) {
                return address;
            }
        }
        throw fail("地址不存在");
    }

    /**
     * The user's saved addresses of a type, starred first.
     */
    public Object requestUsuallyList(Call c) {
        String type = c.field("type");
        List<Store.Address> list = new ArrayList<>();
        for (Store.Address address : store.addresses) {
            if (address.user_id == c.user.id && address.type.equals(type)) {
                list.add(address);
            }
        }
        list.sort((a, b) -> b.asterisk - a.asterisk);
        return list;
    }

    public Object requestCollectionAddress(Call c) {
        Store.Address address = address(c, c.field("id"));
        address.asterisk = address.asterisk == 1 ? 0 : 1;
        return null;
    }

    public Object requestDeleteAddress(Call c) {
        store.addresses.remove(address(c, c.field("id")));
        return null;
    }

    public Object requestModifyAddress(Call c) {
        Store.Address address = address(c, c.field("id"));
        address.person = c.field("person");
        address.tel = c.field("tel");
        address.name = c.field("name");
        address.formatted_address = c.fields.get("formatted_address");
        address.format_address = c.fields.get("format_address");
        address.district = c.fields.get("district");
        address.lat = Double.parseDouble(c.field("lat"));
        address.lng = Double.parseDouble(c.field("lng"));
        return null;
    }

    public Object requestBusinessScopeList(Call c) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] scope : store.scopes) {
            Map<String, String> item = new HashMap<>();
            item.put("label", scope[0]);
            item.put("value", scope[1]);
            list.add(item);
        }
        return list;
    }

    /**
     * An upload token for the image cloud, valid for an hour: "accessKey:sign:policy".
     */
    public Object requestQiniuToken(Call c) {
        String policy = "{\"scope\":\"license\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String encoded = java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The sign part is the policy's hash code, not the HMAC-SHA1 of the encoded policy under a
        // secret key that Qiniu checks, so Qiniu would refuse an upload with this token.
        return Collections.singletonMap("token", "stand-in-ak:" + Integer.toHexString(policy.hashCode()) + ":" + encoded);
    }

    /**
     * The store application; it waits for review (status 0).
     */
    public Object requestSubmitBusinessInfo(Call c) {
        if (c.user.store != null && c.user.store.status != -1) {
            throw fail("申请已提交，请勿重复提交");
        }
        Store.Shop shop = store.setStore(c.user, 0);
        shop.name = c.field("name");
        shop.goods_type = c.field("goods_type");
        shop.contacts_name = c.field("contacts_name");
        shop.contacts_phone = c.fields.get("contacts_phone");
        shop.address_name = c.field("address_name");
        shop.address_station = c.field("address_station");
        shop.address_detail = c.fields.get("address_detail");
        shop.district = c.fields.get("district");
        shop.lng = c.field("lng");
        shop.lat = c.field("lat");
        shop.license_image_id = c.field("license_image_id");
        return null;
    }

    /**
     * A goods' first picture; none for goods without pictures.
     */
    private static Map<String, Object> image(List<String> images) {
        return images.isEmpty() ? null : Collections.singletonMap("small_path", images.get(0));
    }

    public Object requestLoadPointMallHomeData(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Goods goods : store.goods) {
            Map<String, Object> item = new HashMap<>();
            item.put("id", String.valueOf(goods.id));
            item.put("name", goods.name);
            item.put("point", String.valueOf(goods.point));
            item.put("img", image(goods.images));
            list.add(item);
        }
        return list;
    }

    private Store.Goods goods(String id) {
        for (Store.Goods goods : store.goods) {
            if (String.valueOf(goods.id).equals(id)) {
                return goods;
            }
        }
        throw fail("商品不存在");
    }

    public Object requestLoadPointMallGoodsDetail(Call c) {
        Store.Goods goods = goods(c.field("id"));
        Map<String, Object> data = new HashMap<>();
        data.put("id", goods.id);
        data.put("name", goods.name);
        data.put("info", goods.info);
        data.put("point", String.valueOf(goods.point));
        data.put("inventory_num", goods.inventory_num);
        data.put("point_shop_inventory_log_count", goods.exchanged);
        store.pointRecords.stream().filter(record -> record.user_id == c.user.id && record.goods == goods).findFirst()
                .ifPresent(record -> data.put("created_at", record.created_at));
        List<Map<String, String>> images = new ArrayList<>();
        for (String url : goods.images) {
            images.add(Collections.singletonMap("pic_path", url));
        }
        data.put("shop_image", images);
        return data;
    }

    /**
     * Exchanges goods for points: the points are taken, the stock lowered, a record kept.
     */
    public Object requestApplyPointMallGoods(Call c) {
        Store.Goods goods = goods(c.field("id"));
        synchronized (store) {
            if (goods.inventory_num <= 0) {
                throw fail("商品已兑完");
            }
            if (c.user.point < goods.point) {
                throw fail("积分不足");
            }
            c.user.point -= goods.point;
            goods.inventory_num--;
            goods.exchanged++;
            store.record(c.user, goods, -goods.point, 2);
        }
        return null;
    }

    /**
     * The user's point records of a kind, newest first, ten a page.
     */
    private List<Store.PointRecord> pointRecords(Call c, boolean exchanges) {
        List<Store.PointRecord> mine = new ArrayList<>();
        for (Store.PointRecord record : store.pointRecords) {
            if (record.user_id == c.user.id && (!exchanges || record.goods != null)) {
                mine.add(record);
            }
        }
        return page(mine, c);
    }

    public Object requestLoadPointMallHistoryData(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.PointRecord record : pointRecords(c, true)) {
            Map<String, Object> shop = new HashMap<>();
            shop.put("name", record.goods.name);
            shop.put("img", image(record.goods.images));
            Map<String, Object> item = new HashMap<>();
            item.put("point_id", String.valueOf(record.goods.id));
            item.put("created_at", record.created_at);
            item.put("point_shop", shop);
            list.add(item);
        }
        return list;
    }

    public Object requestLoadPointMallIncomeData(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.PointRecord record : pointRecords(c, false)) {
            Map<String, Object> item = new HashMap<>();
            item.put("amount", String.valueOf(record.amount));
            item.put("created_at", record.created_at);
            item.put("target_type", record.target_type);
            list.add(item);
        }
        return list;
    }

    public Object requestSuggestionLabels(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] label : store.suggestionLabels) {
            Map<String, Object> item = new HashMap<>();
            item.put("id", Integer.parseInt(label[0]));
            item.put("title", label[1]);
            list.add(item);
        }
        return list;
    }

    public Object requestSubmitSuggestion(Call c) {
        String id = c.field("id");
        boolean known = false;
        for (String[] label : store.suggestionLabels) {
            known |= label[0].equals(id);
        }
        if (!known) {
            throw fail("请选择反馈类型");
        }
        store.suggestions.add(new String[]{String.valueOf(c.user.id), id, c.field("contents")});
        return null;
    }

    public Object requestOrderStatuList(Call c) {
        Map<String, Integer> counts = new HashMap<>();
        int unpaid = 0, conduct = 0, completed = 0, cancelled = 0;
        for (Store.Order order : store.orders) {
            if (order.user_id != c.user.id) {
                continue;
            }
            if (order.toPay()) {
                unpaid++;
            } else if (order.unfinished()) {
                conduct++;
            } else if (order.status == 5) {
                completed++;
            } else if (order.status < 0) {
                cancelled++;
            }
        }
        counts.put("unpaid", unpaid);
        counts.put("conduct", conduct);
        counts.put("completed", completed);
        counts.put("cancelled", cancelled);
        return counts;
    }

    private static List<Map<String, String>> shipping(Store.Order order) {
        List<Map<String, String>> shipping = new ArrayList<>();
        for (String stop : order.shipping) {
            shipping.add(Collections.singletonMap("name", stop));
        }
        return shipping;
    }

    /**
     * The user's delivery orders by list status: 0 all, 1 to pay, 3 in progress, 5 done, -1 cancelled.
     */
    public Object requestOrderList(Call c) {
        String status = c.field("status");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Order order : store.orders) {
            if (order.user_id != c.user.id
                    || status.equals("1") && !order.toPay()
                    || status.equals("3") && (order.toPay() || !order.unfinished())
                    || status.equals("5") && order.status != 5
                    || status.equals("-1") && order.status >= 0) {
                continue;
            }
            Map<String, Object> item = new HashMap<>();
            item.put("order_id", order.order_id);
            item.put("type", 1);
            item.put("created_at", order.created_at);
            item.put("status", order.status);
            item.put("pay_mode", 1);
            item.put("shipping", shipping(order));
            Map<String, Object> toOrder = new HashMap<>();
            toOrder.put("pay_money", order.pay_money);
            toOrder.put("status", order.paid ? 2 : 1);
            item.put("to_order", toOrder);
            list.add(item);
        }
        return page(list, c);
    }

    public Object requestRechargeTypeList(Call c) {
        return store.rechargeOptions;
    }

    /**
     * What the WeChat or Alipay SDK is started with for a payment; nothing is ever paid through it
     * here, since neither service can be reached.
     */
    private static Map<String, Object> payParams(boolean wechat, String sn, String amount) {
        Map<String, Object> pay = new HashMap<>();
        if (wechat) {
            pay.put("appid", "YOUR_WX_APP_ID");
            pay.put("partnerid", "stand-in-partner");
            pay.put("prepayid", "wx" + sn);
            pay.put("noncestr", Long.toHexString(System.nanoTime()));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("package", "Sign=WXPay");
            // The sign is the order number's hash code, not the signature over all the fields that
            // WeChat Pay checks with the merchant key.
            pay.put("sign", Integer.toHexString(sn.hashCode()));
        } else {
            // Only the order number and amount; an Alipay order string also carries the app id,
            // the other request parameters and an RSA signature.
            pay.put("order_str", "out_trade_no=" + sn + "&total_amount=" + amount);
        }
        return pay;
    }

    /**
     * Opens a recharge for the payment service; answered without the envelope, as the app reads it.
     */
    public Object requestRechargeInfoNew(Call c) {
        Store.RechargeOption option = null;
        for (Store.RechargeOption o : store.rechargeOptions) {
            if (String.valueOf(o.id).equals(c.field("id"))) {
                option = o;
            }
        }
        if (option == null || (option.type == 3 && option.stock == 0)) {
            throw fail("该充值选项不可用");
        }
        Store.Recharge recharge = new Store.Recharge();
        recharge.order_sn = "R" + System.nanoTime();
        recharge.user = c.user;
        recharge.amount = new java.math.BigDecimal(c.field("money")).setScale(2, java.math.RoundingMode.HALF_UP);
        if (recharge.amount.signum() <= 0) {
            throw fail("请输入正确的金额");
        }
        if (option.money > 0) {
            recharge.gift = new java.math.BigDecimal(option.discount_amount);
        }
        store.recharges.put(recharge.order_sn, recharge);
        Map<String, Object> data = new HashMap<>();
        data.put("data", payParams("wechat".equals(c.field("flag")), recharge.order_sn, recharge.amount.toPlainString()));
        data.put("order_sn", recharge.order_sn);
        throw new Bare(data);
    }

    public Object requestRechargeResult(Call c) {
        Store.Recharge recharge = store.recharges.get(c.field("order_sn"));
        if (recharge == null || recharge.user != c.user) {
            throw fail("充值订单不存在");
        }
        return Collections.singletonMap("status", recharge.status);
    }

    public Object requestTransList(Call c) {
        List<Store.Transaction> mine = new ArrayList<>();
        for (Store.Transaction t : store.transactions) {
            if (t.user_id == c.user.id) {
                mine.add(t);
            }
        }
        return page(mine, c);
    }

    public Object requestSysMessageList(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] message : store.systemMessages) {
            Map<String, Object> item = new HashMap<>();
            item.put("id", list.size() + 1);
            item.put("title", message[0]);
            item.put("content", message[1]);
            item.put("pub_at", message[2]);
            list.add(item);
        }
        return Collections.singletonMap("data", page(list, c));
    }

    public Object requestSysOrderList(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] message : store.orderMessages) {
            if ((Long) message[0] == c.user.id) {
                Map<String, Object> item = new HashMap<>();
                item.put("title", message[1]);
                item.put("content", message[2]);
                item.put("at", message[3]);
                list.add(item);
            }
        }
        return page(list, c);
    }

    private static <T> List<T> page(List<T> all, Call c) {
        int page = Integer.parseInt(c.field("page"));
        return all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10));
    }

    /**
     * The price rule: 8.00 for the first 3 km (straight-line distance between the two points),
     * 2.00 for each further km begun, 2.00 for each kg over 5; the tip on top; a coupon takes its
     * amount off the delivery price (type 2: pays its discount, e.g. 8.5 = 85 %).
     */
    private Map<String, Object> quote(Call c) {
        double lat1 = Math.toRadians(Double.parseDouble(c.field("senders_lat")));
        double lat2 = Math.toRadians(Double.parseDouble(c.field("receivers_lat")));
        double dLng = Math.toRadians(Double.parseDouble(c.field("receivers_lng")) - Double.parseDouble(c.field("senders_lng")));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        double km = 2 * 6371 * Math.asin(Math.sqrt(h));
        int weight = Integer.parseInt(c.field("weight"));
        BigDecimal weightMoney = BigDecimal.valueOf(2L * Math.max(0, weight - 5));
        BigDecimal total = BigDecimal.valueOf(8 + 2 * (long) Math.ceil(Math.max(0, km - 3))).add(weightMoney);
        String tipField = c.fields.get("fee");
        BigDecimal tip = tipField == null || tipField.isEmpty() ? BigDecimal.ZERO : new BigDecimal(tipField);
        BigDecimal discount = BigDecimal.ZERO;
        Map<String, Object> couponInfo = null;
        String couponId = c.fields.get("user_coupon_id");
        if (couponId != null && !couponId.isEmpty()) {
            Store.Coupon coupon = store.coupons.stream().filter(it -> it.id.equals(couponId) && it.user_id == c.user.id
                    && it.state == 1 && it.active == 1).findFirst().orElseThrow(() -> fail("优惠券不可用"));
            discount = coupon.type == 2
                    ? total.multiply(BigDecimal.valueOf(10 - coupon.discount)).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP)
                    : new BigDecimal(coupon.reduce_monecy).min(total);
            couponInfo = new HashMap<>();
            couponInfo.put("user_coupon_id", coupon.id);
            couponInfo.put("reduce_money", discount.setScale(2).toPlainString());
        }
        String pay = total.add(tip).subtract(discount).setScale(2).toPlainString();
        Map<String, Object> price = new HashMap<>();
        price.put("total_money", total.setScale(2).toPlainString());
        price.put("weight", String.valueOf(weight));
        price.put("weight_money", weightMoney.setScale(2).toPlainString());
        price.put("tip", tip.setScale(2).toPlainString());
        price.put("discount_money", discount.signum() == 0 ? "0" : discount.setScale(2).toPlainString());
        price.put("pay_money", pay);
        price.put("use_coupon", couponInfo == null);
        price.put("coupon_info", couponInfo);
        Map<String, Object> peisong = new HashMap<>();
        peisong.put("label", "zs");
        peisong.put("price", pay);
        peisong.put("select", true);
        price.put("payment_type", Collections.singletonList(peisong));
        return price;
    }

    public Object requestOrderPrice(Call c) {
        return quote(c);
    }

    /**
     * Stores the order at the quoted price, waiting to be paid, and uses up its coupon.
     */
    public Object requestPublishOrder(Call c) {
        Map<String, Object> price = quote(c);
        Store.Order order = store.addOrder(c.user);
        order.goods_type = c.field("label");
        c.field("receive_time");
        order.remark = c.fields.get("remark");
        order.shipper = party(c, "senders_");
        order.consignee = party(c, "receivers_");
        order.shipping = new String[]{order.shipper.get("name"), order.consignee.get("name")};
        order.pay_money = (String) price.get("pay_money");
        order.paid = false;
        order.status = 1;
        if (price.get("coupon_info") != null) {
            store.coupons.stream().filter(it -> it.id.equals(c.fields.get("user_coupon_id"))).forEach(it -> it.state = 2);
        }
        order.trace.add(Store.trace("订单已发布"));
        return detail(order);
    }

    private static Map<String, String> party(Call c, String prefix) {
        Map<String, String> party = new HashMap<>();
        for (String key : new String[]{"name", "address", "person", "tel", "lat", "lng", "formatted_address"}) {
            party.put(key, c.fields.get(prefix + key));
        }
        party.put("adcode", c.fields.get(prefix + "district"));
        return party;
    }

    public Object requestOrderDetailByID(Call c) {
        return detail(order(c, "order_id"));
    }

    private Store.Order order(Call c, String field) {
        String id = c.field(field);
        return store.orders.stream().filter(it -> it.order_id.equals(id) && it.user_id == c.user.id)
                .findFirst().orElseThrow(() -> fail("订单不存在"));
    }

    public Object requestOrderPriceInfo(Call c) {
        return Collections.singletonMap("pay_money", order(c, "id").pay_money);
    }

    private static Store.Order unpaid(Store.Order order) {
        if (!order.toPay()) {
            throw fail("订单无需支付");
        }
        return order;
    }

    public Object requestOrderPay(Call c) {
        Store.Order order = unpaid(order(c, "id"));
        return payParams("wechat".equals(c.field("type")), order.order_sn, order.pay_money);
    }

    /**
     * Pays from the wallet: the pay password must be set and right, the balance must cover it.
     */
    public Object requestOrderPayBalance(Call c) {
        Store.Order order = unpaid(order(c, "id"));
        if (c.user.payPassword == null) {
            throw fail("请先设置支付密码");
        }
        if (!c.user.payPassword.equals(c.fields.get("pay_password"))) {
            throw fail("支付密码错误");
        }
        BigDecimal amount = new BigDecimal(order.pay_money);
        if (c.user.money.compareTo(amount) < 0) {
            throw fail("账户余额不足");
        }
        c.user.money = c.user.money.subtract(amount);
        store.transaction(c.user, -amount.doubleValue(), order.order_sn, 2);
        order.paid = true;
        order.trace.add(Store.trace("订单已支付，等待骑手接单"));
        store.moveOrder(order, order.status);
        return null;
    }

    public Object requestOrderPayResultByOrderID(Call c) {
        return Collections.singletonMap("status", order(c, "order_id").paid);
    }

    /**
     * An order may be cancelled until its rider has picked it up.
     */
    public Object requestOrderIsCancel(Call c) {
        Store.Order order = order(c, "id");
        Map<String, Object> answer = new HashMap<>();
        answer.put("accept", order.status == 1 || order.status == 2 ? 1 : 0);
        answer.put("msg", Collections.singletonMap("msg", order.status < 0 ? "订单已取消"
                : order.status == 5 ? "订单已完成，无法取消" : "骑手已取货，订单无法取消，如有疑问请联系客服"));
        return answer;
    }

    public Object requestOrderCancelReasonList(Call c) {
        order(c, "id");
        return java.util.Arrays.asList("信息填写错误", "不想发了", "骑手太久未接单");
    }

    /**
     * Cancels by the user (status -3); a paid order is refunded to the wallet.
     */
    public Object requestCancelOrder(Call c) {
        Store.Order order = order(c, "id");
        if (order.status != 1 && order.status != 2) {
            throw fail("订单无法取消");
        }
        c.field("reason");
        if (order.paid) {
            BigDecimal amount = new BigDecimal(order.pay_money);
            c.user.money = c.user.money.add(amount);
            store.transaction(c.user, amount.doubleValue(), order.order_sn, 4);
        }
        order.trace.add(Store.trace("订单已取消"));
        store.moveOrder(order, -3);
        return null;
    }

    public Object requestELEbindAccept(Call c) {
        return Collections.singletonMap("access_token", c.user.eleAuthorized ? 1 : 0);
    }

    private static Store.User authorised(Call c) {
        if (!c.user.eleAuthorized) {
            throw fail("该账号尚未授权");
        }
        return c.user;
    }

    /**
     * The merchant's takeaway orders not yet sent, 10 a page.
     */
    public Object requestOrderListELEDelivered(Call c) {
        authorised(c);
        List<Store.EleOrder> waiting = new ArrayList<>();
        for (Store.EleOrder order : store.eleOrders) {
            if (order.user_id == c.user.id && store.orders.stream().noneMatch(it -> it.origin == order)) {
                waiting.add(order);
            }
        }
        return page(waiting, c);
    }

    /**
     * A takeaway order as a delivery order to be placed: its customer as receiver.
     */
    public Object requestOrderELEtoZS(Call c) {
        authorised(c);
        String id = c.field("id");
        Store.EleOrder order = store.eleOrders.stream().filter(it -> it.id.equals(id) && it.user_id == c.user.id)
                .findFirst().orElseThrow(() -> fail("订单不存在"));
        Map<String, Object> converted = new HashMap<>();
        for (Map.Entry<String, String> field : order.receiver.entrySet()) {
            converted.put("receivers_" + field.getKey(), field.getValue());
        }
        converted.put("origin_at", order.createdAt);
        converted.put("origin_money", order.totalPrice);
        converted.put("origin_extra", order.daySn);
        converted.put("express_type", 1);
        converted.put("ele_id", order.id);
        converted.put("property", "1");
        return converted;
    }

    /**
     * The merchant's delivery orders made from takeaway orders and not finished.
     */
    public Object requestOrderListELEInHand(Call c) {
        authorised(c);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Order order : store.orders) {
            if (order.user_id == c.user.id && order.origin != null && order.unfinished()) {
                Map<String, Object> item = new HashMap<>();
                item.put("order_id", order.order_id);
                item.put("shipping", shipping(order));
                Map<String, Object> toOrder = new HashMap<>();
                toOrder.put("origin_at", order.origin.createdAt);
                toOrder.put("origin_extra", order.origin.daySn);
                toOrder.put("origin_money", order.origin.totalPrice);
                toOrder.put("origin_sn", order.origin.id);
                toOrder.put("property", 1);
                toOrder.put("status", order.paid ? 2 : 1);
                item.put("to_order", toOrder);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * An order as the detail page reads it; an unpaid order may be paid within 15 minutes of being
     * placed.
     */
    private Map<String, Object> detail(Store.Order order) {
        Map<String, Object> detail = new HashMap<>();
        detail.put("order_id", order.order_id);
        detail.put("status", order.status);
        detail.put("type", 1);
        detail.put("pay_mode", 1);
        detail.put("created_at", order.created_at);
        detail.put("goods_type", order.goods_type);
        detail.put("remark", order.remark);
        detail.put("property", "2");
        detail.put("orderStatusStr", order.toPay() ? "待支付" : order.status == 1 ? "待接单" : order.status == 2 ? "待取货"
                : order.status == 3 ? "取货中" : order.status == 4 ? "配送中" : order.status == 5 ? "已完成" : "已取消");
        detail.put("shipper", order.shipper);
        detail.put("consignee", order.consignee);
        Map<String, Object> toOrder = new HashMap<>();
        toOrder.put("order_sn", order.order_sn);
        toOrder.put("status", order.paid ? 2 : 1);
        toOrder.put("pay_money", order.pay_money);
        toOrder.put("property", 2);
        detail.put("to_order", toOrder);
        List<Map<String, String>> trace = new ArrayList<>(order.trace);
        Collections.reverse(trace);
        detail.put("order_trace", trace);
        if (order.trace.stream().anyMatch(entry -> entry.containsKey("driver_name"))) {
            Map<String, String> facilitator = new HashMap<>();
            facilitator.put("name", "专送");
            facilitator.put("label", "zs");
            detail.put("facilitator", facilitator);
        }
        detail.put("end", Store.timeFormat().format(new java.util.Date(order.payEnd())));
        detail.put("now", Store.now());
        return detail;
    }

    /**
     * The user's coupons in a state (type 1 unused, 2 used, 3 expired).
     */
    public Object requestCouponList(Call c) {
        int state = Integer.parseInt(c.field("type"));
        List<Store.Coupon> mine = new ArrayList<>();
        for (Store.Coupon coupon : store.coupons) {
            if (coupon.user_id == c.user.id && coupon.state == state) {
                mine.add(coupon);
            }
        }
        return page(mine, c);
    }

    /**
     * What the user can still invoice: paid orders, or confirmed recharges (type "recharge").
     */
    public Object requestInvoiceMultiList(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        if ("recharge".equals(c.fields.get("type"))) {
            for (Store.Recharge recharge : store.recharges.values()) {
                if (recharge.user == c.user && recharge.status == 2 && !recharge.invoiced) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("id", recharge.order_sn);
                    item.put("pay_money", recharge.amount.toPlainString());
                    item.put("created_at", recharge.created_at);
                    list.add(item);
                }
            }
        } else {
            for (Store.Order order : store.orders) {
                if (order.user_id == c.user.id && order.status == 5 && order.paid && !order.invoiced) {
                    List<Map<String, String>> shipping = new ArrayList<>();
                    for (String stop : order.shipping) {
                        shipping.add(Collections.singletonMap("name", stop));
                    }
                    Map<String, Object> item = new HashMap<>();
                    item.put("id", order.order_id);
                    item.put("pay_money", order.pay_money);
                    item.put("created_at", order.created_at);
                    item.put("express_order", Collections.singletonMap("shipping", shipping));
                    list.add(item);
                }
            }
        }
        return page(list, c);
    }

    private void fill(Store.Invoice invoice, Call c) {
        invoice.invoice_title = c.field("title");
        invoice.invoice_tax = c.fields.get("tax");
        invoice.bank_name = c.fields.get("bank_name");
        invoice.bank_account = c.fields.get("bank_account");
        invoice.enroll_address = c.fields.get("enroll_address");
        invoice.enroll_phone = c.fields.get("enroll_phone");
        invoice.mail = c.field("email");
        invoice.phone = c.field("phone");
    }

    /**
     * Asks for one invoice over the chosen orders or recharges; they can't be invoiced again.
     */
    public Object requestSubmitInvoiceInfo(Call c) {
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        List<Object> items = new ArrayList<>();
        for (String id : c.field("id").split(",")) {
            Object item = null;
            for (Store.Order order : store.orders) {
                if (order.order_id.equals(id) && order.user_id == c.user.id && order.status == 5 && !order.invoiced) {
                    item = order;
                    sum = sum.add(new java.math.BigDecimal(order.pay_money));
                }
            }
            Store.Recharge recharge = store.recharges.get(id);
            if (recharge != null && recharge.user == c.user && recharge.status == 2 && !recharge.invoiced) {
                item = recharge;
                sum = sum.add(recharge.amount);
            }
            if (item == null) {
                throw fail("所选订单不可开票");
            }
            items.add(item);
        }
        Store.Invoice invoice = new Store.Invoice();
        invoice.id = String.valueOf(System.nanoTime());
        invoice.user_id = c.user.id;
        invoice.invoice_amount = sum.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        fill(invoice, c);
        for (Object item : items) {
            if (item instanceof Store.Order) {
                ((Store.Order) item).invoiced = true;
            } else {
                ((Store.Recharge) item).invoiced = true;
            }
        }
        store.invoices.add(0, invoice);
        return null;
    }

    private Store.Invoice invoice(Call c) {
        for (Store.Invoice invoice : store.invoices) {
            if (invoice.id.equals(c.field("id")) && invoice.user_id == c.user.id) {
                return invoice;
            }
        }
        throw fail("发票不存在");
    }

    public Object requrequestReSubmitInvoiceInfo(Call c) {
        Store.Invoice invoice = invoice(c);
        if (invoice.status != 3) {
            throw fail("该发票不能重新提交");
        }
        fill(invoice, c);
        invoice.status = 1;
        return null;
    }

    public Object requestInvoiceHistoryList(Call c) {
        List<Store.Invoice> mine = new ArrayList<>();
        for (Store.Invoice invoice : store.invoices) {
            if (invoice.user_id == c.user.id) {
                mine.add(invoice);
            }
        }
        return page(mine, c);
    }

    public Object requestInvoiceDetail(Call c) {
        return invoice(c);
    }
}
