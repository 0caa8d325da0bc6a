// Stand-in for the app's backend server: the state it keeps (accounts, coins, tasks, orders, lucky-draw periods, posts).
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Everything the stand-in server knows. Fields are public so that tests can read what the server
 * recorded and set up state; lock on the store (synchronized) when touching it while the app runs.
 * Only the catalogue (tasks and their APKs, exchange products, lucky-draw products and their first
 * periods) is seeded; everything else comes from requests.
 */
public final class Store {

    public static final class User {
        public long id;
        public String imei;
        public String phone;
        public String password;
        public String nick;
        public String qq;
        public String alipay;
        public boolean male = true;
        public int birthYear;
        public String avatarUrl;
        public long referrer;
        public long joined = System.currentTimeMillis();
        /** Coins (金) earned by tasks and spent in the exchange shop. */
        public int coins;
        /** Lucky-draw coins (夺宝币) spent on draw numbers. */
        public int dbCoins;
        /** Task ids whose reward was credited, each once. */
        public Set<Long> creditedTasks = new HashSet<Long>();
        /** Days (yyyyMMdd) the user checked in. */
        public List<String> signDays = new ArrayList<String>();
        public List<Address> addresses = new ArrayList<Address>();
        /** Days (yyyyMMdd) each task was credited, by task id. */
        public Map<Long, String> creditDays = new HashMap<Long, String>();
        /** Actions reported by ActLog (4 Moments, 5 Weibo, 6 QZone share; 1/2 lock-screen swipes). */
        public Set<Integer> actions = new HashSet<Integer>();
        /** Screenshot-reviewed trial tasks: 1 applied, 2 screenshots in review, 3 passed, -3 failed. */
        public Map<Long, Integer> trials = new HashMap<Long, Integer>();
        /** Packages the app reported as installed (Update). */
        public Set<String> installed = new HashSet<String>();
        /** Notices waiting for the next PayNotice poll. */
        public List<String> notices = new ArrayList<String>();
        /** Shares already paid, as "activity:platform". */
        public Set<String> shares = new HashSet<String>();
        /** Free slot-machine spins left. */
        public int freeSpins;
        /** Finished tasks the user cleared from the task page (ExpClear). */
        public Set<Long> cleared = new HashSet<Long>();
        /** Coins earned, by source (task, sign, guess, invite...). */
        public Map<String, Integer> earnings = new LinkedHashMap<String, Integer>();
    }

    public static final class Task {
        public long id;
        public String name;
        public String title;
        public String packageName;
        /** The app's ad type: 0 download, 2 check-in, 5 invite, 6 app list... */
        public int type;
        public int coins;
        public String section;
        /** Needs screenshots that the server reviews (a PayApp trial). */
        public boolean review;
        /** Newbie task (task page): shown with a claim button once its condition holds. */
        public boolean newbie;
        /** For an app list item (type 6): the path its sub-list is loaded from. */
        public String path;
        public int versionCode = 1;
        /** Offered first by the home page's auto-download offer. */
        public boolean recommended;

        /** Where the task's APK is kept in files and served. */
        String apk() {
            return "files/apk/" + packageName + ".apk";
        }

        /** The version the app shows. */
        String versionName() {
            return "1." + versionCode;
        }
    }

    public static final class Product {
        public long id;
        public String name;
        public int price;
        public int category;
        public int remain;
        public int sold;
        public String intro;
        /** What the buyer enters (the app's product type): 1 address, 2 QQ, 3 phone, 4 Alipay, 0 nothing. */
        public int input;
        /** A card product: the order is issued a card number and password at once. */
        public boolean card;
        /** Lucky-draw coins credited by an order, 0 for goods. */
        public int dbCoins;
    }

    public static final class Order {
        public long id;
        public long userId;
        public Product product;
        public int price;
        /** What the buyer entered (address, QQ, phone...). */
        public String account;
        public String created;
        /** The app's order states: 1 in review, 2 passed, 3 refused, 4 shipped, 5 failed, 6 done. */
        public int status;
        public String cardNum;
        public String cardPwd;
    }

    public static final class Address {
        public long id;
        public String name;
        public String phone;
        public String area;
        public String address;
        public long postcode;
    }

    public static final class Feedback {
        public long userId;
        public String contact;
        public String text;
        public String time;
        /** The staff's reply, and whether the user has seen it. */
        public String answer;
        public boolean read;
    }

    public static final class DrawProduct {
        public long id;
        public String title;
        public String subtitle;
        public String detail;
        public long category;
        /** Numbers a period sells; one number costs one 夺宝币. */
        public int total;
        public List<Period> periods = new ArrayList<Period>();
    }

    public static final class Period {
        public long id;
        public DrawProduct product;
        public int no;
        public List<Purchase> purchases = new ArrayList<Purchase>();
        public int sold;
        public String luckyNumber;
        public Purchase winner;
        /** When the last number sold, and when the draw is announced. */
        public long fillTime;
        public long drawTime;
        /** The 50 purchase records (shop-wide, latest first) that the draw summed. */
        public List<Purchase> drawRecords;
        public long drawSum;
        /** The winner's prize, in the app's states: -2 address wanted, 2 waiting to ship, 3 shipped, 4 received, 6 shown. */
        public int prizeStatus;
        public String shipAddress;
    }

    public static final class Purchase {
        public long id;
        public Period period;
        public User user;
        public long time;
        public List<Integer> numbers = new ArrayList<Integer>();
        public String ip = "127.0.0.1";
    }

    public static final class Show {
        public long id;
        public Period period;
        public User user;
        public String title;
        public String text;
        public String images;
        public String time;
    }

    public static final class Recharge {
        public String orderNo;
        public long userId;
        public int amount;
        public int payType;
        /** Stays false: only the payment provider's notice could set it (payment is a stand-in). */
        public boolean paid;
        /** What the app reported about the payment (DBShopByClient), kept but not trusted. */
        public String clientReport;
        public String time;
    }

    public final Map<Long, User> users = new LinkedHashMap<Long, User>();
    public final Map<Long, Task> tasks = new LinkedHashMap<Long, Task>();
    public final Map<Long, Product> products = new LinkedHashMap<Long, Product>();
    public final List<Order> orders = new ArrayList<Order>();
    public final List<Feedback> feedback = new ArrayList<Feedback>();
    public final Map<Long, String> drawCategories = new LinkedHashMap<Long, String>();
    public final Map<Long, DrawProduct> drawProducts = new LinkedHashMap<Long, DrawProduct>();
    public final Map<Long, Period> periods = new LinkedHashMap<Long, Period>();
    public final List<Purchase> purchases = new ArrayList<Purchase>();
    public final List<Show> shows = new ArrayList<Show>();
    public final List<Recharge> recharges = new ArrayList<Recharge>();
    /** SMS codes waiting to be confirmed, by phone: {code, SendMsg type}. */
    public final Map<String, String[]> codes = new HashMap<String, String[]>();
    /** The last text message "sent" to each phone (codes, reset passwords). */
    public final Map<String, String> sms = new HashMap<String, String>();
    /** Phones whose register code was confirmed (SendMsg type 3). */
    public final Set<String> verifiedPhones = new HashSet<String>();
    /** Uploaded files by the path the server gives them (avatars, screenshots, show photos). */
    public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    /** Requests the server only records (ApkLog, ExpLog, TuiSongBind, UserQualityFeedBack). */
    public final List<String> logs = new ArrayList<String>();
    /** How long after a period fills its draw is announced. */
    public long drawDelayMillis = 60000;
    /** The app's latest version, as Up reports it. */
    public int appVersionCode = 1;
    public String appVersionName = "1.0";
    /** Whether that version is a forced update (升级 or 退出). */
    public boolean appVersionForced;
    public final Random random = new Random();
    /** Server base URL ("http://127.0.0.1:port/"), for the links it hands out. */
    public String base;
    private long nextId = 3000;

    Store(String base) {
        this.base = base;
        seed();
    }

    public synchronized long nextId() {
        return ++nextId;
    }

    /** A new account (a device's guest account until a phone is registered). */
    public synchronized User newUser(String imei) {
        User u = new User();
        u.id = 100000 + users.size() + 1;
        u.imei = imei;
        users.put(u.id, u);
        return u;
    }

    /** A logged-in account with a phone, password and balances, for tests. */
    public synchronized User addUser(String phone, String password, int coins, int dbCoins) {
        User u = newUser(null);
        u.phone = phone;
        u.password = password;
        u.coins = coins;
        u.dbCoins = dbCoins;
        return u;
    }

    /** Adds (or, negative, takes) coins and notes where they came from. */
    public synchronized void credit(User u, String source, int coins) {
        u.coins += coins;
        Integer had = u.earnings.get(source);
        u.earnings.put(source, (had == null ? 0 : had) + coins);
    }

    /** The server's review of a trial's screenshots: passing pays the task's coins. */
    public synchronized void review(User u, long taskId, boolean pass) {
        Task t = tasks.get(taskId);
        u.trials.put(taskId, pass ? 3 : -3);
        if (pass && u.creditedTasks.add(taskId)) {
            credit(u, "task", t.coins);
            u.notices.add("试玩任务“" + t.name + "”审核通过，获得" + t.coins + "金币");
        }
    }

    /** Ships a won prize (what the shop's staff would do once the address is in). */
    public synchronized void ship(Period p) {
        p.prizeStatus = 3;
    }

    public synchronized User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public synchronized Period currentPeriod(DrawProduct p) {
        return p.periods.get(p.periods.size() - 1);
    }

    public synchronized Period newPeriod(DrawProduct p) {
        Period period = new Period();
        period.id = nextId();
        period.product = p;
        period.no = p.periods.size() + 1;
        p.periods.add(period);
        periods.put(period.id, period);
        return period;
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private void seed() {
        task(0, "天天消消乐", "下载试玩3分钟", "com.example.game1", 0, 50, "游戏");
        task(0, "快读小说", "下载并打开", "com.example.reader", 0, 30, "装机必备").recommended = true;
        task(0, "记账助手", "下载注册并截图", "com.example.notes", 0, 80, "装机必备").review = true;
        task(0, "每日签到", "每天签到领金币", null, 2, 0, "每日任务");
        task(0, "邀请好友", "好友注册即得" + Accounts.INVITE_REWARD + "金币", null, 5, 0, "每日任务");
        task(0, "装机必备", "常用应用一网打尽", null, 6, 0, "每日任务").path = "AppList";
        task(2484, "注册账号", "绑定手机号", null, 25, 20, "新手任务").newbie = true;
        task(2485, "完善资料", "设置昵称", null, 25, 10, "新手任务").newbie = true;
        task(2486, "首次签到", "完成一次每日签到", null, 25, 10, "新手任务").newbie = true;
        task(2491, "首次兑换", "在兑换商城兑换一次", null, 25, 20, "新手任务").newbie = true;
        task(2487, "邀请好友", "邀请一位好友注册", null, 25, 50, "新手任务").newbie = true;
        task(2488, "分享到朋友圈", "分享挣钱吧到朋友圈", null, 26, 10, "活跃任务").newbie = true;
        task(2489, "分享到微博", "分享挣钱吧到新浪微博", null, 26, 10, "活跃任务").newbie = true;
        task(2490, "分享到QQ空间", "分享挣钱吧到QQ空间", null, 26, 10, "活跃任务").newbie = true;
        product("话费充值卡10元", 1000, 1, 50, "全国通用，兑换后发放卡密", 0, 0).card = true;
        product("Q币5元", 500, 1, 50, "填写QQ号，审核后充值", 2, 0);
        product("蓝牙耳机", 8000, 2, 5, "包邮，填写收货地址", 1, 0);
        product("100夺宝币", 100, 9, 999, "兑换后存入夺宝账户", 0, 100);
        drawCategories.put(2L, "数码");
        drawCategories.put(3L, "生活");
        draw("智能手机", "大屏长续航", 2, 50);
        draw("移动电源", "10000毫安", 3, 10);
        draw("精美水杯", "保温316不锈钢", 3, 5);
    }

    private Task task(long id, String name, String title, String pkg, int type, int coins, String section) {
        Task t = new Task();
        t.id = id > 0 ? id : nextId();
        t.name = name;
        t.title = title;
        t.packageName = pkg;
        t.type = type;
        t.coins = coins;
        t.section = section;
        if (pkg != null) {
            // The app's package as served (placeholder bytes of a 1.5 MB app).
            files.put(t.apk(), new byte[1536 * 1024]);
        }
        tasks.put(t.id, t);
        return t;
    }

    private Product product(String name, int price, int category, int remain, String intro, int input, int dbCoins) {
        Product p = new Product();
        p.id = nextId();
        p.name = name;
        p.price = price;
        p.category = category;
        p.remain = remain;
        p.intro = intro;
        p.input = input;
        p.dbCoins = dbCoins;
        products.put(p.id, p);
        return p;
    }

    private void draw(String title, String subtitle, long category, int total) {
        DrawProduct p = new DrawProduct();
        p.id = nextId();
        p.title = title;
        p.subtitle = subtitle;
        p.detail = title + "，" + subtitle;
        p.category = category;
        p.total = total;
        drawProducts.put(p.id, p);
        newPeriod(p);
    }
}
