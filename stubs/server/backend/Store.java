/*
 * Backend stand-in: the in-memory data behind Api. Tests and the start seed it and read it; what a
 * rider, the dispatch system or a payment service would do is done here by a method that only a
 * test or the start calls.
 */
package backend;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.WebSocket;

public class Store {
    private static final SecureRandom RANDOM = new SecureRandom();

    String baseUrl;
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<WebSocket, User> sockets = new ConcurrentHashMap<>();
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;

    final List<User> users = new CopyOnWriteArrayList<>();
    /*phone#type -> the last code sent, and when*/
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Long> smsCodeTimes = new ConcurrentHashMap<>();
    /*one-time key of a checked code -> phone#type*/
    private final Map<String, String> verifiedKeys = new ConcurrentHashMap<>();
    /*WeChat auth code -> the WeChat user (openid) who granted it*/
    private final Map<String, String> wechatCodes = new ConcurrentHashMap<>();
    private long nextId = 1000;
    /*the newest release of the app; null when none is published*/
    Version latest;
    /*image urls of the promotions shown on the home screen*/
    public final List<String> promotions = new CopyOnWriteArrayList<>();
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    public final List<Address> addresses = new CopyOnWriteArrayList<>();
    /*the business scopes a store can apply for: label, value*/
    public final List<String[]> scopes = new CopyOnWriteArrayList<>(java.util.Arrays.asList(
            new String[]{"餐饮美食", "1"}, new String[]{"生鲜果蔬", "2"}, new String[]{"商超便利", "3"},
            new String[]{"鲜花蛋糕", "4"}, new String[]{"医药健康", "5"}, new String[]{"其他", "6"}));

    public static class User {
        public long id;
        public String phone;
        public String password;
        public String payPassword;
        public BigDecimal money = BigDecimal.ZERO;
        public BigDecimal moneyFrozen = BigDecimal.ZERO;
        public long point;
        public String wechatOpenId;
        String token;
        public Shop store;
        /*the old number's code passed, so the phone may be changed*/
        boolean phoneChecked;
        /*the takeaway platform (饿了么) has authorised this merchant; its own authorisation page is not rebuilt*/
        public boolean eleAuthorized;
    }

    /**
     * A goods of the points mall: its price in points, the stock left, how many were exchanged.
     */
    public static class Goods {
        public int id;
        public String name;
        public String info;
        public int point;
        public int inventory_num;
        public int exchanged;
        public final List<String> images = new CopyOnWriteArrayList<>();
    }

    /**
     * A line of a user's points: an exchange (goods set, negative amount) or points earned by an
     * order (target_type 1).
     */
    public static class PointRecord {
        public long user_id;
        public Goods goods;
        public int amount;
        public int target_type;
        public String created_at;
    }

    /**
     * A recharge option: money 0 is the custom amount; type 3 options are limited by stock.
     */
    public static class RechargeOption {
        public int id;
        public double money;
        public int stock;
        public int type;
        public String discount_amount;
        public String label = "送";
        public String unit = "元";
        public String type_label = "赠送余额";

        RechargeOption(int id, double money, int type, int stock, String discount) {
            this.id = id;
            this.money = money;
            this.type = type;
            this.stock = stock;
            this.discount_amount = discount;
        }
    }

    /**
     * A recharge waiting for the payment service: status 1 pending, 2 paid.
     */
    public static class Recharge {
        public String created_at = now();
        boolean invoiced;
        public String order_sn;
        public User user;
        public BigDecimal amount;
        public BigDecimal gift = BigDecimal.ZERO;
        public int status = 1;
    }

    /**
     * A wallet transaction, as TransModel reads it; target_type 6 is a gift.
     */
    public static class Transaction {
        transient long user_id;
        public double amount;
        public String created_at;
        public String target_id;
        public int target_type;
    }

    public final List<RechargeOption> rechargeOptions = new CopyOnWriteArrayList<>(java.util.Arrays.asList(
            new RechargeOption(1, 50, 3, 0, "5"), new RechargeOption(2, 100, 2, 0, "10"),
            new RechargeOption(3, 200, 2, 0, "30"), new RechargeOption(4, 0, 1, 0, "0")));
    public final Map<String, Recharge> recharges = new ConcurrentHashMap<>();
    public final List<Transaction> transactions = new CopyOnWriteArrayList<>();
    /*system messages for all: title, content (HTML), date; order messages per user*/
    public final List<String[]> systemMessages = new CopyOnWriteArrayList<>();
    public final List<Object[]> orderMessages = new CopyOnWriteArrayList<>();

    /*the server's time format, e.g. 2024-03-05 09:07:30; a new one per use, as it is not thread-safe*/
    static java.text.SimpleDateFormat timeFormat() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA);
    }

    static String now() {
        return timeFormat().format(new java.util.Date());
    }

    /**
     * What the payment service does once the user has paid a recharge: the balance grows (the gift
     * as frozen money) and the transactions are written.
     */
    public synchronized void confirmRecharge(String orderSn) {
        Recharge recharge = recharges.get(orderSn);
        recharge.status = 2;
        recharge.user.money = recharge.user.money.add(recharge.amount);
        transaction(recharge.user, recharge.amount.doubleValue(), orderSn, 1);
        if (recharge.gift.signum() > 0) {
            recharge.user.moneyFrozen = recharge.user.moneyFrozen.add(recharge.gift);
            transaction(recharge.user, recharge.gift.doubleValue(), orderSn, 6);
        }
    }

    void transaction(User user, double amount, String target, int type) {
        Transaction t = new Transaction();
        t.user_id = user.id;
        t.amount = amount;
        t.created_at = now();
        t.target_id = target;
        t.target_type = type;
        transactions.add(0, t);
    }

    /**
     * A coupon of a user; state 1 unused, 2 used, 3 expired; type 1 full reduction, 2 discount, 3
     * cash off.
     */
    public static class Coupon {
        public String id;
        transient long user_id;
        public transient int state = 1;
        public int type;
        public String reduce_monecy = "0";
        public double discount;
        public int active = 1;
        public String reason;
        public List<String> note = new java.util.ArrayList<>();
        public String name;
        public String type_label;
        public String expired_at = "2027-12-31";
    }

    /**
     * An invoice request; status 1 being issued, 2 issued (its PDF is served), 3 failed.
     */
    public static class Invoice {
        public String id;
        transient long user_id;
        public int status = 1;
        public String created_at = now();
        public String invoice_amount;
        public String invoice_content = "配送服务费";
        public String invoice_title;
        public String invoice_tax;
        public String bank_name;
        public String bank_account;
        public String enroll_address;
        public String enroll_phone;
        public String mail;
        public String phone;
        public Map<String, String> image;
    }

    public final List<Coupon> coupons = new CopyOnWriteArrayList<>();
    public final List<Invoice> invoices = new CopyOnWriteArrayList<>();

    public synchronized Coupon addCoupon(User user, String name, int type, String reduce, int state) {
        Coupon coupon = new Coupon();
        coupon.id = String.valueOf(nextId++);
        coupon.user_id = user.id;
        coupon.name = name;
        coupon.type = type;
        coupon.reduce_monecy = reduce;
        coupon.type_label = type == 2 ? "折扣券" : "满减券";
        coupon.state = state;
        coupon.note.add("仅限同城配送订单使用");
        coupons.add(coupon);
        return coupon;
    }

    /**
     * What the platform does with an invoice request: issue it (with its PDF) or reject it.
     */
    public void reviewInvoice(Invoice invoice, boolean issued) {
        invoice.status = issued ? 2 : 3;
        if (issued) {
            String file = "invoice-" + invoice.id + ".pdf";
            files.put(file, pdf(invoice));
            invoice.image = java.util.Collections.singletonMap("pic_path", baseUrlOf("files/" + file));
        }
    }

    /**
     * A one-page PDF naming the invoice.
     */
    private static byte[] pdf(Invoice invoice) {
        String text = "Invoice " + invoice.id + " amount " + invoice.invoice_amount;
        String stream = "BT /F1 12 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    public final List<Goods> goods = new CopyOnWriteArrayList<>();
    public final List<PointRecord> pointRecords = new CopyOnWriteArrayList<>();
    /*feedback labels: id, title; and what users sent: user id, label id, text*/
    public final List<String[]> suggestionLabels = new CopyOnWriteArrayList<>(java.util.Arrays.asList(
            new String[]{"1", "功能建议"}, new String[]{"2", "页面问题"}, new String[]{"3", "配送服务"}, new String[]{"4", "其他"}));
    public final List<String[]> suggestions = new CopyOnWriteArrayList<>();

    public synchronized Goods addGoods(String name, int point, int stock) {
        Goods item = new Goods();
        item.id = (int) nextId++;
        item.name = name;
        item.info = "<p>" + name + "</p>";
        item.point = point;
        item.inventory_num = stock;
        item.images.add(baseUrlOf("files/goods-" + item.id + ".png"));
        goods.add(item);
        return item;
    }

    /**
     * Points a user earns when an order is done.
     */
    public void earnPoints(User user, int amount) {
        user.point += amount;
        record(user, null, amount, 1);
    }

    PointRecord record(User user, Goods goods, int amount, int targetType) {
        PointRecord record = new PointRecord();
        record.user_id = user.id;
        record.goods = goods;
        record.amount = amount;
        record.target_type = targetType;
        record.created_at = now();
        pointRecords.add(0, record);
        return record;
    }

    /**
     * A saved address of a user; type "1" sending, "2" receiving; asterisk 1 when starred.
     */
    public static class Address {
        public String id;
        transient long user_id;
        public String type;
        public String name;
        public String formatted_address;
        public String format_address;
        public String person;
        public String tel;
        public String district;
        public double lat;
        public double lng;
        public int asterisk;
    }

    public synchronized Address addAddress(User user, String type, String name, String person, String tel, double lat, double lng) {
        Address address = new Address();
        address.id = String.valueOf(nextId++);
        address.user_id = user.id;
        address.type = type;
        address.name = name;
        address.formatted_address = "湖北省武汉市" + name;
        address.person = person;
        address.tel = tel;
        address.district = "420106";
        address.lat = lat;
        address.lng = lng;
        addresses.add(address);
        return address;
    }

    /**
     * A delivery order; status 1 waiting, 2-4 on its way, 5 done, below 0 cancelled.
     */
    public static class Order {
        public String order_id;
        public String order_sn;
        public long user_id;
        public int status;
        public String goods_type;
        public String remark;
        /*sender and receiver: name, address, person, tel, lat, lng, adcode, formatted_address*/
        public Map<String, String> shipper;
        public Map<String, String> consignee;
        /*what happened to the order, newest last: order_status_label, update_time_label, driver_name, driver_phone*/
        public final List<Map<String, String>> trace = new CopyOnWriteArrayList<>();
        /*the takeaway order it was converted from, if any*/
        public EleOrder origin;
        public boolean paid = true;
        public String pay_money = "0.00";
        /*the names of its stops, as the invoice list shows them*/
        public String[] shipping = {};
        public String created_at = now();
        boolean invoiced;

        boolean unfinished() {
            return status >= 1 && status <= 4;
        }

        boolean toPay() {
            return status == 1 && !paid;
        }

        /*when an unpaid order stops being payable: 15 minutes after it was placed*/
        long payEnd() {
            try {
                return timeFormat().parse(created_at).getTime() + 15 * 60 * 1000;
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The merchant's store application; status -1 rejected, 0 under review, 1 approved.
     */
    public static class Shop {
        public long user_id;
        public int status;
        public String name;
        public String goods_type;
        public String contacts_name;
        public String contacts_phone;
        public String address_name;
        public String address_station;
        public String address_detail;
        public String district;
        public String lng;
        public String lat;
        public String license_image_id;
    }

    static class Version {
        String version_name;
        String version_code;
        int is_must_update;
        String download_path;
        String description;
        String date;
    }

    public synchronized User addUser(String phone, String password) {
        User user = new User();
        user.id = nextId++;
        user.phone = phone;
        user.password = password;
        users.add(user);
        return user;
    }

    /**
     * An address on this server, e.g. of a file it serves.
     */
    public String baseUrlOf(String path) {
        return baseUrl.replaceFirst("api/$", "") + path;
    }

    public User user(String phone) {
        for (User user : users) {
            if (phone != null && phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    User userByWechat(String openId) {
        for (User user : users) {
            if (openId.equals(user.wechatOpenId)) {
                return user;
            }
        }
        return null;
    }

    User userByToken(String authorization) {
        if (authorization == null) {
            return null;
        }
        for (User user : users) {
            if (authorization.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Signs the user in, as a login does, and returns the token ("Bearer ...").
     */
    public String login(User user) {
        user.token = "Bearer " + UUID.randomUUID().toString().replace("-", "");
        return user.token;
    }

    /**
     * What the platform's review does with an application: approve (status 1) or reject (-1).
     */
    public void review(User user, boolean approved) {
        user.store.status = approved ? 1 : -1;
    }

    /**
     * The store application of a user, in the given review state.
     */
    public Shop setStore(User user, int status) {
        Shop shop = user.store != null ? user.store : new Shop();
        shop.user_id = user.id;
        shop.status = status;
        user.store = shop;
        return shop;
    }

    String sendCode(String phone, String type) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone + "#" + type, code);
        smsCodeTimes.put(phone + "#" + type, System.currentTimeMillis());
        return code;
    }

    /**
     * Uses up the code sent to the phone for the type; false when wrong, used or expired.
     */
    boolean useCode(String phone, String type, String code) {
        String key = phone + "#" + type;
        Long sent = smsCodeTimes.get(key);
        if (code == null || !code.equals(smsCodes.get(key)) || System.currentTimeMillis() - sent > CODE_LIFETIME_MS) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    /**
     * Makes a code look sent long ago, as if the user waited too long.
     */
    public void expireCode(String phone, String type) {
        smsCodeTimes.put(phone + "#" + type, 0L);
    }

    String issueKey(String phone, String type) {
        String key = UUID.randomUUID().toString();
        verifiedKeys.put(key, phone + "#" + type);
        return key;
    }

    /**
     * Uses up a checked code of the type for the phone, if there is one.
     */
    boolean useVerified(String phone, String type) {
        return verifiedKeys.entrySet().removeIf(entry -> entry.getValue().equals(phone + "#" + type));
    }

    /**
     * The phone a one-time key was issued for, if it was for one of the types; the key is used up.
     */
    String useKey(String key, String... types) {
        String entry = key == null ? null : verifiedKeys.get(key);
        if (entry != null) {
            for (String type : types) {
                if (entry.endsWith("#" + type)) {
                    verifiedKeys.remove(key);
                    return entry.substring(0, entry.indexOf('#'));
                }
            }
        }
        return null;
    }

    /**
     * What WeChat does when its user grants the app sign-in: a one-time auth code for that user.
     */
    public String wechatAuthorize(String openId) {
        String code = "wx" + UUID.randomUUID().toString().replace("-", "");
        wechatCodes.put(code, openId);
        return code;
    }

    String useWechatCode(String code) {
        return code == null ? null : wechatCodes.remove(code);
    }

    /**
     * The last SMS code sent to the phone for the type, as the user would read it.
     */
    public String smsCode(String phone, String type) {
        return smsCodes.get(phone + "#" + type);
    }

    /**
     * Publishes a release of the app: its apk is served under files/.
     */
    public void publishVersion(String name, int code, boolean mustUpdate, String description, byte[] apk) {
        Version version = new Version();
        version.version_name = name;
        version.version_code = String.valueOf(code);
        version.is_must_update = mustUpdate ? 1 : 0;
        version.description = description;
        version.date = "2026-12-01";
        String file = "app-" + code + ".apk";
        files.put(file, apk);
        version.download_path = baseUrlOf("files/" + file);
        latest = version;
    }

    /**
     * An order of the takeaway platform (饿了么) waiting to be sent, with its customer.
     */
    public static class EleOrder {
        public String id;
        transient long user_id;
        public String daySn;
        public String createdAt = now();
        public String shopName;
        public String deliveryPoiAddress;
        public String totalPrice;
        transient Map<String, String> receiver;
    }

    public final List<EleOrder> eleOrders = new CopyOnWriteArrayList<>();

    public synchronized EleOrder addEleOrder(User user, String shopName, Map<String, String> receiver, String totalPrice) {
        EleOrder order = new EleOrder();
        order.id = String.valueOf(nextId++);
        order.user_id = user.id;
        order.daySn = String.valueOf(eleOrders.size() + 1);
        order.shopName = shopName;
        order.deliveryPoiAddress = receiver.get("name");
        order.receiver = receiver;
        order.totalPrice = totalPrice;
        eleOrders.add(order);
        return order;
    }

    /**
     * An entry of an order's trace, written now.
     */
    static Map<String, String> trace(String label) {
        Map<String, String> entry = new java.util.HashMap<>();
        entry.put("order_status_label", label);
        entry.put("update_time_label", now());
        return entry;
    }

    public synchronized Order addOrder(User user) {
        Order order = new Order();
        order.order_id = String.valueOf(nextId++);
        order.order_sn = "ZS" + order.order_id;
        order.user_id = user.id;
        orders.add(order);
        return order;
    }

    /**
     * Moves an order to a state, as the rider or the dispatch system would, and tells the owner's
     * open order sockets.
     */
    public void moveOrder(Order order, int status) {
        order.status = status;
        for (Map.Entry<WebSocket, User> socket : sockets.entrySet()) {
            if (socket.getValue().id == order.user_id) {
                socket.getKey().send("{\"cmd\":\"order_status\",\"order_id\":\"" + order.order_id + "\"}");
            }
        }
    }

    /**
     * The system's cancel (status -1) of the orders not paid in time.
     */
    public synchronized void closeUnpaid() {
        for (Order order : orders) {
            if (order.toPay() && order.payEnd() < System.currentTimeMillis()) {
                order.trace.add(trace("订单超时未支付，已取消"));
                moveOrder(order, -1);
            }
        }
    }

    /**
     * What the dispatch system does as a rider works an order: takes it (2), picks it up (3),
     * rides (4), delivers (5); each step is written to its trace with the rider.
     */
    public void riderMoves(Order order, int status, String rider, String phone) {
        Map<String, String> entry = trace(new String[]{"骑手已接单", "骑手已到店", "骑手已取货，配送中", "订单已送达"}[status - 2]);
        entry.put("driver_name", rider);
        entry.put("driver_phone", phone);
        order.trace.add(entry);
        moveOrder(order, status);
    }

    /**
     * Whether the user has an order socket open.
     */
    public boolean listening(User user) {
        return sockets.containsValue(user);
    }
}
