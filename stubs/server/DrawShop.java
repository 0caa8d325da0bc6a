// Stand-in for the app's backend server: the lucky-draw shop (periods, numbers bought with 夺宝币, draws, prizes, show posts, recharge orders).
package server;

import static server.StubServer.obj;
import static server.StubServer.result;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Plain;
import server.StubServer.Refusal;
import server.StubServer.Req;

/**
 * A period sells the numbers 10000001.. (one 夺宝币 each). When its last number is sold it draws:
 * the time values (HHmmssSSS) of the shop's last 50 purchases are summed, the sum modulo the
 * period's total plus 10000001 is the lucky number, and its buyer wins; the next period opens.
 * The draw is announced {@link Store#drawDelayMillis} after the period fills.
 */
final class DrawShop {

    static final int PAGE = 10;
    static final long FIRST_NUMBER = 10000001L;

    static Object handle(String name, Req r) throws Exception {
        Store s = r.store;
        JSONObject p = r.p;
        switch (name) {
            case "DBShopIndex": {
                Store.User u = r.user();
                List<JSONObject> banners = new ArrayList<JSONObject>(), recent = new ArrayList<JSONObject>();
                List<JSONObject> categories = new ArrayList<JSONObject>();
                categories.add(obj("id", 0, "tn", "全部"));
                for (Long id : s.drawCategories.keySet()) {
                    categories.add(obj("id", id, "tn", s.drawCategories.get(id)));
                }
                for (Store.DrawProduct d : s.drawProducts.values()) {
                    banners.add(obj("iu", Earning.icon(s, d.id), "id", s.currentPeriod(d).id));
                }
                for (Store.Period x : StubServer.page(revealed(s, null), 0, 4)) {
                    recent.add(item(s, x, null));
                }
                return obj("tpl", banners, "rpl", recent, "psl", categories, "dbb", u == null ? 0 : u.dbCoins);
            }
            case "DBShopTypeIndex": {
                List<Store.Period> open = new ArrayList<Store.Period>();
                for (Store.DrawProduct d : s.drawProducts.values()) {
                    if (p.optLong("sid") <= 0 || d.category == p.optLong("sid")) {
                        open.add(s.currentPeriod(d));
                    }
                }
                Collections.sort(open, new PeriodOrder(p.optInt("sort")));
                int start = Math.max(p.optInt("p"), 0);
                List<JSONObject> items = new ArrayList<JSONObject>();
                for (Store.Period x : StubServer.page(open, start, PAGE)) {
                    JSONObject o = item(s, x, null);
                    o.put("hl", "剩余" + (x.product.total - x.sold) + "人次");
                    items.add(o);
                }
                return obj("start", start, "il", items, "total", open.size());
            }
            case "DBShopNew": {
                List<Store.Period> done = revealed(s, null);
                return page(s, done, p.optInt("p"), null);
            }
            case "DBShopOrderDetail":
                return detail(s, period(s, p.optLong("id"), p.optInt("np")), r.user());
            case "DBShopUserRecord": {
                Store.Period x = period(s, p.optLong("id"), p.optInt("np"));
                List<Store.Purchase> buys = new ArrayList<Store.Purchase>(x.purchases);
                Collections.reverse(buys);
                int page = Math.max(p.optInt("p"), 0);
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (Store.Purchase b : StubServer.page(buys, page * PAGE, PAGE)) {
                    JSONObject o = item(s, x, null);
                    o.put("u", user(s, b.user).put("bc", b.numbers.size()).put("tm", millis(b.time)).put("ar", b.ip));
                    o.put("bc", b.numbers.size()).put("nick", nick(b.user)).put("av", b.user.avatarUrl).put("ds", b.ip);
                    list.add(o);
                }
                return obj("cp", page, "tp", StubServer.pages(buys.size(), PAGE), "bul", list);
            }
            case "DBShopUsersRecord": {
                Store.User who = s.users.get(p.optLong("userid"));
                int tab = p.optInt("t");
                List<Store.Period> mine = new ArrayList<Store.Period>();
                for (Store.Period x : s.periods.values()) {
                    if (who != null && count(x, who) > 0 && status(s, x) == tab) {
                        mine.add(x);
                    }
                }
                Collections.reverse(mine);
                int page = Math.max(p.optInt("p"), 0);
                List<JSONObject> items = new ArrayList<JSONObject>();
                for (Store.Period x : StubServer.page(mine, page * PAGE, PAGE)) {
                    items.add(obj("code", first(x, who).id, "num", count(x, who), "p", item(s, x, who)));
                }
                return obj("cp", page, "il", items, "tp", StubServer.pages(mine.size(), PAGE));
            }
            case "DBShopUsersZJRecord": {
                Store.User who = s.users.get(p.optLong("userid"));
                List<Store.Period> won = new ArrayList<Store.Period>();
                for (Store.Period x : revealed(s, who)) {
                    if (status(s, x) == 2) {
                        won.add(x);
                    }
                }
                JSONObject o = page(s, won, p.optInt("p"), who);
                List<JSONObject> prizes = new ArrayList<JSONObject>();
                for (Store.Period x : StubServer.page(won, Math.max(p.optInt("p"), 0) * PAGE, PAGE)) {
                    prizes.add(prize(s, x));
                }
                o.put("rpl", new JSONArray(prizes));
                return o;
            }
            case "DBShopSDIndex": {
                Store.User who = s.users.get(p.optLong("userid"));
                Store.DrawProduct product = p.optLong("id") == 0 ? null : period(s, p.optLong("id"), 0).product;
                List<Store.Show> shows = new ArrayList<Store.Show>();
                for (Store.Show x : s.shows) {
                    if ((who == null || x.user == who) && (product == null || x.period.product == product)) {
                        shows.add(x);
                    }
                }
                Collections.reverse(shows);
                int page = Math.max(p.optInt("p"), 0);
                List<JSONObject> items = new ArrayList<JSONObject>();
                for (Store.Show x : StubServer.page(shows, page * PAGE, PAGE)) {
                    items.add(obj("tn", x.title, "ct", x.text, "tm", x.time, "imgs", x.images, "p", item(s, x.period, null)));
                }
                return obj("cp", page, "il", items, "tp", StubServer.pages(shows.size(), PAGE));
            }
            case "DBShopUserCode": {
                Store.Purchase b = purchase(s, p.optLong("rid"));
                List<String> numbers = new ArrayList<String>();
                for (Store.Purchase x : b.period.purchases) {
                    if (x.user == b.user) {
                        for (int n : x.numbers) {
                            numbers.add(String.valueOf(FIRST_NUMBER + n));
                        }
                    }
                }
                return obj("np", b.period.no, "tn", b.period.product.title, "bc", numbers.size(), "nums", String.join(",", numbers),
                        "ln", status(s, b.period) == 2 ? b.period.luckyNumber : null);
            }
            case "DBShopCalculateDetail":
                return calculation(s, period(s, p.optLong("id"), p.optInt("np")));
            case "DBShopGetUser": {
                Store.DrawProduct d = period(s, p.optLong("id"), 0).product;
                List<Store.Period> done = new ArrayList<Store.Period>();
                for (Store.Period x : revealed(s, null)) {
                    if (x.product == d) {
                        done.add(x);
                    }
                }
                return page(s, done, p.optInt("p"), null);
            }
            case "DBShopIsExpired": {
                Store.User u = r.me();
                List<String> expired = new ArrayList<String>();
                JSONArray pbl = p.optJSONArray("pbl");
                for (int i = 0; pbl != null && i < pbl.length(); i++) {
                    JSONObject o = pbl.getJSONObject(i);
                    Store.Period x = s.periods.get(o.optLong("pid"));
                    if (x == null || x.sold >= x.product.total) {
                        expired.add(String.valueOf(o.optLong("pid")));
                    }
                }
                return obj("dbb", u.dbCoins, "ids", String.join(",", expired));
            }
            case "DBShopUsersCart":
                return cart(r, s, r.me(), p.optJSONArray("pbl"), p.optInt("pt"));
            case "DBShopRecharge": {
                Store.User u = r.me();
                if (p.optInt("m") <= 0) {
                    throw new Refusal("请输入充值金额");
                }
                return payOrder(s, recharge(s, u, p.optInt("m"), p.optInt("pt")));
            }
            case "DBShopByClient": {
                Store.User u = r.me();
                for (Store.Recharge x : s.recharges) {
                    if (x.userId == u.id && p.optString("oid").contains(x.orderNo)) {
                        x.clientReport = p.optString("si");
                        return result(0, x.paid ? "充值成功" : "支付结果确认中，到账后余额自动更新");
                    }
                }
                throw new Refusal("订单不存在");
            }
            case "DBRechargeRecord": {
                Store.User u = r.me();
                List<Store.Recharge> mine = new ArrayList<Store.Recharge>();
                for (Store.Recharge x : s.recharges) {
                    if (x.userId == u.id) {
                        mine.add(x);
                    }
                }
                Collections.reverse(mine);
                int page = Math.max(p.optInt("p"), 0);
                List<JSONObject> items = new ArrayList<JSONObject>();
                for (Store.Recharge x : StubServer.page(mine, page * PAGE, PAGE)) {
                    items.add(obj("t", x.paid ? 1 : 0, "tn", "充值" + x.amount + "夺宝币", "sub", x.time + (x.paid ? " 已到账" : " 未支付")));
                }
                return obj("cp", page, "il", items, "tp", StubServer.pages(mine.size(), PAGE));
            }
            case "DBShopEditAddress": {
                Store.Period x = won(s, r.me(), p.optLong("pid"));
                if (x.prizeStatus != -2 && x.prizeStatus != 2) {
                    throw new Refusal("奖品已发货，不能修改地址");
                }
                if (p.optString("ea").trim().isEmpty()) {
                    throw new Refusal("请填写收货地址");
                }
                x.shipAddress = p.optString("ea");
                x.prizeStatus = 2;
                return result(0, "收货地址已提交");
            }
            case "DBShopUserConfirm": {
                Store.Period x = won(s, r.me(), p.optLong("pid"));
                if (x.prizeStatus != 3) {
                    throw new Refusal("奖品还未发货");
                }
                x.prizeStatus = 4;
                return result(0, "已确认收货");
            }
            case "DBSDImgUpLoad2": {
                Store.User u = r.me();
                Store.Period x = won(s, u, p.optLong("rid"));
                if (x.prizeStatus != 4 && x.prizeStatus != -3) {
                    throw new Refusal(x.prizeStatus > 4 ? "已经晒过单了" : "确认收货后才能晒单");
                }
                if (p.optString("title").trim().isEmpty() || p.optString("text").trim().isEmpty()) {
                    throw new Refusal("请填写晒单标题和内容");
                }
                Store.Show show = new Store.Show();
                show.id = s.nextId();
                show.period = x;
                show.user = u;
                show.title = p.optString("title");
                show.text = p.optString("text");
                show.images = p.optString("ps");
                show.time = millis(System.currentTimeMillis());
                s.shows.add(show);
                x.prizeStatus = 6;
                // The app takes a code above 0 as a show accepted.
                return result(1, "晒单成功");
            }
            case "DBSDImgUpLoad": {
                Store.User u = s.users.get(Long.parseLong(r.seg(2)));
                if (u == null || r.body.length == 0) {
                    throw new Refusal("上传失败");
                }
                return new Plain(StubServer.keep(r, "show/" + u.id + "-" + r.seg(3) + "-" + s.nextId() + ".jpg", r.body), "text/plain; charset=utf-8");
            }
            default:
                throw new Refusal(404, -2, "没有这个接口：" + name);
        }
    }

    /** Buys the cart: with pay type 0 from the 夺宝币 balance, otherwise through an (unpaid) payment order. */
    private static Object cart(Req r, Store s, Store.User u, JSONArray pbl, int payType) throws Exception {
        if (pbl == null || pbl.length() == 0) {
            return obj("code", -1, "msg", "请选择要购买的商品", "dbb", u.dbCoins);
        }
        List<Store.Period> periods = new ArrayList<Store.Period>();
        List<Integer> counts = new ArrayList<Integer>();
        int total = 0;
        for (int i = 0; i < pbl.length(); i++) {
            JSONObject o = pbl.getJSONObject(i);
            Store.Period x = period(s, o.optLong("pid"), o.optInt("np"));
            int n = o.optInt("bc");
            if (x.sold >= x.product.total || status(s, x) != 0) {
                return obj("code", -1, "msg", x.product.title + "第" + x.no + "期已满员，请购买最新一期", "dbb", u.dbCoins);
            }
            if (n <= 0 || n > x.product.total - x.sold) {
                return obj("code", -1, "msg", x.product.title + "剩余" + (x.product.total - x.sold) + "人次", "dbb", u.dbCoins);
            }
            periods.add(x);
            counts.add(n);
            total += n;
        }
        if (payType != 0) {
            Store.Recharge order = recharge(s, u, total, payType);
            JSONObject o = payOrder(s, order);
            o.put("code", 1);
            o.put("msg", "请支付" + total + "元");
            o.put("dbb", u.dbCoins);
            return o;
        }
        if (u.dbCoins < total) {
            return obj("code", -1, "msg", "夺宝币余额不足，请先充值", "dbb", u.dbCoins);
        }
        u.dbCoins -= total;
        for (int i = 0; i < periods.size(); i++) {
            buy(s, u, periods.get(i), counts.get(i));
        }
        return obj("code", 0, "msg", "购买成功，共" + total + "人次", "dbb", u.dbCoins);
    }

    /** Gives the buyer n random free numbers of the period; the last one sold draws the period. */
    static Store.Purchase buy(Store s, Store.User u, Store.Period x, int n) {
        List<Integer> free = new ArrayList<Integer>();
        boolean[] taken = new boolean[x.product.total];
        for (Store.Purchase b : x.purchases) {
            for (int k : b.numbers) {
                taken[k] = true;
            }
        }
        for (int k = 0; k < taken.length; k++) {
            if (!taken[k]) {
                free.add(k);
            }
        }
        Collections.shuffle(free, s.random);
        Store.Purchase b = new Store.Purchase();
        b.id = s.nextId();
        b.period = x;
        b.user = u;
        long last = s.purchases.isEmpty() ? 0 : s.purchases.get(s.purchases.size() - 1).time;
        b.time = Math.max(System.currentTimeMillis(), last + 1);
        b.numbers.addAll(free.subList(0, n));
        x.purchases.add(b);
        s.purchases.add(b);
        x.sold += n;
        if (x.sold == x.product.total) {
            draw(s, x, b.time);
            s.newPeriod(x.product);
        }
        return b;
    }

    private static void draw(Store s, Store.Period x, long when) {
        List<Store.Purchase> last = new ArrayList<Store.Purchase>(s.purchases.subList(Math.max(0, s.purchases.size() - 50), s.purchases.size()));
        Collections.reverse(last);
        long sum = 0;
        for (Store.Purchase b : last) {
            sum += Long.parseLong(new SimpleDateFormat("HHmmssSSS").format(new Date(b.time)));
        }
        long lucky = sum % x.product.total;
        x.drawRecords = last;
        x.drawSum = sum;
        x.luckyNumber = String.valueOf(FIRST_NUMBER + lucky);
        x.fillTime = when;
        x.drawTime = when + s.drawDelayMillis;
        for (Store.Purchase b : x.purchases) {
            if (b.numbers.contains((int) lucky)) {
                x.winner = b;
            }
        }
        x.prizeStatus = -2;
        x.winner.user.notices.add("恭喜您获得" + x.product.title + "第" + x.no + "期，幸运号码" + x.luckyNumber + "，请提交收货地址");
    }

    /** 0 selling, 1 full and waiting for the announcement, 2 announced. */
    static int status(Store s, Store.Period x) {
        return x.winner == null ? 0 : System.currentTimeMillis() < x.drawTime ? 1 : 2;
    }

    /** The calculation the detail screen shows: the summed 50 records, with up to 5 later and 5 earlier ones around them. */
    private static JSONObject calculation(Store s, Store.Period x) {
        if (x.drawRecords == null) {
            throw new Refusal("本期还未开奖");
        }
        List<Store.Purchase> rows = new ArrayList<Store.Purchase>();
        int at = s.purchases.indexOf(x.drawRecords.get(0));
        if (x.drawRecords.size() == 50) {
            List<Store.Purchase> later = s.purchases.subList(at + 1, Math.min(at + 6, s.purchases.size()));
            for (int i = later.size() - 1; i >= 0; i--) {
                rows.add(later.get(i));
            }
        }
        rows.addAll(x.drawRecords);
        if (rows.size() == 55) {
            for (int i = at - 50; i >= 0 && i > at - 55; i--) {
                rows.add(s.purchases.get(i));
            }
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Store.Purchase b : rows) {
            String t = new SimpleDateFormat("yyyyMMdd-HHmmssSSS").format(new Date(b.time));
            list.add(obj("tm", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(b.time)), "code", t, "nick", nick(b.user)));
        }
        return obj("rt", millis(x.fillTime), "ct", String.valueOf(x.drawSum), "btl", list, "tc", x.product.total);
    }

    /** Orders periods by the home page's sort codes: 1 most sold, 2 fewest left, 3/4 total up/down, else newest. */
    static final class PeriodOrder implements Comparator<Store.Period> {
        private final int sort;

        PeriodOrder(int sort) {
            this.sort = sort;
        }

        @Override
        public int compare(Store.Period a, Store.Period b) {
            switch (sort) {
                case 1:
                    return b.sold - a.sold;
                case 2:
                    return (a.product.total - a.sold) - (b.product.total - b.sold);
                case 3:
                    return a.product.total - b.product.total;
                case 4:
                    return b.product.total - a.product.total;
                case 5:
                    return Long.compare(b.fillTime, a.fillTime);
                default:
                    return Long.compare(b.id, a.id);
            }
        }
    }

    /** Announced periods, latest first; with a user, those they won. */
    private static List<Store.Period> revealed(Store s, Store.User who) {
        List<Store.Period> list = new ArrayList<Store.Period>();
        for (Store.Period x : s.periods.values()) {
            if (status(s, x) != 0 && (who == null || x.winner.user == who)) {
                list.add(x);
            }
        }
        Collections.sort(list, new PeriodOrder(5));
        return list;
    }

    /** A page (0-based) of periods as the app's ProductPage. */
    private static JSONObject page(Store s, List<Store.Period> all, int page, Store.User viewer) {
        page = Math.max(page, 0);
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (Store.Period x : StubServer.page(all, page * PAGE, PAGE)) {
            items.add(item(s, x, viewer));
        }
        return obj("cp", page, "il", items, "tp", StubServer.pages(all.size(), PAGE));
    }

    /** A period as the app's ProductItem. */
    static JSONObject item(Store s, Store.Period x, Store.User viewer) {
        int st = status(s, x);
        JSONObject o = obj("id", x.id, "np", x.no, "tn", x.product.title, "sub", x.product.subtitle, "iu", Earning.icon(s, x.product.id),
                "st", st, "tc", x.product.total, "sc", x.sold, "svt", millis(System.currentTimeMillis()));
        try {
            if (viewer != null) {
                o.put("bc", count(x, viewer));
            }
            if (st != 0) {
                o.put("at", millis(x.drawTime));
            }
            if (st == 2) {
                o.put("rst", millis(x.drawTime));
                JSONObject w = winner(s, x);
                o.put("w", w);
                // The result lists read the winner as the row's user.
                o.put("u", w);
                o.put("nick", nick(x.winner.user));
                o.put("av", x.winner.user.avatarUrl);
                o.put("ei", "幸运号码：" + x.luckyNumber);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private static JSONObject detail(Store s, Store.Period x, Store.User viewer) throws Exception {
        Store.Period latest = s.currentPeriod(x.product);
        int st = status(s, x);
        JSONObject o = obj("id", x.id, "nid", latest.id, "np", x.no, "lp", latest.no, "tn", x.product.title, "sub", x.product.subtitle,
                "dt", x.product.detail, "imgs", Earning.icon(s, x.product.id), "st", st, "tc", x.product.total, "jc", x.sold,
                "rc", x.product.total - x.sold, "svt", millis(System.currentTimeMillis()));
        if (st != 0) {
            o.put("dwt", millis(x.drawTime));
        }
        if (st == 2) {
            o.put("w", winner(s, x));
        }
        return o;
    }

    /** The winner as the app's UserInfo. */
    private static JSONObject winner(Store s, Store.Period x) throws Exception {
        Store.Purchase w = x.winner;
        int n = count(x, w.user);
        return user(s, w.user).put("num", Long.parseLong(x.luckyNumber)).put("bc", n).put("rc", n).put("tm", "揭晓时间：" + Store.time(x.drawTime))
                .put("ds", "幸运号码：" + x.luckyNumber).put("note", "本期参与" + n + "人次").put("ar", w.ip).put("rid", w.id)
                .put("ji", "本期参与" + n + "人次").put("jl", Store.time(w.time) + " 参与" + w.numbers.size() + "人次")
                .put("pi", x.product.title + " 第" + x.no + "期");
    }

    /** The winner's prize as the app's LuckyRecord (won-prize list). */
    private static JSONObject prize(Store s, Store.Period x) throws Exception {
        JSONObject o = obj("id", x.id, "st", x.prizeStatus, "tn", x.product.title, "iu", Earning.icon(s, x.product.id),
                "g", item(s, x, x.winner.user), "sm", "幸运号码：" + x.luckyNumber);
        if (x.shipAddress != null) {
            // The app sends "name,phone,city,address,postcode".
            String[] a = (x.shipAddress + ",,,,").split(",", 5);
            o.put("rn", a[0]).put("rp", a[1]).put("ra", a[2] + a[3]);
        }
        return o;
    }

    static JSONObject user(Store s, Store.User u) {
        return obj("uid", u.id, "nick", nick(u), "au", u.avatarUrl);
    }

    static String nick(Store.User u) {
        return u.nick != null && !u.nick.isEmpty() ? u.nick : u.phone != null ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : String.valueOf(u.id);
    }

    private static int count(Store.Period x, Store.User u) {
        int n = 0;
        for (Store.Purchase b : x.purchases) {
            n += b.user == u ? b.numbers.size() : 0;
        }
        return n;
    }

    private static Store.Purchase first(Store.Period x, Store.User u) {
        for (Store.Purchase b : x.purchases) {
            if (b.user == u) {
                return b;
            }
        }
        return null;
    }

    /** A period by its id, or by a product id and period number (0 = the current period). */
    static Store.Period period(Store s, long id, int no) {
        Store.Period x = s.periods.get(id);
        Store.DrawProduct d = s.drawProducts.get(id);
        if (x == null && d != null) {
            x = no > 0 && no <= d.periods.size() ? d.periods.get(no - 1) : s.currentPeriod(d);
        }
        if (x == null) {
            throw new Refusal("商品不存在");
        }
        return x;
    }

    private static Store.Purchase purchase(Store s, long id) {
        for (Store.Purchase b : s.purchases) {
            if (b.id == id) {
                return b;
            }
        }
        throw new Refusal("记录不存在");
    }

    private static Store.Period won(Store s, Store.User u, long id) {
        Store.Period x = s.periods.get(id);
        if (x == null || x.winner == null || x.winner.user != u || status(s, x) != 2) {
            throw new Refusal("您没有获得该奖品");
        }
        return x;
    }

    private static Store.Recharge recharge(Store s, Store.User u, int amount, int payType) {
        Store.Recharge x = new Store.Recharge();
        x.orderNo = "DB" + s.nextId();
        x.userId = u.id;
        x.amount = amount;
        x.payType = payType;
        x.time = Store.time(System.currentTimeMillis());
        s.recharges.add(x);
        return x;
    }

    private static JSONObject payOrder(Store s, Store.Recharge x) {
        return obj("on", x.orderNo, "sj", "夺宝币" + x.amount + "个", "am", x.amount + ".00", "nu", s.base + "DBReceiveAli?oid=" + x.orderNo);
    }

    private static String millis(long ms) {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date(ms));
    }
}
