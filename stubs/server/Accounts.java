// Stand-in for the app's backend server: accounts (init, register, login, SMS codes, profile, avatar), feedback and web pages.
package server;

import static server.StubServer.obj;
import static server.StubServer.result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import server.StubServer.Plain;
import server.StubServer.Refusal;
import server.StubServer.Req;

/** Accounts: a device gets a guest account at Init; Register binds a confirmed phone and password to it. */
final class Accounts {

    static final int INVITE_REWARD = 100;

    static Object handle(String name, Req r) throws Exception {
        Store s = r.store;
        JSONObject p = r.p;
        switch (name) {
            case "Init":
            case "testurl": {
                Store.User u = r.user();
                for (Store.User x : s.users.values()) {
                    if (u == null && x.phone == null && p.optString("imei").equals(x.imei)) {
                        u = x;
                    }
                }
                if (u == null) {
                    u = s.newUser(p.optString("imei"));
                }
                return profile(s, u);
            }
            case "Register": {
                String phone = p.optString("user");
                if (phone.length() != 11) {
                    throw new Refusal("请输入正确的手机号码");
                }
                if (s.byPhone(phone) != null) {
                    throw new Refusal("该手机号已注册");
                }
                if (!s.verifiedPhones.remove(phone)) {
                    throw new Refusal("请先验证手机号");
                }
                password(p.optString("pwd"));
                Store.User u = r.user();
                if (u == null || u.phone != null) {
                    u = s.newUser(p.optString("imei"));
                }
                u.phone = phone;
                u.password = p.optString("pwd");
                Store.User referrer = s.users.get(p.optLong("yc"));
                if (referrer != null && referrer != u) {
                    u.referrer = referrer.id;
                    s.credit(referrer, "invite", INVITE_REWARD);
                }
                return profile(s, u);
            }
            case "Login": {
                String account = p.optString("user");
                Store.User u = s.byPhone(account);
                if (u == null && account.matches("\\d{1,18}")) {
                    u = s.users.get(Long.parseLong(account));
                }
                if (u == null || u.password == null || !u.password.equals(p.optString("pwd"))) {
                    throw new Refusal("账号或密码错误");
                }
                return profile(s, u);
            }
            case "SendMsg":
                return sendMsg(r, s, p.optString("user"), p.optInt("type"), p.optString("yz"));
            case "PassUpdate": {
                Store.User u = r.me();
                if (u.password != null && !u.password.equals(p.optString("opd"))) {
                    throw new Refusal("原密码错误");
                }
                password(p.optString("npd"));
                u.password = p.optString("npd");
                return result(0, "密码修改成功");
            }
            case "UserUpdate": {
                Store.User u = r.me();
                String tel = p.optString("tel");
                Store.User owner = s.byPhone(tel);
                if (owner != null && owner != u) {
                    throw new Refusal("该手机号已被其他账号绑定");
                }
                if (!tel.isEmpty()) {
                    u.phone = tel;
                }
                u.qq = p.optString("qq");
                u.alipay = p.optString("pay");
                u.nick = p.optString("nick");
                u.male = p.optBoolean("male");
                u.birthYear = p.optInt("by");
                return result(0, "资料保存成功");
            }
            case "UserCredit": {
                Store.User u = r.me();
                return Earning.balance(u, result(0, "金币余额：" + u.coins));
            }
            case "ShowUserMoney": {
                Store.User u = r.me();
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (String source : u.earnings.keySet()) {
                    list.add(obj("esn", source, "esm", u.earnings.get(source)));
                }
                return obj("rs", u.coins, "ts", Earning.total(u), "esl", list);
            }
            case "SetUserNick": {
                Store.User u = r.me();
                String nick = p.optString("nick").trim();
                if (nick.isEmpty() || nick.length() > 16) {
                    throw new Refusal("昵称须为1到16个字");
                }
                u.nick = nick;
                return result(0, "昵称修改成功");
            }
            case "UpUserPhoto": {
                Store.User u = s.users.get(Long.parseLong(r.seg(2)));
                if (u == null || r.body.length == 0) {
                    throw new Refusal("上传失败");
                }
                u.avatarUrl = StubServer.keep(r, "avatar/" + u.id + "-" + s.nextId() + ".jpg", r.body);
                return new Plain(u.avatarUrl, "text/plain; charset=utf-8");
            }
            case "Feedback": {
                if (p.optString("fb").trim().isEmpty()) {
                    throw new Refusal("反馈信息不能为空");
                }
                Store.Feedback f = new Store.Feedback();
                Store.User u = r.user();
                f.userId = u == null ? 0 : u.id;
                f.contact = p.optString("qq");
                f.text = p.optString("fb");
                f.time = Store.time(System.currentTimeMillis());
                s.feedback.add(f);
                return result(0, "提交成功，感谢您的反馈！");
            }
            case "FeedbackGetOne": {
                List<Store.Feedback> mine = feedbackOf(r);
                if (mine.isEmpty()) {
                    return obj();
                }
                mine.get(0).read = mine.get(0).answer != null;
                return qa(mine.get(0));
            }
            case "FeedbackGetList": {
                List<Store.Feedback> mine = feedbackOf(r);
                int page = Math.max(1, p.optInt("p", 1));
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (Store.Feedback f : StubServer.page(mine, (page - 1) * 10, 10)) {
                    f.read = f.answer != null;
                    list.add(qa(f));
                }
                return obj("cp", page, "tp", StubServer.pages(mine.size(), 10), "qal", list);
            }
            default:
                return page(name, r);
        }
    }

    /**
     * SMS codes: type 1 for a phone not registered yet (register); type 2 for a phone that no account
     * holds, bound to the logged-in registered one (dbuid holding a phone; account page; refused
     * for a guest or no session), or for an account's phone (forgotten password), refused when a
     * registered session account holding another phone asks (binding); type 3 confirms a type-1
     * code before Register; type 4 confirms a code and then binds the phone to the requesting
     * account or texts the phone's account a new password.
     */
    private static Object sendMsg(Req r, Store s, String phone, int type, String code) {
        if (phone.length() != 11) {
            throw new Refusal("请输入正确的手机号码");
        }
        if (type == 1 || type == 2) {
            Store.User owner = s.byPhone(phone);
            if (type == 1 && owner != null) {
                throw new Refusal("该手机号已注册");
            }
            Store.User session = s.users.get(r.p.optLong("dbuid"));
            if (type == 2 && owner == null && (session == null || session.phone == null)) {
                throw new Refusal("该手机号未注册");
            }
            if (type == 2 && owner != null && session != null && session != owner && session.phone != null) {
                throw new Refusal("该手机号已被其他账号绑定");
            }
            String sent = String.valueOf(100000 + s.random.nextInt(900000));
            s.codes.put(phone, new String[] {sent, owner != null ? "2" : "1"});
            s.sms.put(phone, "您的验证码是" + sent);
            return result(0, "验证码已发送");
        }
        String[] wanted = s.codes.get(phone);
        if (wanted == null || !wanted[0].equals(code)) {
            throw new Refusal("验证码错误");
        }
        if (type == 3) {
            s.codes.remove(phone);
            s.verifiedPhones.add(phone);
            return result(0, "验证成功");
        }
        if (wanted[1].equals("2")) {
            s.codes.remove(phone);
            Store.User u = s.byPhone(phone);
            u.password = String.valueOf(100000 + s.random.nextInt(900000));
            s.sms.put(phone, "您的新密码是" + u.password);
            return result(0, "新密码已通过短信发送到您的手机");
        }
        Store.User u = r.me();
        s.codes.remove(phone);
        u.phone = phone;
        return result(0, "手机绑定成功");
    }

    private static void password(String pwd) {
        if (pwd.length() < 4) {
            throw new Refusal("请输入4位以上密码");
        }
    }

    private static List<Store.Feedback> feedbackOf(Req r) {
        Store.User u = r.me();
        List<Store.Feedback> mine = new ArrayList<Store.Feedback>();
        for (Store.Feedback f : r.store.feedback) {
            if (f.userId == u.id) {
                mine.add(f);
            }
        }
        Collections.reverse(mine);
        return mine;
    }

    private static JSONObject qa(Store.Feedback f) {
        return obj("qut", f.time, "qus", f.text, "ant", f.answer == null ? null : f.time, "ans", f.answer == null ? "等待客服回复" : f.answer);
    }

    /** The user's profile, the app's UserProfile. */
    static JSONObject profile(Store s, Store.User u) {
        List<JSONObject> addresses = new ArrayList<JSONObject>();
        for (Store.Address a : u.addresses) {
            addresses.add(Shop.address(a));
        }
        int unread = 0;
        for (Store.Feedback f : s.feedback) {
            unread += f.userId == u.id && f.answer != null && !f.read ? 1 : 0;
        }
        String id = String.valueOf(u.id);
        List<String> hosts = Collections.singletonList(s.base);
        return obj("uid", id, "dbuid", id, "h", hosts, "sul", hosts, "sid", id, "user", u.phone, "acc", u.phone != null ? u.phone : id,
                "nick", u.nick, "au", u.avatarUrl, "tel", u.phone, "qq", u.qq, "pay", u.alipay, "male", u.male, "by", u.birthYear,
                "jd", Store.time(u.joined), "adl", addresses, "det", 60, "mrt", 3, "atl", 5, "ne", true,
                "dbb", u.dbCoins, "day", Earning.streak(u), "urc", unread, "as", u.coins, "ts", Earning.total(u), "upi", Earning.upgrade(s));
    }

    /** The pages the app opens in WebViews. */
    private static Object page(String name, Req r) {
        Store s = r.store;
        Store.User u = r.user();
        String body;
        switch (name + "/" + r.seg(1)) {
            case "Notice/":
                body = "<h3>公告</h3><p>欢迎使用挣钱吧。完成任务赚金币，金币可在兑换商城兑换礼品。</p>";
                break;
            case "About/":
                body = "<h3>关于挣钱吧</h3><p>下载试玩、签到、分享赚金币。</p>";
                break;
            case "Interactive/":
                body = "<h3>玩家互动广场</h3><p>已有" + s.users.size() + "位玩家，" + s.shows.size() + "篇晒单。</p>";
                break;
            case "User/Rreferee": {
                StringBuilder b = new StringBuilder("<h3>邀请明细</h3><ul>");
                for (Store.User x : s.users.values()) {
                    if (u != null && x.referrer == u.id) {
                        b.append("<li>").append(x.id).append("</li>");
                    }
                }
                body = b.append("</ul>").toString();
                break;
            }
            case "User/Invite":
                body = "<h3>邀请好友</h3><p>邀请码：" + (u == null ? "" : u.id) + "，好友注册后您得" + INVITE_REWARD + "金币。</p>";
                break;
            case "User/FreeTicket":
                body = "<h3>免费券</h3><p>金币余额：" + (u == null ? 0 : u.coins) + "</p>";
                break;
            case "Redirect/File2":
                // A list row's download (setting fixedHost): the task's APK.
                return StubServer.file(s, Earning.task(s, Long.parseLong(r.seg(3))).apk());
            case "Redirect/Ad": {
                Store.Task t = s.tasks.get(Long.parseLong(r.seg(3)));
                body = t == null ? "<p>活动已结束</p>" : "<h3>" + t.name + "</h3><p>" + t.title + "，奖励" + t.coins + "金币</p>";
                break;
            }
            default:
                throw new Refusal(404, -2, "没有这个页面");
        }
        return new Plain("<html><head><meta charset='utf-8'></head><body>" + body + "</body></html>", "text/html; charset=utf-8");
    }
}
