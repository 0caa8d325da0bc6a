// Stand-in for the app's backend server: earning coins (task lists, task sync, check-in, coin games, invites) and the background jobs' requests.
package server;

import static server.StubServer.obj;
import static server.StubServer.result;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Plain;
import server.StubServer.Refusal;
import server.StubServer.Req;

/** Tasks pay their coins once per account; check-in once a day; the coin games draw at random. */
final class Earning {

    /** Check-in coins by day of the streak (1..7, then again). */
    static final int[] SIGN_COINS = {5, 5, 10, 10, 15, 15, 30};
    static final int SHARE_COINS = 10;
    /** The slot machine's stake unit (GuessApp's bg). */
    static final int SLOT_UNIT = 10;
    static final int PAGE = 10;

    static Object handle(String name, Req r) throws Exception {
        Store s = r.store;
        JSONObject p = r.p;
        switch (name) {
            case "UserTask":
                return items(r, downloads(s, null));
            case "UserTaskNew": {
                Store.User u = r.me();
                List<JSONObject> fresh = new ArrayList<JSONObject>(), going = new ArrayList<JSONObject>();
                List<JSONObject> done = new ArrayList<JSONObject>(), today = new ArrayList<JSONObject>();
                for (Store.Task t : downloads(s, null)) {
                    JSONObject item = obj("id", t.id, "pn", pkgs(t), "tn", t.name, "iu", icon(s, t.id), "f", u.creditedTasks.contains(t.id), "cm", t.coins);
                    if (u.creditedTasks.contains(t.id)) {
                        done.add(item);
                        if (today().equals(u.creditDays.get(t.id))) {
                            today.add(item);
                        }
                    } else if (u.trials.containsKey(t.id)) {
                        going.add(item);
                    } else {
                        fresh.add(item);
                    }
                }
                return obj("ntl", fresh, "otl", going, "utl", done, "ttl", today);
            }
            case "TaskList":
                return taskPage(r, r.me());
            case "TaskDetailNew": {
                Store.Task t = task(s, p.optLong("id"));
                Store.User u = r.user();
                return obj("id", t.id, "pn", t.packageName, "tn", t.name, "nt", t.title, "iu", icon(s, t.id),
                        "du", s.base + t.apk(), "m", t.coins, "cm", u != null && u.creditedTasks.contains(t.id) ? 0 : t.coins, "tt", t.title,
                        "ft", u != null && u.creditedTasks.contains(t.id), "pv", new JSONArray(), "mil", shots(s, u, t), "ut", t.versionName(), "ps", size(s, t));
            }
            case "PayAppDetail": {
                Store.Task t = task(s, p.optLong("id"));
                Store.User u = r.me();
                Integer st = u.trials.get(t.id);
                // The screenshots a trial asks for, one upload slot each.
                List<String> shots = new ArrayList<String>();
                if (t.review) {
                    shots.add("打开" + t.name + "后的首页截图");
                    shots.add(t.title + "完成后的页面截图");
                }
                return obj("id", t.id, "tn", t.name, "pn", t.packageName, "iu", icon(s, t.id), "t", t.title,
                        "st", st == null ? 0 : st, "ai", t.title, "ct", "完成后奖励" + t.coins + "金币", "du", s.base + t.apk(),
                        "m", t.coins, "pv", new JSONArray(), "usl", shots, "ut", t.versionName(), "ps", size(s, t));
            }
            case "PayAppListNew": {
                Store.User u = r.me();
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (Store.Task t : s.tasks.values()) {
                    if (t.review) {
                        Integer st = u.trials.get(t.id);
                        list.add(obj("id", t.id, "tn", t.name, "ti", t.title, "iu", icon(s, t.id), "st", st == null ? 0 : st, "pn", t.packageName, "lc", 1));
                    }
                }
                return obj("tt", "试玩应用，截图审核通过后得金币", "al", list);
            }
            case "PayAppApply": {
                Store.User u = r.me();
                Store.Task t = task(s, p.optLong("id"));
                if (!t.review) {
                    throw new Refusal("该任务无需申请");
                }
                if (u.trials.containsKey(t.id)) {
                    throw new Refusal("您已申请过该任务");
                }
                u.trials.put(t.id, 1);
                return result(0, "申请成功，请试玩后上传截图");
            }
            case "PayAppUpLoad": {
                Store.User u = s.users.get(Long.parseLong(r.query.get("uid")));
                long id = Long.parseLong(r.query.get("id"));
                Integer st = u == null ? null : u.trials.get(id);
                List<byte[]> shots = StubServer.parts(r);
                JSONObject reply;
                if (st == null || (st != 1 && st != -3)) {
                    reply = result(-2, "请先申请该任务");
                } else if (shots.isEmpty()) {
                    reply = result(-2, "请选择截图");
                } else {
                    for (byte[] shot : shots) {
                        StubServer.keep(r, "trial/" + u.id + "-" + id + "-" + s.nextId() + ".jpg", shot);
                    }
                    u.trials.put(id, 2);
                    reply = result(1, "上传成功，请等待审核");
                }
                return new Plain(reply.toString(), "application/json; charset=utf-8");
            }
            case "FileUpload": {
                Store.User u = s.users.get(Long.parseLong(r.seg(2)));
                if (u == null || r.body.length == 0) {
                    throw new Refusal("上传失败");
                }
                return new Plain(StubServer.keep(r, "shot/" + u.id + "-" + r.seg(3) + "-" + r.seg(4) + ".jpg", r.body), "text/plain; charset=utf-8");
            }
            case "TaskSyn":
                return sync(r, s, r.me(), p.optInt("at"), p.optLong("id"), p.optString("pa"), p.optInt("ac"));
            case "ActLog": {
                Store.User u = r.me();
                u.actions.add(p.optInt("ac"));
                return result(0, "");
            }
            case "Sign":
                return signRecord(r.me());
            case "GuessApp": {
                Store.User u = r.me();
                List<JSONObject> items = new ArrayList<JSONObject>();
                for (Store.Task t : downloads(s, null)) {
                    items.add(obj("id", t.id, "iu", icon(s, t.id), "tn", 0));
                }
                return obj("bg", SLOT_UNIT, "as", u.coins, "ts", total(u), "fn", u.freeSpins, "tsi", items);
            }
            case "GuessAppResult":
                return slot(r, s, r.me(), p.optInt("bg"), p.optInt("ml"), p.optLong("tid"));
            case "GuessAppNotify": {
                Store.User u = r.me();
                JSONArray ids = p.optJSONArray("ids");
                if (ids == null || ids.length() == 0) {
                    throw new Refusal("请选择任务");
                }
                for (int i = 0; i < ids.length(); i++) {
                    task(s, ids.getLong(i));
                }
                u.notices.add("您选择了" + ids.length() + "个额外金币任务，完成即可获得金币");
                return result(0, "已选择额外金币任务");
            }
            case "GuessGold": {
                Store.User u = r.me();
                int bet = p.optInt("gd");
                if (bet <= 0) {
                    throw new Refusal("请选择金币数");
                }
                if (bet > u.coins) {
                    throw new Refusal("当前金币不足，请先赚取更多金币后再玩！");
                }
                boolean heads = s.random.nextBoolean();
                boolean won = heads == p.optBoolean("gu");
                s.credit(u, "guess", won ? bet : -bet);
                JSONObject o = result(won ? 1 : 0, won ? "恭喜您猜中了，获得" + bet + "金币！" : "很遗憾没猜中，失去" + bet + "金币");
                o.put("as", u.coins);
                return o;
            }
            case "Recommend": {
                Store.User u = r.me();
                int invited = 0, active = 0;
                for (Store.User x : s.users.values()) {
                    if (x.referrer == u.id) {
                        invited++;
                        active += x.creditedTasks.isEmpty() ? 0 : 1;
                    }
                }
                Integer coins = u.earnings.get("invite");
                return obj("un", invited, "aun", active, "ts", coins == null ? 0 : coins);
            }
            case "Necessary": {
                Map<String, List<Store.Task>> sections = new LinkedHashMap<String, List<Store.Task>>();
                for (Store.Task t : downloads(s, null)) {
                    if (!sections.containsKey(t.section)) {
                        sections.put(t.section, new ArrayList<Store.Task>());
                    }
                    sections.get(t.section).add(t);
                }
                List<JSONObject> info = new ArrayList<JSONObject>();
                for (String section : sections.keySet()) {
                    info.add(obj("zn", section, "tk", items(r, sections.get(section))));
                }
                return obj("info", info);
            }
            case "Search": {
                String key = p.optString("key").trim();
                if (key.isEmpty()) {
                    throw new Refusal("请输入要搜索的应用关键词");
                }
                List<Store.Task> found = new ArrayList<Store.Task>();
                for (Store.Task t : downloads(s, null)) {
                    if (t.name.contains(key) || t.title.contains(key)) {
                        found.add(t);
                    }
                }
                return list(r, found, Math.max(p.optInt("p"), 1));
            }
            case "Home":
            case "HomeGame": {
                List<Store.Task> shown = new ArrayList<Store.Task>();
                for (Store.Task t : s.tasks.values()) {
                    if (!t.newbie && (name.equals("Home") || "游戏".equals(t.section))) {
                        shown.add(t);
                    }
                }
                int page = Math.max(p.optInt("sor", p.optInt("p")), 1);
                JSONObject o = list(r, shown, page);
                JSONArray banners = page == 1 ? items(r, downloads(s, null)) : new JSONArray();
                for (int i = 0; i < banners.length(); i++) {
                    // the home banner shows a reward task's aiu as its picture
                    banners.getJSONObject(i).put("aiu", icon(s, banners.getJSONObject(i).getLong("id")));
                }
                o.put("ttkl", banners);
                return o;
            }
            case "AppList":
                return list(r, downloads(s, null), 1);
            case "Update": {
                Store.User u = r.me();
                List<JSONObject> updates = new ArrayList<JSONObject>();
                JSONArray apps = p.optJSONArray("ial");
                for (int i = 0; apps != null && i < apps.length(); i++) {
                    JSONObject app = apps.getJSONObject(i);
                    if (app.optBoolean("del")) {
                        u.installed.remove(app.optString("pn"));
                        continue;
                    }
                    u.installed.add(app.optString("pn"));
                    for (Store.Task t : downloads(s, null)) {
                        if (t.packageName.equals(app.optString("pn")) && t.versionCode > app.optInt("vi")) {
                            updates.add(obj("id", t.id, "pn", t.packageName, "vs", t.versionName(), "du", s.base + t.apk()));
                        }
                    }
                }
                return new JSONArray(updates);
            }
            case "Up":
                return upgrade(s);
            case "PayNotice": {
                Store.User u = r.me();
                return u.notices.isEmpty() ? obj("code", 0) : obj("code", 1, "message", u.notices.remove(0));
            }
            case "StartUpAlarm": {
                Store.User u = r.user();
                return u != null && !u.signDays.contains(today()) ? "今天还没有签到哦，签到领金币！" : "";
            }
            case "AutoDownload": {
                Store.User u = r.me();
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (Store.Task t : downloads(s, u)) {
                    list.add(obj("id", t.id, "tn", t.name, "pn", t.packageName, "vs", t.versionName(), "du", s.base + t.apk()));
                }
                return new JSONArray(list);
            }
            case "Swiping": {
                Store.User u = r.me();
                List<JSONObject> lock = new ArrayList<JSONObject>();
                List<Long> done = new ArrayList<Long>();
                for (Store.Task t : downloads(s, null)) {
                    if (u.creditedTasks.contains(t.id)) {
                        done.add(t.id);
                    } else {
                        lock.add(obj("tn", t.name, "id", t.id, "f", true, "e", 0, "t", "8,12,20", "lm", 1, "rm", 1,
                                "iu", icon(s, t.id), "pn", t.packageName, "ap", s.base + "Redirect/Ad/" + u.id + "/" + t.id, "at", t.type));
                    }
                }
                return obj("sor", p.optInt("sor"), "dcl", done, "stl", new JSONArray(), "tkl", lock);
            }
            case "UserQualityList": {
                List<String> pkgs = new ArrayList<String>(), names = new ArrayList<String>();
                for (Store.Task t : downloads(s, null)) {
                    pkgs.add(t.packageName);
                    names.add(t.name);
                }
                return obj("pnl", pkgs, "anl", names, "nu", false, "al", new JSONArray());
            }
            case "ExpClear": {
                Store.User u = r.me();
                u.cleared.addAll(u.creditedTasks);
                return result(0, "已清除");
            }
            case "ApkLog":
            case "ExpLog":
            case "TuiSongBind":
            case "UserQualityFeedBack":
                s.logs.add(name + " " + p);
                return result(0, "");
            default:
                if (name.matches("\\d+")) {
                    return share(s, r.me(), name, p.optInt("sor"));
                }
                throw new Refusal(404, -2, "没有这个接口：" + name);
        }
    }

    /** The app's task sync: check-in (at 2), share rewards (at 27), otherwise a task's coins, once. */
    private static Object sync(Req r, Store s, Store.User u, int at, long id, String pa, int ac) {
        if (at == 2) {
            if (u.signDays.contains(today())) {
                throw new Refusal(400, -2, "今天已经签到过了");
            }
            u.signDays.add(today());
            int coins = SIGN_COINS[(streak(u) - 1) % SIGN_COINS.length];
            s.credit(u, "sign", coins);
            return balance(u, result(0, "签到成功，获得" + coins + "金币"));
        }
        if (at == 27) {
            return share(s, u, pa, ac);
        }
        if (at == 11) {
            return result(0, "已开启自动任务");
        }
        Store.Task t = task(s, id);
        if (u.creditedTasks.contains(t.id)) {
            throw new Refusal(400, -2, "该任务奖励已领取");
        }
        if (t.newbie && !newbieDone(s, u, t)) {
            throw new Refusal("任务还未完成");
        }
        if (t.review && !Integer.valueOf(3).equals(u.trials.get(t.id))) {
            throw new Refusal("截图审核通过后才能领取");
        }
        u.creditedTasks.add(t.id);
        u.creditDays.put(t.id, today());
        s.credit(u, "task", t.coins);
        return balance(u, result(0, "恭喜获得" + t.coins + "金币"));
    }

    /** The app's latest version, as the app's UpgradeInfo (Up, and Init's profile). */
    static JSONObject upgrade(Store s) {
        return obj("vi", s.appVersionCode, "vs", s.appVersionName, "vt", "新版本" + s.appVersionName, "vu", s.base + "files/apk/app.apk", "vf", s.appVersionForced);
    }

    /** A reply that changed the coins carries the new balance (as) and the total earned (ts). */
    static JSONObject balance(Store.User u, JSONObject reply) {
        return obj("code", reply.opt("code"), "msg", reply.opt("msg"), "as", u.coins, "ts", total(u));
    }

    /** A share of an activity to a platform pays once. */
    private static Object share(Store s, Store.User u, String activity, int platform) {
        if (!u.shares.add(activity + ":" + platform)) {
            throw new Refusal(400, -2, "已经领取过分享奖励");
        }
        s.credit(u, "share", SHARE_COINS);
        return balance(u, result(0, "分享成功，获得" + SHARE_COINS + "金币"));
    }

    /**
     * The slot machine: a paid spin (bg > 0) costs the unit times ml (1..5) coins; three wheels stop on random items; the picked
     * item on 1, 2 or 3 wheels pays 2, 5 or 20 times the stake. A free spin (bg 0) costs nothing and
     * pays nothing.
     */
    private static Object slot(Req r, Store s, Store.User u, int bg, int ml, long picked) {
        List<Store.Task> items = downloads(s, null);
        int stake = SLOT_UNIT * Math.min(Math.max(ml, 1), 5);
        if (bg == 0) {
            if (u.freeSpins <= 0) {
                throw new Refusal("没有免费次数了");
            }
            u.freeSpins--;
        } else if (stake > u.coins) {
            throw new Refusal("当前金币不足，请先赚取更多金币后再玩！");
        }
        long[] rid = new long[3];
        int hits = 0;
        for (int i = 0; i < 3; i++) {
            rid[i] = items.get(s.random.nextInt(items.size())).id;
            hits += rid[i] == picked ? 1 : 0;
        }
        if (bg > 0) {
            s.credit(u, "slot", -stake + stake * new int[] {0, 2, 5, 20}[hits]);
        }
        return obj("rid", new JSONArray().put(rid[0]).put(rid[1]).put(rid[2]), "as", u.coins, "ts", total(u));
    }

    /** The newbie task page: claimable rewards (am), new-user, active, app and finished sections. */
    private static JSONObject taskPage(Req r, Store.User u) {
        Store s = r.store;
        List<JSONObject> fresh = new ArrayList<JSONObject>(), active = new ArrayList<JSONObject>();
        List<JSONObject> apps = new ArrayList<JSONObject>(), done = new ArrayList<JSONObject>();
        int pending = 0;
        for (Store.Task t : s.tasks.values()) {
            boolean credited = u.creditedTasks.contains(t.id);
            if (t.newbie && !credited) {
                boolean ready = newbieDone(s, u, t);
                pending += ready ? t.coins : 0;
                (t.type == 26 ? active : fresh).add(obj("id", t.id, "tn", t.name, "ti", t.title, "m", t.coins, "s", ready ? 1 : 0));
            } else if (credited && !u.cleared.contains(t.id)) {
                done.add(obj("id", t.id, "tn", t.name, "ti", t.title, "iu", icon(s, t.id), "m", t.coins, "s", 2));
            } else if (!credited && t.type == 0) {
                apps.add(obj("id", t.id, "tn", t.name, "ti", t.title, "iu", icon(s, t.id), "m", t.coins, "s", 0));
            }
        }
        return obj("am", pending, "ntl", fresh, "atl", active, "tkl", apps, "otl", done);
    }

    private static boolean newbieDone(Store s, Store.User u, Store.Task t) {
        switch ((int) t.id) {
            case 2484:
                return u.phone != null;
            case 2485:
                return u.nick != null && !u.nick.isEmpty();
            case 2486:
                return !u.signDays.isEmpty();
            case 2491:
                for (Store.Order o : s.orders) {
                    if (o.userId == u.id) {
                        return true;
                    }
                }
                return false;
            case 2487:
                for (Store.User x : s.users.values()) {
                    if (x.referrer == u.id) {
                        return true;
                    }
                }
                return false;
            default:
                return u.actions.contains((int) t.id - 2484);
        }
    }

    /** The check-in record: the streak and the week's reward table. */
    private static JSONObject signRecord(Store.User u) {
        int streak = streak(u);
        int signedInCycle = streak == 0 ? 0 : (streak - 1) % SIGN_COINS.length + 1;
        if (!u.signDays.contains(today()) && signedInCycle == SIGN_COINS.length) {
            signedInCycle = 0;
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < SIGN_COINS.length; i++) {
            list.add(obj("cg", streak / SIGN_COINS.length + 1, "cd", i + 1, "cm", SIGN_COINS[i], "cf", i < signedInCycle));
        }
        return obj("day", streak, "cl", list);
    }

    /** Consecutive check-in days up to today (or yesterday when not checked in today). */
    static int streak(Store.User u) {
        Calendar day = Calendar.getInstance();
        if (!u.signDays.contains(format(day.getTime()))) {
            day.add(Calendar.DATE, -1);
        }
        int n = 0;
        while (u.signDays.contains(format(day.getTime()))) {
            n++;
            day.add(Calendar.DATE, -1);
        }
        return n;
    }

    static String today() {
        return format(new Date());
    }

    private static String format(Date d) {
        return new SimpleDateFormat("yyyyMMdd").format(d);
    }

    /** Coins earned in all (spending and losses left out). */
    static int total(Store.User u) {
        int total = 0;
        for (String source : u.earnings.keySet()) {
            total += Math.max(u.earnings.get(source), 0);
        }
        return total;
    }

    /** An app task's screenshot reward: one shot of the app in use; 2 (in review) once the user uploaded it. */
    private static JSONArray shots(Store s, Store.User u, Store.Task t) {
        JSONArray list = new JSONArray();
        if (t.type == 0) {
            boolean sent = u != null && s.files.containsKey("files/shot/" + u.id + "-" + t.id + "-1.jpg");
            list.put(obj("mid", 1, "mt", "上传" + t.name + "的使用截图", "mi", "打开" + t.name + "，截取使用中的画面上传，审核通过得金币",
                    "rm", SHARE_COINS, "rs", sent ? 2 : 0));
        }
        return list;
    }

    /** App tasks (download, trial); with a user, those not credited yet. */
    static List<Store.Task> downloads(Store s, Store.User u) {
        List<Store.Task> list = new ArrayList<Store.Task>();
        for (Store.Task t : s.tasks.values()) {
            if (t.type == 0 && (u == null || !u.creditedTasks.contains(t.id))) {
                list.add(t);
            }
        }
        return list;
    }

    static Store.Task task(Store s, long id) {
        Store.Task t = s.tasks.get(id);
        if (t == null) {
            throw new Refusal("任务不存在或已结束");
        }
        return t;
    }

    /** The size (KB) of the task's APK as served. */
    private static int size(Store s, Store.Task t) {
        byte[] apk = s.files.get(t.apk());
        return apk == null ? 0 : apk.length / 1024;
    }

    static String icon(Store s, long id) {
        return s.base + "icons/" + id + ".png";
    }

    private static JSONArray pkgs(Store.Task t) {
        return t.packageName == null ? null : new JSONArray().put(t.packageName);
    }

    /** Tasks as the app's TaskItem2. */
    static JSONArray items(Req r, List<Store.Task> tasks) {
        Store.User u = r.user();
        JSONArray list = new JSONArray();
        for (Store.Task t : tasks) {
            boolean done = u != null && u.creditedTasks.contains(t.id);
            list.put(obj("id", t.id, "pn", pkgs(t), "ap", t.path, "tn", t.name, "ti", t.title, "iu", icon(r.store, t.id),
                    "aiu", t.packageName == null ? null : r.store.base + t.apk(),
                    "mt", t.review ? 2 : 0, "tt", t.title, "ps", t.coins, "f", done, "at", t.type, "m", t.coins, "cm", done ? 0 : t.coins,
                    "st", done ? 1 : 0, "ad", t.packageName == null ? 0 : 1, "rc", t.recommended, "od", list.length()));
        }
        return list;
    }

    /** A page of tasks as the app's TaskPage / TicketList (cp, tp, tkl), 1-based. */
    private static JSONObject list(Req r, List<Store.Task> tasks, int page) {
        Store.User u = r.user();
        List<Long> done = new ArrayList<Long>();
        for (Store.Task t : tasks) {
            if (u != null && u.creditedTasks.contains(t.id)) {
                done.add(t.id);
            }
        }
        return obj("cp", page, "tp", StubServer.pages(tasks.size(), PAGE), "tkl", items(r, StubServer.page(tasks, (page - 1) * PAGE, PAGE)), "dcl", done);
    }
}
