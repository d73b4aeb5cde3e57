/*
 * Stand-in for the SDK's sign-in and billing server (the address HttpRequestManager, the gen-A
 * ApiManager and the tracking upload post to). A plain localhost HTTP server: it checks "sign",
 * answers the "sdk.*" methods from what each request carries, keeps accounts, SMS codes, orders,
 * red-packet claims and balances and timed-packet claims in memory, and answers the activity, gift
 * and VIP methods from server-data.json. No payment is ever made: every order stays unpaid, and an
 * order's pay page only sends the player on to the wallet app.
 */
package com.quavalin.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class SdkStubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final int port;
    private final String appId;
    private final String appKey;
    private final JsonObject serverData = loadData();
    /** user name -> account record (uid, user_name, passwd md5, mobile, sid, token, trueName, idCard, flags ...) */
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** phone -> last SMS code issued and not yet used */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    /** timed-packet grantId -> the accounts that claimed it ({username}) */
    private final Map<String, JsonArray> timedGainers = new HashMap<>();
    private final List<String> services = new ArrayList<>();
    private final Map<String, JsonObject> lastData = new HashMap<>();
    private final Map<String, Map<String, String>> lastForm = new HashMap<>();
    private final Random random = new Random();
    private int nextUid = 10001;
    private boolean refuseEvents;
    private volatile boolean failEvents;
    private int nextLoginTimeOut;
    private boolean nextReward;
    private String nextPopup;
    private HttpServer server;

    public SdkStubServer(int port, String appId, String appKey) {
        this.port = port;
        this.appId = appId;
        this.appKey = appKey;
    }

    public static void main(String[] args) throws IOException {
        List<String> plain = new ArrayList<>();
        List<String> accountSpecs = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if ("--account".equals(args[i]) && i + 1 < args.length) {
                accountSpecs.add(args[++i]);
            } else {
                plain.add(args[i]);
            }
        }
        int port = plain.size() > 0 ? Integer.parseInt(plain.get(0)) : 18480;
        String appKey = plain.size() > 1 ? plain.get(1) : "quavalin_app_key";
        String appId = plain.size() > 2 ? plain.get(2) : "1001";
        SdkStubServer stubServer = new SdkStubServer(port, appId, appKey);
        // --account user:pass[:phone]
        for (String spec : accountSpecs) {
            String[] parts = spec.split(":");
            stubServer.createAccount(parts[0], parts[1], parts.length > 2 ? parts[2] : null);
        }
        stubServer.start();
        Runtime.getRuntime().addShutdownHook(new Thread(stubServer::stop));
        System.out.println("SDK server stand-in on " + stubServer.url() + " , appId " + appId);
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The address to point the SDK at, e.g. "http://127.0.0.1:18480/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // region test hooks ------------------------------------------------------------------------

    public void createAccount(String userName, String password) {
        createAccount(userName, password, null);
    }

    public synchronized void createAccount(String userName, String password, String phone) {
        newAccount(userName, md5(password), phone, "0");
    }

    /** Overrides one field of the account's login reply, e.g. trueNameType 4, userLogoutState 2, redBagStatus "1". */
    public synchronized void setAccountFlag(String userName, String key, Object value) {
        JsonObject account = accounts.get(userName);
        if (account == null) {
            throw new IllegalArgumentException("no account " + userName);
        }
        account.getAsJsonObject("flags").add(key, GSON.toJsonTree(value));
    }

    /** The next sdk.realName.timing reply carries this login_time_out and, if asked, the timed-packet reward. */
    public synchronized void setNextTiming(int loginTimeOut, boolean reward) {
        nextLoginTimeOut = loginTimeOut;
        nextReward = reward;
    }

    /** The next sdk.game.enterGame reply asks for a popup: "windowStatus" (opening image), "lotteryStatus" (coupon) or "vipPopState" (VIP image). */
    public synchronized void setNextPopup(String flag) {
        nextPopup = flag;
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized JsonObject account(String userName) {
        JsonObject account = accounts.get(userName);
        return account == null ? null : account.deepCopy();
    }

    public synchronized List<JsonObject> orders() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : orders) {
            list.add(order.deepCopy());
        }
        return list;
    }

    /** The services received so far, in order, bad signs included. */
    public synchronized List<String> services() {
        return new ArrayList<>(services);
    }

    /** The "data" object of the last request of that service, or null. */
    public synchronized JsonObject lastData(String service) {
        JsonObject data = lastData.get(service);
        return data == null ? null : data.deepCopy();
    }

    /** The whole form of the last request of that service (appid, service, sign, data and the device fields), or null. */
    public synchronized Map<String, String> lastForm(String service) {
        return lastForm.get(service);
    }

    /** While set, sdk.game.event takes none of the events it is sent. */
    public synchronized void setRefuseEvents(boolean refuse) {
        refuseEvents = refuse;
    }

    /** While set, sdk.game.event answers HTTP 500 instead of taking the batch. */
    public void setFailEvents(boolean fail) {
        failEvents = fail;
    }

    // endregion test hooks ---------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        String text;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if ("GET".equals(exchange.getRequestMethod())) {
            // payURL of an order points here: the page sends the player on to the wallet app
            String wallet = walletLink(exchange.getRequestURI().getQuery(), exchange.getRequestHeaders().getFirst("Referer"));
            if (wallet != null) {
                exchange.getResponseHeaders().set("Location", wallet);
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            }
            text = "<html><body>Stand-in page: no payment is made here.</body></html>";
            type = "text/html; charset=utf-8";
        } else {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = parseForm(body);
            text = GSON.toJson(answer(form));
            status = failEvents && "sdk.game.event".equals(form.get("service")) ? 500 : 200;
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject answer(Map<String, String> form) {
        String service = form.getOrDefault("service", "");
        services.add(service);
        lastForm.put(service, form);
        JsonObject reply;
        try {
            String dataText = form.getOrDefault("data", "");
            JsonObject data = dataText.isEmpty() ? new JsonObject() : JsonParser.parseString(dataText).getAsJsonObject();
            lastData.put(service, data);
            // Signed: the data keys (null values dropped) in natural order, values as raw text
            TreeMap<String, String> signed = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                JsonElement value = entry.getValue();
                if (!value.isJsonNull()) {
                    signed.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
            if (!appId.equals(form.get("appid"))) {
                reply = fail("appid 错误");
            } else if (!sign(service, signed).equalsIgnoreCase(form.getOrDefault("sign", ""))) {
                reply = fail("签名错误");
            } else {
                reply = reply(service, data);
            }
        } catch (RuntimeException e) {
            reply = fail("请求数据异常 : " + e.getMessage());
        }
        System.out.println(service + " -> " + reply);
        return reply;
    }

    private JsonObject reply(String service, JsonObject d) {
        String mobile = str(d, "mobile");
        JsonObject account = accounts.get(str(d, "username"));
        JsonObject owner = byPhone(mobile);
        JsonObject r = new JsonObject();
        switch (service) {
            case "sdk.user.reg":
                if (account != null) {
                    return fail("账号已存在");
                }
                return ok(loginReply(newAccount(str(d, "username"), str(d, "passwd"), null, "0")));
            case "sdk.user.login":
                if (account == null || !str(d, "passwd").equalsIgnoreCase(str(account, "passwd"))) {
                    return fail("账号或密码错误");
                }
                return ok(login(account));
            case "sdk.user.mobileTokenLogin":
                if (account == null || !str(d, "token").equals(str(account, "token"))) {
                    return fail("登录已过期，请重新登录");
                }
                return ok(login(account));
            case "sdk.user.mobileSmsLogin":
                if (!takeCode(mobile, str(d, "code"))) {
                    return fail("验证码错误");
                }
                return ok(login(owner != null ? owner : newAccount(mobile, "", mobile, "1")));
            case "sdk.user.mobileOneKeyLogin":
                // The carrier token stands for the phone number when it is one
                String phone = str(d, "token").matches("1\\d{10}") ? str(d, "token") : "13800000000";
                owner = byPhone(phone);
                return ok(login(owner != null ? owner : newAccount(phone, "", phone, "1")));
            case "sdk.user.checkMobileSendSms":
            case "sdk.user.code":
                if (!mobile.matches("1\\d{10}")) {
                    return fail("手机号格式错误");
                }
                if ("find".equals(str(d, "event")) && owner == null) {
                    return fail("该手机号未绑定账号");
                }
                if ("bind".equals(str(d, "event")) && owner != null) {
                    return fail("该手机号已绑定其他账号");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(mobile, code);
                System.out.println("SMS code for " + mobile + ": " + code);
                return ok(r);
            case "sdk.user.checkSmsMatchMobile":
                if (owner == null || !takeCode(mobile, str(d, "code"))) {
                    return fail("验证码错误");
                }
                owner.addProperty("resetToken", hex());
                r.addProperty("account", str(owner, "user_name"));
                r.addProperty("token", str(owner, "resetToken"));
                return ok(r);
            case "sdk.user.resetPwd":
                if (owner == null || !owner.has("resetToken") || !str(d, "token").equals(str(owner, "resetToken"))) {
                    return fail("重置凭证无效");
                }
                owner.remove("resetToken");
                owner.addProperty("passwd", str(d, "passwd"));
                return ok(r);
            case "sdk.user.updatePwd":
                if (account == null || !sidMatches(d, account)) {
                    return fail("登录已失效，请重新登录");
                }
                account.addProperty("passwd", str(d, "passwd"));
                return ok(r);
            case "sdk.user.bindMobile":
                if (account == null || !sidMatches(d, account)) {
                    return fail("登录已失效，请重新登录");
                }
                if (owner != null) {
                    return fail("该手机号已绑定其他账号");
                }
                if (!takeCode(mobile, str(d, "code"))) {
                    return fail("验证码错误");
                }
                account.addProperty("mobile", mobile);
                return ok(r);
            case "sdk.user.realName":
                if (account == null) {
                    return fail("账号不存在");
                }
                if (str(d, "realName").isEmpty() || !str(d, "idCard").matches("\\d{17}[\\dXx]")) {
                    return fail("姓名或身份证号格式错误");
                }
                account.addProperty("trueName", str(d, "realName"));
                account.addProperty("idCard", str(d, "idCard"));
                r.addProperty("adult", adult(str(d, "idCard")));
                return ok(r);
            case "sdk.realName.timing":
                if (account == null) {
                    return fail("账号不存在");
                }
                r.addProperty("login_time_out", nextLoginTimeOut);
                if (nextReward) {
                    JsonObject reward = serverData.getAsJsonObject("timedReward").deepCopy();
                    // What a claim of it pays stays on the server
                    reward.remove("money");
                    long now = System.currentTimeMillis() / 1000;
                    reward.addProperty("serverNowTime", String.valueOf(now));
                    reward.addProperty("serverGrabTime", String.valueOf(now + 10));
                    r.add("reward", reward);
                }
                nextLoginTimeOut = 0;
                nextReward = false;
                return ok(r);
            case "sdk.game.enterGame":
                r = serverData.getAsJsonObject(service).deepCopy();
                if (nextPopup != null) {
                    r.addProperty(nextPopup, 1);
                }
                nextPopup = null;
                return ok(r);
            case "sdk.pay.getAppOrder":
                if (account == null) {
                    return fail("账号不存在");
                }
                JsonObject order = d.deepCopy();
                String orderId = "SO" + (100001 + orders.size());
                String channel = str(d, "payChannel");
                order.addProperty("order_id", orderId);
                order.addProperty("paid", false);
                // What the strategy the pay screen runs for the channel reads: Torvovio (25, 26) the
                // platform's order number; the SDK payments (3 Alipay, 23 iPayNow, 26 Torvovio) pay data
                // made from the order, 26 typed "3" (its Alipay SDK screen); WeChat H5 (9, 27) the
                // referer its pay page must be opened from
                order.addProperty("payPlatformOrderId", channel.matches("25|26") ? "TP" + orderId.substring(2) : "");
                order.addProperty("referer", channel.matches("9|27") ? url() : "");
                orders.add(order);
                r.addProperty("channel", channel);
                r.addProperty("order_id", orderId);
                r.addProperty("payPlatformOrderId", str(order, "payPlatformOrderId"));
                r.addProperty("payData", channel.matches("3|23|26") ? "out_trade_no=" + orderId + "&total_amount=" + str(d, "price")
                        + "&subject=" + URLEncoder.encode(str(d, "goodsName"), StandardCharsets.UTF_8) : "");
                r.addProperty("payDataType", "26".equals(channel) ? "3" : "");
                r.addProperty("payURL", url() + "pay?order_id=" + orderId);
                r.addProperty("referer", str(order, "referer"));
                return ok(r);
            case "sdk.pay.query":
                return fail(order(str(d, "order_id")) == null ? "订单不存在" : "订单未支付");
            case "sdk.pay.channelReturn":
                order = order(str(d, "order_id"));
                if (order == null) {
                    return fail("订单不存在");
                }
                r.addProperty("money", str(order, "price"));
                r.addProperty("reportState", 0);
                return ok(r);
            case "sdk.activity.publicConfig":
                JsonObject config = serverData.getAsJsonObject(service).getAsJsonObject(str(d, "type"));
                if (config == null) {
                    return fail("活动类型错误");
                }
                r = config.deepCopy();
                if (account != null && account.has("zfbAccount")) {
                    r.addProperty("zBind", 1);
                    r.addProperty("zfbAccount", str(account, "zfbAccount"));
                }
                return ok(r);
            case "sdk.activity.bindZfb":
                if (account == null) {
                    return fail("账号不存在");
                }
                if (str(d, "zfbAccount").isEmpty()) {
                    return fail("请输入支付宝账号");
                }
                account.addProperty("zfbAccount", str(d, "zfbAccount"));
                return ok(r);
            case "sdk.activity.getBindCode":
                if (account == null) {
                    return fail("账号不存在");
                }
                r.addProperty("code", "BD" + str(account, "uid"));
                return ok(r);
            case "sdk.activity.userGain":
                if (account == null) {
                    return fail("账号不存在");
                }
                // Every server the role plays on takes part; the packets the account claimed show claimed
                r = serverData.getAsJsonObject(service).deepCopy();
                for (Map.Entry<String, JsonObject> packet : packets(r)) {
                    if (claimed(account).contains(packet.getValue().get("rewardId"))) {
                        packet.getValue().addProperty("gainState", 1);
                    }
                }
                JsonObject gainConfig = r.getAsJsonObject("config");
                JsonArray servers = JsonParser.parseString(str(gainConfig, "activityServer")).getAsJsonArray();
                if (d.has("serverId") && !servers.contains(d.get("serverId"))) {
                    servers.add(str(d, "serverId"));
                }
                gainConfig.addProperty("activityServer", servers.toString());
                return ok(r);
            case "sdk.activity.getReward":
                for (Map.Entry<String, JsonObject> entry : packets(serverData.getAsJsonObject("sdk.activity.userGain"))) {
                    JsonObject packet = entry.getValue();
                    if (account != null && str(packet, "rewardId").equals(str(d, "rewardId"))) {
                        if (claimed(account).contains(packet.get("rewardId"))) {
                            return fail("红包已领取");
                        }
                        // The claim is kept and its award goes to the balance of the packet's section
                        claimed(account).add(packet.get("rewardId"));
                        JsonObject bonus = bonus(account);
                        bonus.addProperty(entry.getKey(), (bonus.has(entry.getKey()) ? bonus.get(entry.getKey()).getAsBigDecimal() : BigDecimal.ZERO)
                                .add(packet.get("award").getAsBigDecimal()));
                        r.addProperty("award", str(packet, "award"));
                        // 1 opens the "not recharged / not qualified" tip, as the packet's data says
                        r.addProperty("showWindow", packet.has("showWindow") ? packet.get("showWindow").getAsInt() : 0);
                        return ok(r);
                    }
                }
                return fail("红包不存在");
            case "sdk.welfare.initLottery":
                r = serverData.getAsJsonObject(service).deepCopy();
                r.addProperty("signUpStatus", account != null && account.has("lotterySignUp") ? 1 : 0);
                return ok(r);
            case "sdk.welfare.lotterySignUp":
                if (account == null) {
                    return fail("账号不存在");
                }
                account.addProperty("lotterySignUp", true);
                return ok(r);
            case "sdk.activity.my":
                if (account == null) {
                    return fail("账号不存在");
                }
                // An anchor account (sendRewardState "1") gets the live-packet config as an anchor
                r = serverData.getAsJsonObject(service).deepCopy();
                r.getAsJsonObject("liverConfig").addProperty("state", "1".equals(str(account.getAsJsonObject("flags"), "sendRewardState")) ? 1 : 0);
                // The balance: each section's, and their sum
                BigDecimal total = BigDecimal.ZERO;
                for (Map.Entry<String, JsonElement> section : bonus(account).entrySet()) {
                    total = total.add(section.getValue().getAsBigDecimal());
                    if (r.getAsJsonObject("ruleList").has(section.getKey())) {
                        r.getAsJsonObject("ruleList").getAsJsonObject(section.getKey()).addProperty("bonus", section.getValue().getAsString());
                    }
                }
                r.addProperty("bonus", total.toPlainString());
                return ok(r);
            case "sdk.activity.exchange":
            case "sdk.activity.exchange_liver":
                // Taken from the balance of the section of the request's rewardType
                String section = "";
                for (Map.Entry<String, JsonElement> rule : serverData.getAsJsonObject("sdk.activity.my").getAsJsonObject("ruleList").entrySet()) {
                    if (str(rule.getValue().getAsJsonObject(), "rewardType").equals(str(d, "rewardType"))) {
                        section = rule.getKey();
                    }
                }
                if (account == null || !bonus(account).has(section) || str(d, "amount").isEmpty()
                        || new BigDecimal(str(d, "amount")).compareTo(bonus(account).get(section).getAsBigDecimal()) > 0) {
                    return fail("NotReachTarget:红包余额不足，暂不能兑换");
                }
                bonus(account).addProperty(section, bonus(account).get(section).getAsBigDecimal().subtract(new BigDecimal(str(d, "amount"))));
                return ok(r);
            case "sdk.activity.getGiftList":
                r.add("list", page(serverData.getAsJsonObject(service).getAsJsonArray("list"), d));
                return ok(r);
            case "sdk.welfare.gainReward":
                // The timed reward the heartbeat hands out, once per account
                JsonObject timed = serverData.getAsJsonObject("timedReward");
                if (account == null || !str(timed, "grantId").equals(str(d, "grantId"))) {
                    return fail("福袋不存在");
                }
                JsonObject gainer = new JsonObject();
                gainer.addProperty("username", str(account, "user_name"));
                JsonArray gainers = timedGainers.computeIfAbsent(str(d, "grantId"), grantId -> new JsonArray());
                if (gainers.contains(gainer)) {
                    return fail("您已领取过该福袋");
                }
                gainers.add(gainer);
                r.addProperty("gainState", 0);
                r.addProperty("money", str(timed, "money"));
                return ok(r);
            case "sdk.welfare.getRewardGainLog":
                r.add("grantList", page(timedGainers.getOrDefault(str(d, "grantId"), new JsonArray()), d));
                return ok(r);
            case "sdk.activity.getCdk":
                for (JsonElement gift : serverData.getAsJsonObject("sdk.activity.getGiftList").getAsJsonArray("list")) {
                    if (account != null && str(gift.getAsJsonObject(), "gId").equals(str(d, "giftId"))) {
                        r.addProperty("cdk", "CDK" + str(d, "giftId") + str(account, "uid"));
                        return ok(r);
                    }
                }
                return fail("礼包不存在");
            case "sdk.game.event":
                // Every event of the batch is taken, unless a test has the server refuse them
                JsonArray ids = new JsonArray();
                if (!refuseEvents) {
                    for (JsonElement event : JsonParser.parseString(str(d, "events")).getAsJsonArray()) {
                        ids.add(str(event.getAsJsonObject(), "db_id"));
                    }
                }
                r.add("sucIds", ids);
                return ok(r);
            default:
                // Fixed replies from the data file
                JsonElement fixed = serverData.get(service);
                if (fixed == null || !service.startsWith("sdk.")) {
                    return fail("未知接口 : " + service);
                }
                if (d.has("username") && account == null) {
                    return fail("账号不存在");
                }
                return ok(fixed.getAsJsonObject().deepCopy());
        }
    }

    /** The packets of a sdk.activity.userGain reply, each by the section its award goes to: its list's, the newcomer packet's "level". */
    private static List<Map.Entry<String, JsonObject>> packets(JsonObject gain) {
        List<Map.Entry<String, JsonObject>> packets = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : gain.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                for (JsonElement packet : entry.getValue().getAsJsonArray()) {
                    packets.add(Map.entry(entry.getKey(), packet.getAsJsonObject()));
                }
            } else if ("newReward".equals(entry.getKey())) {
                packets.add(Map.entry("level", entry.getValue().getAsJsonObject()));
            }
        }
        return packets;
    }

    /** The rewardIds of the packets the account claimed. */
    private static JsonArray claimed(JsonObject account) {
        if (!account.has("claimed")) {
            account.add("claimed", new JsonArray());
        }
        return account.getAsJsonArray("claimed");
    }

    /** The account's red-packet balance by section (level, pay ...): the data file's ruleList bonus until it claims or exchanges. */
    private JsonObject bonus(JsonObject account) {
        if (!account.has("bonus")) {
            JsonObject bonus = new JsonObject();
            for (Map.Entry<String, JsonElement> rule : serverData.getAsJsonObject("sdk.activity.my").getAsJsonObject("ruleList").entrySet()) {
                bonus.addProperty(rule.getKey(), rule.getValue().getAsJsonObject().get("bonus").getAsBigDecimal());
            }
            account.add("bonus", bonus);
        }
        return account.getAsJsonObject("bonus");
    }

    /** Page "page" (from 1) of "num" entries of the list. */
    private static JsonArray page(JsonArray list, JsonObject d) {
        int num = Integer.parseInt(str(d, "num"));
        int from = (Integer.parseInt(str(d, "page")) - 1) * num;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + num, list.size()); i++) {
            page.add(list.get(i));
        }
        return page;
    }

    private JsonObject newAccount(String userName, String passwdMd5, String phone, String phoneReg) {
        JsonObject account = new JsonObject();
        account.addProperty("uid", String.valueOf(nextUid++));
        account.addProperty("user_name", userName);
        account.addProperty("passwd", passwdMd5);
        account.addProperty("mobile", phone == null ? "" : phone);
        account.addProperty("sid", "");
        account.addProperty("token", hex());
        account.addProperty("isPhoneReg", phoneReg);
        account.addProperty("trueName", "");
        account.addProperty("idCard", "");
        account.addProperty("logins", 0);
        account.addProperty("created", System.currentTimeMillis());
        account.add("flags", new JsonObject());
        accounts.put(userName, account);
        return account;
    }

    private JsonObject login(JsonObject account) {
        account.addProperty("sid", hex());
        account.addProperty("logins", account.get("logins").getAsInt() + 1);
        return loginReply(account);
    }

    /** UserAccount fields: defaults from the data file, then what the account holds, then its flags. */
    private JsonObject loginReply(JsonObject account) {
        JsonObject r = serverData.getAsJsonObject("account").deepCopy();
        for (String key : new String[]{"uid", "user_name", "sid", "token", "isPhoneReg", "trueName", "idCard", "mobile"}) {
            r.addProperty(key, str(account, key));
        }
        String userName = str(account, "user_name");
        String phone = str(account, "mobile");
        if (str(r, "nick_name").isEmpty()) {
            r.addProperty("nick_name", userName);
        }
        r.addProperty("isBindMobile", phone.isEmpty() ? 0 : 1);
        r.addProperty("maskName", phone.isEmpty() ? userName : phone.substring(0, 3) + "****" + phone.substring(7));
        r.addProperty("isOldUser", account.get("logins").getAsInt() > 1 ? 1 : 0);
        r.addProperty("adult", adult(str(account, "idCard")));
        r.addProperty("retentionDays", String.valueOf((System.currentTimeMillis() - account.get("created").getAsLong()) / 86400000L));
        for (Map.Entry<String, JsonElement> entry : account.getAsJsonObject("flags").entrySet()) {
            r.add(entry.getKey(), entry.getValue());
        }
        return r;
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject account : accounts.values()) {
            if (!phone.isEmpty() && phone.equals(str(account, "mobile"))) {
                return account;
            }
        }
        return null;
    }

    /**
     * Where an order's pay page ("order_id=..") leads: the wallet app of its channel (WeChat for 2,
     * 9, 10 and 27, else Alipay); null when there is no such order, or when the order has a referer
     * and the page is not opened from it.
     */
    private synchronized String walletLink(String query, String referer) {
        JsonObject order = order(query == null ? "" : query.replace("order_id=", ""));
        if (order == null || !str(order, "referer").isEmpty() && !str(order, "referer").equals(referer)) {
            return null;
        }
        return (str(order, "payChannel").matches("2|9|10|27") ? "weixin://wap/pay?prepay_id=" : "alipays://platformapi/startApp?order_id=")
                + str(order, "order_id");
    }

    private JsonObject order(String orderId) {
        for (JsonObject order : orders) {
            if (str(order, "order_id").equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /** An issued code is used once. */
    private boolean takeCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private static boolean sidMatches(JsonObject data, JsonObject account) {
        return !data.has("sid") || str(data, "sid").equals(str(account, "sid"));
    }

    /** 1 when the birth date in the ID number is 18 or more years ago. */
    private static int adult(String idCard) {
        if (idCard.length() != 18) {
            return 0;
        }
        try {
            LocalDate birth = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.plusYears(18).isAfter(LocalDate.now()) ? 0 : 1;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private String sign(String service, TreeMap<String, String> params) {
        StringBuilder text = new StringBuilder(appId).append(service);
        String separator = "";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            text.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
            separator = "&";
        }
        text.append(appKey);
        try {
            return md5(URLEncoder.encode(text.toString(), "UTF-8"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex() {
        return md5(random.nextLong() + ":" + System.nanoTime());
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static JsonObject ok(JsonObject data) {
        return envelope(1, "success", data);
    }

    private static JsonObject fail(String msg) {
        return envelope(0, msg, new JsonObject());
    }

    private static JsonObject envelope(int code, String msg, JsonObject data) {
        JsonObject state = new JsonObject();
        state.addProperty("code", code);
        state.addProperty("msg", msg);
        JsonObject reply = new JsonObject();
        reply.add("state", state);
        reply.add("data", data);
        return reply;
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static JsonObject loadData() {
        try (Reader reader = new InputStreamReader(SdkStubServer.class.getResourceAsStream("/com/quavalin/stubserver/server-data.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
