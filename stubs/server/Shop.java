// Stand-in for the app's backend server: the coin exchange shop (products, orders paid from the coin balance, addresses).
package server;

import static server.StubServer.obj;
import static server.StubServer.result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import server.StubServer.Refusal;
import server.StubServer.Req;

/** An order takes the product's price from the coins, after the account password is checked. */
final class Shop {

    static final int PAGE = 10;

    static Object handle(String name, Req r) throws Exception {
        Store s = r.store;
        JSONObject p = r.p;
        switch (name) {
            case "ShopProducts": {
                List<Store.Product> shown = new ArrayList<Store.Product>();
                for (Store.Product x : s.products.values()) {
                    if (p.optInt("t") <= 0 || x.category == p.optInt("t")) {
                        shown.add(x);
                    }
                }
                int page = Math.max(p.optInt("p"), 0);
                List<JSONObject> items = new ArrayList<JSONObject>();
                for (Store.Product x : StubServer.page(shown, page * PAGE, PAGE)) {
                    items.add(product(s, x));
                }
                return obj("cp", page, "tp", StubServer.pages(shown.size(), PAGE), "item", items);
            }
            case "ShopOrderAdd": {
                Store.User u = r.me();
                Store.Product x = s.products.get(p.optLong("pid"));
                if (x == null) {
                    throw new Refusal("商品不存在");
                }
                if (u.password == null || !u.password.equals(p.optString("pwd"))) {
                    throw new Refusal("挣钱吧密码错误");
                }
                if (x.remain <= 0) {
                    throw new Refusal("库存不足，无法购买");
                }
                if (u.coins < x.price) {
                    throw new Refusal("金币不足，无法兑换");
                }
                s.credit(u, "exchange", -x.price);
                x.remain--;
                x.sold++;
                Store.Order o = new Store.Order();
                o.id = s.nextId();
                o.userId = u.id;
                o.product = x;
                o.price = x.price;
                o.account = p.optString("ea");
                o.created = Store.time(System.currentTimeMillis());
                o.status = 1;
                if (x.dbCoins > 0) {
                    u.dbCoins += x.dbCoins;
                    o.status = 6;
                } else if (x.card) {
                    o.cardNum = String.valueOf(1000000000L + s.random.nextInt(1000000000));
                    o.cardPwd = String.valueOf(100000 + s.random.nextInt(900000));
                    o.status = 6;
                }
                s.orders.add(o);
                return Earning.balance(u, result(0, o.status == 6 ? "兑换成功" : "兑换成功，请等待审核"));
            }
            case "ShopOrder": {
                List<Store.Order> mine = orders(s, r.me());
                int page = Math.max(p.optInt("p"), 0);
                List<JSONObject> items = new ArrayList<JSONObject>();
                for (Store.Order o : StubServer.page(mine, page * PAGE, PAGE)) {
                    items.add(obj("OrderID", o.id, "IconImage", Earning.icon(s, o.product.id), "ProductName", o.product.name, "Status", o.status, "Created", o.created));
                }
                return obj("cp", page, "tp", StubServer.pages(mine.size(), PAGE), "item", items);
            }
            case "ShopOrderDetail": {
                Store.User u = r.me();
                for (Store.Order o : orders(s, u)) {
                    if (o.id == p.optLong("id")) {
                        JSONObject d = product(s, o.product);
                        d.put("ea", o.account);
                        d.put("Status", o.status);
                        d.put("Created", o.created);
                        d.put("OpenType", o.cardNum == null ? 0 : 1);
                        d.put("CardNum", o.cardNum);
                        d.put("Pwd", o.cardPwd);
                        return d;
                    }
                }
                throw new Refusal("订单不存在");
            }
            case "AddrAdd": {
                Store.User u = r.me();
                Store.Address a = new Store.Address();
                a.id = s.nextId();
                fill(a, p);
                u.addresses.add(0, a);
                return address(a);
            }
            case "AddrUpdate": {
                Store.User u = r.me();
                for (Store.Address a : u.addresses) {
                    if (a.id == p.optLong("id")) {
                        fill(a, p);
                        return result(0, "地址已保存");
                    }
                }
                throw new Refusal("地址不存在");
            }
            default:
                throw new Refusal(404, -2, "没有这个接口：" + name);
        }
    }

    private static void fill(Store.Address a, JSONObject p) {
        if (p.optString("cn").isEmpty() || p.optString("ct").isEmpty() || p.optString("ca").isEmpty()) {
            throw new Refusal("请填写收货人、电话和地址");
        }
        a.name = p.optString("cn");
        a.phone = p.optString("ct");
        a.area = p.optString("cc");
        a.address = p.optString("ca");
        a.postcode = p.optLong("pc");
    }

    static JSONObject address(Store.Address a) {
        return obj("id", a.id, "cn", a.name, "ct", a.phone, "cc", a.area, "ca", a.address, "pc", a.postcode);
    }

    private static List<Store.Order> orders(Store s, Store.User u) {
        List<Store.Order> mine = new ArrayList<Store.Order>();
        for (Store.Order o : s.orders) {
            if (o.userId == u.id) {
                mine.add(o);
            }
        }
        Collections.reverse(mine);
        return mine;
    }

    private static JSONObject product(Store s, Store.Product x) {
        String icon = Earning.icon(s, x.id);
        return obj("ProductID", x.id, "ProductName", x.name, "SalePrice", x.price, "IconImage", icon, "ProductImgs", icon,
                "Introduction", x.intro, "Description", x.intro, "Exchange", x.price + "金币", "RemainCount", x.remain,
                "SaleCount", x.sold, "type", x.input);
    }
}
