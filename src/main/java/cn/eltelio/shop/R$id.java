/*
 * Maps names to fixed int identifiers in the shape of an Android R.id table, pairing each name
 * with one number. The class keeps no state beyond these constants and has no methods, so there is
 * no call order to respect; other code reads a field by name and passes or compares the number it
 * holds. Fields are declared roughly by name rather than by value, while names that belong
 * together often occupy consecutive values. Since every field is a static final int set from a
 * literal, each value is a compile-time constant.
 */
package cn.eltelio.shop;

/**
 * Declared final so no subclass can add or hide identifiers. With no explicit constructor Java
 * supplies a public no-argument one, although an instance carries nothing because every member is
 * static. Changing a value here is not enough on its own: constant fields are inlined into each
 * referencing class at compile time, so a class compiled against the old number keeps using it
 * until it is recompiled too.
 */
public final class R$id {
    /**
     * Declaration order says nothing about numeric order: VerticalViewPager holds 2131099692 while
     * about, declared next, holds 2131100080, so no value can be worked out from the field above
     * or below it.
     */
    public static final int VerticalViewPager = 2131099692;
    public static final int about = 2131100080;
    public static final int account = 2131100071;
    public static final int accountHead = 2131099660;
    public static final int account_submit = 2131099673;
    public static final int actionbarLayout = 2131100243;
    /**
     * The active fields fill one unbroken run from activeTime at 2131099675 to activeReceive at
     * 2131099685, but they are not declared in that order: activeBtn is 2131099680, numerically
     * between activePercent (2131099679) and activeList (2131099681).
     */
    public static final int activeBtn = 2131099680;
    public static final int activeComponent = 2131099683;
    public static final int activeExplain = 2131099677;
    public static final int activeFinish = 2131099684;
    public static final int activeList = 2131099681;
    public static final int activeMoney = 2131099676;
    public static final int activeName = 2131099682;
    public static final int activePercent = 2131099679;
    public static final int activeProgress = 2131099678;
    public static final int activeReceive = 2131099685;
    public static final int activeTime = 2131099675;
    /**
     * activityLayout and activityList take neighbouring values 2131100058 and 2131100059. The same
     * layout-then-list pairing appears for newUserLayout and newUserList (2131100056, 2131100057)
     * and for experienceLayout and experienceList (2131100060, 2131100061).
     */
    public static final int activityLayout = 2131100058;
    public static final int activityList = 2131100059;
    public static final int adFrame = 2131100272;
    public static final int adImg = 2131099710;
    public static final int adLayout = 2131099751;
    public static final int adList = 2131099701;
    public static final int adMoney = 2131099711;
    public static final int add = 2131099828;
    public static final int addAll = 2131099829;
    public static final int addPic = 2131099939;
    public static final int addShopping = 2131099830;
    /**
     * By value the add_ fields run add_name 2131099703, add_tel, add_city, add_add, add_pc and
     * add_default 2131099708, with submit at 2131099709 closing the block. Their declaration order
     * differs from that numeric order.
     */
    public static final int add_add = 2131099706;
    public static final int add_city = 2131099705;
    public static final int add_default = 2131099708;
    public static final int add_name = 2131099703;
    public static final int add_pc = 2131099707;
    public static final int add_tel = 2131099704;
    public static final int address = 2131099885;
    public static final int adds = 2131099670;
    public static final int all = 2131099943;
    public static final int allBar = 2131099945;
    public static final int allCheck = 2131099928;
    public static final int allMoney = 2131099898;
    public static final int announcement = 2131100072;
    public static final int appButton = 2131100295;
    /**
     * appIcon (2131099713) and app_icon (2131100095) are separate constants, as are appName
     * (2131100293) and app_name (2131100097). The underscore decides which number a caller gets,
     * so a lookup with the other spelling targets a different element.
     */
    public static final int appIcon = 2131099713;
    public static final int appInfo = 2131099744;
    public static final int appInfoLabel = 2131099743;
    public static final int appInfoLayout = 2131099742;
    public static final int appIntroduction = 2131100294;
    public static final int appList = 2131099765;
    public static final int appName = 2131100293;
    public static final int appTitle = 2131100275;
    /**
     * app_ext1 to app_ext5 are numbered by suffix, yet their values jump: 2131099715, 2131099719,
     * 2131099725, 2131099737 and 2131099745. Adding one to app_ext1 gives 2131099716, which is
     * sizeLayout, not app_ext2.
     */
    public static final int app_ext1 = 2131099715;
    public static final int app_ext2 = 2131099719;
    public static final int app_ext3 = 2131099725;
    public static final int app_ext4 = 2131099737;
    public static final int app_ext5 = 2131099745;
    /**
     * In the app_ block app_icon 2131100095 and app_mask 2131100096 are consecutive, but app_money
     * (2131100098) is declared before app_name (2131100097), the reverse of their numeric order.
     */
    public static final int app_icon = 2131100095;
    public static final int app_mask = 2131100096;
    public static final int app_money = 2131100098;
    public static final int app_name = 2131100097;
    public static final int arrow = 2131099878;
    public static final int atDescTextView = 2131100253;
    public static final int atLayout = 2131100248;
    public static final int atTextView = 2131100252;
    public static final int autoSlideGallery = 2131099764;
    public static final int autoSlideView = 2131099849;
    public static final int available = 2131099922;
    public static final int aviLayout = 2131099757;
    public static final int aviScore = 2131099758;
    public static final int back = 2131099801;
    public static final int backBtn = 2131100004;
    public static final int backCB = 2131099800;
    public static final int backImageView = 2131100256;
    public static final int balance = 2131099996;
    public static final int balance_item_money = 2131099782;
    public static final int balance_item_name = 2131099781;
    public static final int bg = 2131099888;
    public static final int birthYear = 2131099666;
    public static final int both = 2131099651;
    public static final int bottomButton = 2131099724;
    /**
     * A trailing 1 does not mean the next value. bottomButton is 2131099724 and bottomButton1 is
     * 2131099747, while pgsBar is 2131099722 and pgsBar1 is 2131099746, so each suffixed name is
     * its own constant.
     */
    public static final int bottomButton1 = 2131099747;
    public static final int buttonLayout = 2131100154;
    public static final int buy = 2131099831;
    public static final int buyBar = 2131099952;
    public static final int buyCount = 2131099812;
    public static final int buyLayout = 2131100155;
    public static final int buyNumber = 2131099956;
    public static final int buyTime = 2131099813;
    /**
     * buyCount and buyTime (2131099812, 2131099813) lead straight into cal at 2131099814. The run
     * continues through layout1, sum, mod, result, layout2, resultTime and layout3, and the short
     * names ok, date and value take 2131099822 to 2131099824 at its end.
     */
    public static final int cal = 2131099814;
    public static final int cancel = 2131099674;
    /**
     * carNumberLayout is spelt as it stands and does not start with cardNumber, so a search on
     * that prefix misses it. By value it opens the run carNumberLayout 2131100148, cardNumber
     * 2131100149, cardNumberCopy 2131100150, pwdLayout 2131100151, pwd 2131100152 and pwdCopy
     * 2131100153.
     */
    public static final int carNumberLayout = 2131100148;
    public static final int cardNumber = 2131100149;
    public static final int cardNumberCopy = 2131100150;
    public static final int category = 2131099739;
    public static final int chakan = 2131099911;
    public static final int changePwd = 2131099671;
    public static final int check = 2131099932;
    public static final int checkCodeTip = 2131100047;
    public static final int checkedImageView = 2131100260;
    /**
     * The checkin fields cover 2131099786 to 2131099791, starting with checkinlevelText.
     * checkinlevelText, with a lower-case l, and checkinLevel (2131099789) are unrelated
     * constants, so the exact spelling decides which number is used.
     */
    public static final int checkin = 2131099787;
    public static final int checkinLevel = 2131099789;
    public static final int checkinList = 2131099788;
    public static final int checkinMoney = 2131099790;
    public static final int checkinReceive = 2131099791;
    public static final int checkinlevelText = 2131099786;
    /**
     * clear at 2131099809 sits in the run headLayout 2131099802, head, uidLayout, userLayout,
     * userName, nickLayout, save, clear, userHead and ip at 2131099811. These scattered
     * declarations are numerical neighbours.
     */
    public static final int clear = 2131099809;
    public static final int clipboardShare = 2131100283;
    public static final int close = 2131099825;
    public static final int closeImageView = 2131100246;
    public static final int coinIv = 2131099792;
    public static final int complete = 2131099876;
    public static final int completeLabel = 2131100173;
    public static final int completeLayout = 2131100172;
    public static final int condition = 2131100171;
    public static final int conditionLabel = 2131100170;
    public static final int conditionLayout = 2131100169;
    public static final int contact = 2131100030;
    public static final int content = 2131099712;
    public static final int contentLayout = 2131099926;
    public static final int contentText = 2131100278;
    public static final int count = 2131099891;
    public static final int countEdit = 2131099827;
    public static final int courier = 2131099882;
    public static final int courierLayout = 2131099880;
    public static final int courierLogo = 2131099881;
    public static final int cursorView = 2131100085;
    public static final int cz = 2131099850;
    public static final int date = 2131099823;
    public static final int dbbAvi = 2131099896;
    public static final int dbbCheck = 2131099895;
    public static final int dbbLayout = 2131099894;
    public static final int dbmNoticeLayout = 2131099762;
    /**
     * del (2131099867) sits between productGrid (2131099866) and pager (2131099868). That run
     * continues through list, tip, moreText, numberPeriods, luckyNumber, icon, resultNumber,
     * complete and expland to arrow at 2131099878.
     */
    public static final int del = 2131099867;
    public static final int deposit = 2131099923;
    public static final int depositBtn = 2131099843;
    public static final int dh = 2131099853;
    /**
     * The plain dialog fields run from dialog at 2131099960 through dialogTitleLayout,
     * dialog_title, dialog_content, dialog_message, the three button fields, dialogEdit and
     * dialogProgressText to dialogProgress at 2131099970. As constant expressions they can be case
     * labels in one switch, and two labels with equal values in the same switch fail to compile,
     * which is how a clash would surface.
     */
    public static final int dialog = 2131099960;
    public static final int dialogEdit = 2131099968;
    public static final int dialogProgress = 2131099970;
    public static final int dialogProgressText = 2131099969;
    public static final int dialogTitleLayout = 2131099961;
    public static final int dialog_content = 2131099963;
    public static final int dialog_message = 2131099964;
    public static final int dialog_negativeButton = 2131099967;
    public static final int dialog_neutralButton = 2131099966;
    public static final int dialog_positiveButton = 2131099965;
    /**
     * Each dialog_share_ pair gives its _layout field a value one below the plain field:
     * dialog_share_qq_layout is 2131099977 and dialog_share_qq is 2131099978. The block starts at
     * dialog_share_title_layout 2131099971 and ends with dialog_share_qr at 2131099989, which has
     * no _layout partner.
     */
    public static final int dialog_share_qq = 2131099978;
    public static final int dialog_share_qq_layout = 2131099977;
    public static final int dialog_share_qr = 2131099989;
    public static final int dialog_share_qzone = 2131099980;
    public static final int dialog_share_qzone_layout = 2131099979;
    public static final int dialog_share_renren = 2131099986;
    public static final int dialog_share_renren_layout = 2131099985;
    public static final int dialog_share_sinaweibo = 2131099984;
    public static final int dialog_share_sinaweibo_layout = 2131099983;
    public static final int dialog_share_sms = 2131099988;
    public static final int dialog_share_sms_layout = 2131099987;
    public static final int dialog_share_tencentweibo = 2131099982;
    public static final int dialog_share_tencentweibo_layout = 2131099981;
    public static final int dialog_share_title = 2131099972;
    public static final int dialog_share_title_layout = 2131099971;
    public static final int dialog_share_wechat = 2131099976;
    public static final int dialog_share_wechat_layout = 2131099975;
    public static final int dialog_share_wechatmoments = 2131099974;
    public static final int dialog_share_wechatmoments_layout = 2131099973;
    public static final int dialog_title = 2131099962;
    /**
     * disabled at 2131099648 opens a contiguous run with pullFromStart, pullFromEnd, both,
     * manualOnly, pullDownFromTop, pullUpFromBottom, rotate and flip at 2131099656. These names
     * are declared far apart but share that range.
     */
    public static final int disabled = 2131099648;
    public static final int divider = 2131100160;
    public static final int doTask = 2131100156;
    public static final int download_btn = 2131100133;
    public static final int download_fileName = 2131100130;
    public static final int download_progress = 2131100131;
    public static final int download_size = 2131100132;
    public static final int dustbin = 2131099931;
    public static final int effectiveUserNumber = 2131100195;
    public static final int emptyLayout = 2131099929;
    public static final int emptyView = 2131099766;
    public static final int example = 2131100296;
    public static final int exchangeListBtn = 2131099997;
    /**
     * In the exchange_ groups each ...Layout value is one below the fields named after it.
     * exchange_qbLayout 2131100010 is followed by exchange_qq and exchange_qq_confim, then
     * exchange_hfLayout 2131100013 by exchange_phone and exchange_phone_confim. The pattern
     * continues for zfb, cft and tx, and ends with exchange_addLayout 2131100026 and exchange_am
     * 2131100027.
     */
    public static final int exchange_addLayout = 2131100026;
    public static final int exchange_am = 2131100027;
    public static final int exchange_cft = 2131100020;
    public static final int exchange_cftLayout = 2131100019;
    public static final int exchange_cft_confim = 2131100021;
    public static final int exchange_hfLayout = 2131100013;
    /**
     * exchange_icon, exchange_name, exchange_text and exchange_money hold 2131100000 to
     * 2131100003, apart from the Layout groups. Those start at 2131100010 after backBtn, product,
     * game, sale, salePrice and shipping fill the values between.
     */
    public static final int exchange_icon = 2131100000;
    public static final int exchange_money = 2131100003;
    public static final int exchange_name = 2131100001;
    public static final int exchange_phone = 2131100014;
    public static final int exchange_phone_confim = 2131100015;
    public static final int exchange_qbLayout = 2131100010;
    public static final int exchange_qq = 2131100011;
    public static final int exchange_qq_confim = 2131100012;
    public static final int exchange_text = 2131100002;
    public static final int exchange_txLayout = 2131100022;
    public static final int exchange_tx_bank = 2131100023;
    public static final int exchange_tx_name = 2131100025;
    public static final int exchange_tx_number = 2131100024;
    public static final int exchange_zfb = 2131100017;
    public static final int exchange_zfbLayout = 2131100016;
    public static final int exchange_zfb_confim = 2131100018;
    public static final int experienceLayout = 2131100060;
    public static final int experienceList = 2131100061;
    public static final int expire = 2131099892;
    public static final int expland = 2131099877;
    /**
     * Two sets of feedback names hold different numbers. feedbackAsk, feedbackAskTime,
     * feedbackAnswer and feedbackAnswerTime are 2131100033 to 2131100036, while the feedbackItem_
     * fields are 2131100039 to 2131100042 in the order askTime, ask, answerTime, answer. feedback
     * itself is 2131100073, outside both sets.
     */
    public static final int feedback = 2131100073;
    public static final int feedbackAnswer = 2131100035;
    public static final int feedbackAnswerTime = 2131100036;
    public static final int feedbackAsk = 2131100033;
    public static final int feedbackAskTime = 2131100034;
    public static final int feedbackET = 2131100029;
    public static final int feedbackItem_answer = 2131100042;
    public static final int feedbackItem_answerTime = 2131100041;
    public static final int feedbackItem_ask = 2131100040;
    public static final int feedbackItem_askTime = 2131100039;
    public static final int feedback_count = 2131100074;
    public static final int feedback_submit = 2131100037;
    public static final int fileName = 2131100186;
    public static final int fl_container = 2131099691;
    public static final int fl_inner = 2131100163;
    public static final int flip = 2131099656;
    public static final int forget = 2131099672;
    /**
     * forget_account, forget_checkCode and forget_checkBtn hold 2131100044 to 2131100046. The run
     * continues with checkCodeTip, searchBtn and viewpager up to 2131100049.
     */
    public static final int forget_account = 2131100044;
    public static final int forget_checkBtn = 2131100046;
    public static final int forget_checkCode = 2131100045;
    public static final int frameTv = 2131100273;
    public static final int freeNumBtn = 2131100236;
    public static final int freeNumLayout = 2131100235;
    public static final int friend = 2131099734;
    public static final int friendInfo = 2131099732;
    public static final int friendLayout = 2131099731;
    public static final int friendMoney = 2131099733;
    public static final int frontCB = 2131099795;
    public static final int functionBtn = 2131100279;
    public static final int gallery = 2131099697;
    public static final int game = 2131100006;
    public static final int gold = 2131099848;
    public static final int goldNum = 2131099794;
    public static final int grade_num = 2131099718;
    /**
     * gridView (2131099767) and gridview (2131099657) differ only in letter case, which Java
     * treats as different names, so each refers to its own number. The same holds for scrollView
     * and scrollview, viewPager and viewpager, and webView and webview, while listView
     * (2131099768) and listView1 (2131099690) are likewise unrelated.
     */
    public static final int gridView = 2131099767;
    public static final int gridview = 2131099657;
    public static final int group_body = 2131100115;
    public static final int group_bottom_ly = 2131100116;
    public static final int group_bottom_ly_left = 2131100117;
    public static final int guidTaskItemBtn = 2131100055;
    public static final int guidTaskItemImg = 2131100051;
    public static final int guidTaskItemReward = 2131100054;
    public static final int guidTaskItemText = 2131100053;
    public static final int guidTaskItemTitle = 2131100052;
    public static final int gz = 2131099851;
    public static final int hScrollView = 2131100250;
    public static final int hd = 2131099852;
    public static final int head = 2131099803;
    public static final int headEdit = 2131099949;
    public static final int headLayout = 2131099802;
    /**
     * Two groups share the head_ prefix. head_contentLayout, head_arrowImageView,
     * head_progressBar, head_tipsTextView and head_lastUpdatedTextView sit at 2131100065 to
     * 2131100069, and head_recommend, head_task, head_active and head_game at 2131100081 to
     * 2131100084. head_active is declared first yet sits third in value.
     */
    public static final int head_active = 2131100083;
    public static final int head_arrowImageView = 2131100066;
    public static final int head_contentLayout = 2131100065;
    public static final int head_game = 2131100084;
    public static final int head_lastUpdatedTextView = 2131100069;
    public static final int head_progressBar = 2131100067;
    public static final int head_recommend = 2131100081;
    public static final int head_task = 2131100082;
    public static final int head_tipsTextView = 2131100068;
    /**
     * home_pager (2131100086) is followed in value by todayLayout, todayGrid, tomorrowLayout,
     * tomorrowGrid, involvedLayout, involvedGrid, newLayout and newGrid up to 2131100094. In each
     * pair the Layout value is one below its Grid.
     */
    public static final int home_pager = 2131100086;
    /**
     * icome_act_info (2131099778) and icome_act_info_Layout (2131099779) keep the icome_ spelling
     * as it stands, so a search for income_ does not find them. They still fall inside the income_
     * range, between income_act_img at 2131099777 and income_interaction at 2131099780.
     */
    public static final int icome_act_info = 2131099778;
    public static final int icome_act_info_Layout = 2131099779;
    public static final int icon = 2131099874;
    /**
     * icon1 to icon4 hold 2131099753 to 2131099756 and, unlike app_ext1 to app_ext5, increase by
     * one per suffix. iconLayout sits one below at 2131099752.
     */
    public static final int icon1 = 2131099753;
    public static final int icon2 = 2131099754;
    public static final int icon3 = 2131099755;
    public static final int icon4 = 2131099756;
    public static final int iconLayout = 2131099752;
    public static final int imageRemoveBtn = 2131100255;
    public static final int imageView = 2131100254;
    public static final int imagesLinearLayout = 2131100251;
    public static final int img = 2131099934;
    public static final int img1 = 2131099936;
    public static final int img2 = 2131099937;
    public static final int img3 = 2131099938;
    public static final int imgBarProgress = 2131099699;
    public static final int imgDotProgress = 2131099698;
    public static final int imgJx = 2131099908;
    public static final int imgLayout = 2131099933;
    public static final int imgProgress = 2131100242;
    public static final int img_close = 2131100140;
    public static final int img_down = 2131100212;
    public static final int img_guide = 2131100139;
    public static final int img_up = 2131100211;
    /**
     * By value the income_ fields run available 2131099769, total, task, slideLeft, slideRight,
     * invite, act_layout, act and act_img, then the two icome_ fields, and finally interaction at
     * 2131099780. That order is unrelated to how they are declared.
     */
    public static final int income_act = 2131099776;
    public static final int income_act_img = 2131099777;
    public static final int income_act_layout = 2131099775;
    public static final int income_available = 2131099769;
    public static final int income_interaction = 2131099780;
    public static final int income_invite = 2131099774;
    public static final int income_slideLeft = 2131099772;
    public static final int income_slideRight = 2131099773;
    public static final int income_task = 2131099771;
    public static final int income_total = 2131099770;
    public static final int info = 2131100043;
    public static final int infoExpandChecked = 2131100144;
    public static final int invite = 2131100075;
    public static final int inviteBtn = 2131100159;
    public static final int involvedGrid = 2131100092;
    public static final int involvedLayout = 2131100091;
    public static final int ip = 2131099811;
    public static final int itemsGrid = 2131099999;
    public static final int joinCount = 2131099902;
    /**
     * joinGoldLayout and joinGoldNum (2131100231, 2131100232) open a run through winGoldLayout,
     * winGoldNum, freeNumLayout, freeNumBtn and totalGoldNum at 2131100237. joinGoldTv
     * (2131099793) and goldNum (2131099794) sit elsewhere despite the similar names.
     */
    public static final int joinGoldLayout = 2131100231;
    public static final int joinGoldNum = 2131100232;
    public static final int joinGoldTv = 2131099793;
    public static final int joinUsers = 2131099918;
    public static final int jxLayout = 2131099912;
    public static final int key = 2131100218;
    public static final int label = 2131099686;
    public static final int language = 2131099740;
    public static final int lastAviScore = 2131099759;
    public static final int lastFeedBackLayout = 2131100031;
    public static final int lastFeedbackLabel = 2131100032;
    public static final int lastLucky = 2131099914;
    public static final int lastText = 2131099763;
    public static final int layout1 = 2131099815;
    public static final int layout2 = 2131099819;
    public static final int layout3 = 2131099821;
    /**
     * layout_btn_upline (2131100238) is one below layout_btn_downline (2131100239), although it is
     * declared after it.
     */
    public static final int layout_btn_downline = 2131100239;
    public static final int layout_btn_upline = 2131100238;
    public static final int layout_guide = 2131100138;
    public static final int level = 2131099664;
    public static final int list = 2131099869;
    public static final int listLayout = 2131099927;
    public static final int listView = 2131099768;
    public static final int listView1 = 2131099690;
    public static final int ll = 2131100050;
    public static final int loadBannerTv = 2131100274;
    public static final int loadMore = 2131099847;
    public static final int lock_arrow = 2131099696;
    /**
     * login_account, login_password, login_btn, login_forget, login_register and login_skip hold
     * 2131100109 to 2131100114 in that order, which differs from their declared order.
     */
    public static final int login_account = 2131100109;
    public static final int login_btn = 2131100111;
    public static final int login_forget = 2131100112;
    public static final int login_password = 2131100110;
    public static final int login_register = 2131100113;
    public static final int login_skip = 2131100114;
    public static final int logoImageView = 2131100258;
    public static final int look = 2131099930;
    public static final int lucky = 2131099950;
    public static final int luckyBar = 2131099953;
    public static final int luckyBuyCount = 2131099957;
    public static final int luckyHead = 2131099905;
    public static final int luckyLayout = 2131099909;
    /**
     * luckyNubmer (2131099910) and luckyNumber (2131099873) are two separate constants whose names
     * differ by two swapped letters. Neither aliases the other, so each must be referenced by its
     * exact spelling.
     */
    public static final int luckyNubmer = 2131099910;
    public static final int luckyNumber = 2131099873;
    /**
     * luckyUserLayout, luckyHead, luckyUserName and luckyUserNumbers take 2131099904 to
     * 2131099907. They are followed by imgJx, luckyLayout, luckyNubmer, chakan and jxLayout up to
     * 2131099912.
     */
    public static final int luckyUserLayout = 2131099904;
    public static final int luckyUserName = 2131099906;
    public static final int luckyUserNumbers = 2131099907;
    /**
     * m20, m50, m100, m200, m500 and mOther take 2131099833 to 2131099838 in order of their
     * numeric suffix, whereas the declarations list m100 first. Only the values, not the
     * positions, follow the suffix.
     */
    public static final int m100 = 2131099835;
    public static final int m20 = 2131099833;
    public static final int m200 = 2131099836;
    public static final int m50 = 2131099834;
    public static final int m500 = 2131099837;
    public static final int mOther = 2131099838;
    public static final int main = 2131099887;
    public static final int mainRelLayout = 2131100244;
    /**
     * manager_title, manager_install, manager_download and manager_app hold 2131100118 to
     * 2131100121, exactly the reverse of their declared order.
     */
    public static final int manager_app = 2131100121;
    public static final int manager_download = 2131100120;
    public static final int manager_install = 2131100119;
    public static final int manager_title = 2131100118;
    public static final int manualOnly = 2131099652;
    public static final int mod = 2131099817;
    /**
     * moneny (2131099832) and money (2131099727) are unrelated constants. moneny follows buy at
     * 2131099831 and precedes m20 at 2131099833.
     */
    public static final int moneny = 2131099832;
    public static final int money = 2131099727;
    public static final int moneyInfo = 2131099728;
    public static final int moneyLayout = 2131099726;
    public static final int moreFeedback = 2131100038;
    public static final int moreItem = 2131099702;
    public static final int moreProgress = 2131100122;
    public static final int moreText = 2131099871;
    public static final int name = 2131099714;
    public static final int nameTextView = 2131100259;
    public static final int necessaryLayout = 2131100124;
    public static final int necessaryList = 2131100126;
    public static final int necessaryTitle = 2131100125;
    public static final int newGrid = 2131100094;
    public static final int newLayout = 2131100093;
    public static final int newUserLayout = 2131100056;
    public static final int newUserList = 2131100057;
    public static final int new_pwd = 2131099784;
    public static final int new_pwd_confirm = 2131099785;
    public static final int nextLayout = 2131099920;
    /**
     * nf_icon, nf_title, nf_progress and nf_progressbar hold 2131099990 to 2131099993. nf_progress
     * and nf_progressbar differ only by a suffix and are separate constants.
     */
    public static final int nf_icon = 2131099990;
    public static final int nf_progress = 2131099992;
    public static final int nf_progressbar = 2131099993;
    public static final int nf_title = 2131099991;
    public static final int nick = 2131099661;
    public static final int nickLayout = 2131099807;
    public static final int noMoneyLayout = 2131100157;
    public static final int node_expand = 2131100128;
    public static final int node_list = 2131100129;
    public static final int node_title = 2131100127;
    public static final int novice = 2131100077;
    public static final int nowLayout = 2131099919;
    public static final int np = 2131099890;
    public static final int npLayout = 2131099889;
    public static final int number = 2131099924;
    public static final int numberPeriods = 2131099872;
    public static final int numbersGrid = 2131099955;
    public static final int objectLayout = 2131099879;
    public static final int ok = 2131099822;
    public static final int okBtn = 2131099689;
    public static final int okImageView = 2131100257;
    public static final int old_pwd = 2131099783;
    public static final int orderLayout = 2131100145;
    public static final int orderResultLayout = 2131100146;
    public static final int orderStatus = 2131100136;
    public static final int orderStatusIcon = 2131100135;
    public static final int orderTime = 2131100134;
    public static final int otherShare = 2131100284;
    public static final int overdueBtn = 2131100063;
    public static final int overdueLayout = 2131100062;
    public static final int overdueList = 2131100064;
    public static final int pager = 2131099868;
    public static final int pay = 2131099669;
    public static final int pgsBar = 2131099722;
    public static final int pgsBar1 = 2131099746;
    public static final int phone = 2131099667;
    public static final int picGridView = 2131099940;
    public static final int pinLayout = 2131100147;
    public static final int preview = 2131099736;
    public static final int previewLabel = 2131099735;
    public static final int price = 2131100141;
    public static final int product = 2131100005;
    public static final int productCount = 2131099897;
    public static final int productDetail = 2131099916;
    public static final int productGrid = 2131099866;
    public static final int productLayout = 2131099958;
    public static final int productList = 2131099942;
    public static final int product_info_back = 2131100142;
    public static final int product_info_title = 2131100143;
    public static final int progress = 2131099859;
    public static final int progressLayout = 2131099901;
    public static final int promoter = 2131100225;
    public static final int pullDownFromTop = 2131099653;
    public static final int pullFromEnd = 2131099650;
    public static final int pullFromStart = 2131099649;
    public static final int pullUpFromBottom = 2131099654;
    /**
     * pull_to_refresh_image, _progress, _text and _sub_text hold 2131100164 to 2131100167. As a
     * result _text is one below _sub_text, even though _sub_text is declared first.
     */
    public static final int pull_to_refresh_image = 2131100164;
    public static final int pull_to_refresh_progress = 2131100165;
    public static final int pull_to_refresh_sub_text = 2131100167;
    public static final int pull_to_refresh_text = 2131100166;
    public static final int pwd = 2131100152;
    public static final int pwdCopy = 2131100153;
    public static final int pwdLayout = 2131100151;
    public static final int qa = 2131100078;
    public static final int qq = 2131099668;
    public static final int qrcodeShare = 2131100282;
    /**
     * radiogroup is 2131099796, and radioBtnOne, radioBtnTwo and radioBtnThree follow at
     * 2131099797, 2131099798 and 2131099799. The declarations list Three before Two, so when
     * counting from radioBtnOne, read the value, not the position.
     */
    public static final int radioBtnOne = 2131099797;
    public static final int radioBtnThree = 2131099799;
    public static final int radioBtnTwo = 2131099798;
    public static final int radiogroup = 2131099796;
    public static final int recharge = 2131100070;
    public static final int recharge_grid = 2131100168;
    /**
     * By value the recharge_item_ fields run name 2131100178, icon, star, text, count, hot and
     * divider 2131100184. recharge_item_name is the lowest, although it is declared after
     * recharge_item_icon.
     */
    public static final int recharge_item_count = 2131100182;
    public static final int recharge_item_divider = 2131100184;
    public static final int recharge_item_hot = 2131100183;
    public static final int recharge_item_icon = 2131100179;
    public static final int recharge_item_name = 2131100178;
    public static final int recharge_item_star = 2131100180;
    public static final int recharge_item_text = 2131100181;
    public static final int recommend = 2131099860;
    public static final int refresh = 2131100161;
    public static final int refresh_btn = 2131100162;
    /**
     * By value the register_ fields run headImg 2131100197, submitLayout, account, checkCode,
     * getCheckCodeBtn, submit_btn, registerLayout, password, confim_password, inviteLayout,
     * inviteCode, register_btn, login and skip at 2131100210. register_confim_password is spelt as
     * it stands and must be referenced that way.
     */
    public static final int register_account = 2131100199;
    public static final int register_checkCode = 2131100200;
    public static final int register_confim_password = 2131100205;
    public static final int register_getCheckCodeBtn = 2131100201;
    public static final int register_headImg = 2131100197;
    public static final int register_inviteCode = 2131100207;
    public static final int register_inviteLayout = 2131100206;
    public static final int register_login = 2131100209;
    public static final int register_password = 2131100204;
    public static final int register_registerLayout = 2131100203;
    public static final int register_register_btn = 2131100208;
    public static final int register_skip = 2131100210;
    public static final int register_submitLayout = 2131100198;
    public static final int register_submit_btn = 2131100202;
    public static final int relativeButton = 2131099723;
    public static final int remainCount = 2131099903;
    public static final int remainTime = 2131099913;
    public static final int remind = 2131100214;
    public static final int remindStatus = 2131100215;
    public static final int remoteIcon = 2131100216;
    public static final int remoteText = 2131100217;
    public static final int result = 2131099818;
    public static final int resultBar = 2131099947;
    public static final int resultGrid = 2131099855;
    public static final int resultLayout = 2131099854;
    public static final int resultNumber = 2131099875;
    public static final int resultTime = 2131099820;
    public static final int reward = 2131099721;
    public static final int rewardAmount = 2131100277;
    public static final int rewardLayout = 2131099720;
    public static final int rewardTv = 2131100276;
    public static final int rightArrow = 2131100137;
    public static final int rotate = 2131099655;
    public static final int sName = 2131099884;
    public static final int sale = 2131100007;
    public static final int salePrice = 2131100008;
    public static final int sales = 2131099944;
    public static final int salesBar = 2131099946;
    public static final int save = 2131099808;
    public static final int screenshotInfo = 2131100187;
    public static final int screenshotName = 2131100185;
    public static final int scrollView = 2131099845;
    public static final int scrollview = 2131099659;
    public static final int search = 2131100219;
    public static final int searchBtn = 2131100048;
    public static final int selectCb = 2131100287;
    public static final int setup = 2131100076;
    /**
     * setup_toggle_noti, setup_toggle_lock and setup_clearCache take 2131100220 to 2131100222, the
     * reverse of their declared order. shareText follows at 2131100223 and share at 2131100224.
     */
    public static final int setup_clearCache = 2131100222;
    public static final int setup_toggle_lock = 2131100221;
    public static final int setup_toggle_noti = 2131100220;
    public static final int sex = 2131099665;
    public static final int share = 2131100224;
    public static final int shareBtn = 2131100177;
    public static final int shareLayout = 2131100280;
    public static final int shareText = 2131100223;
    public static final int shipping = 2131100009;
    public static final int shopping = 2131099844;
    public static final int show = 2131099951;
    public static final int showBar = 2131099954;
    public static final int showNext = 2131099921;
    public static final int showProduct = 2131099915;
    public static final int showTime = 2131099935;
    public static final int sign = 2131099846;
    public static final int size = 2131099717;
    public static final int sizeLayout = 2131099716;
    public static final int slideview = 2131099695;
    public static final int slot_1 = 2131100228;
    public static final int slot_2 = 2131100229;
    public static final int slot_3 = 2131100230;
    public static final int slot_icon_btn = 2131100226;
    public static final int slot_icon_count = 2131100227;
    public static final int smsShare = 2131100281;
    public static final int soonBeLayout = 2131099760;
    public static final int soonBeMoney = 2131099761;
    public static final int sortGrid = 2131099998;
    public static final int sortLayout = 2131099857;
    public static final int sortList = 2131099941;
    public static final int sortSpinner = 2131099858;
    public static final int splash = 2131100241;
    public static final int starBtn = 2131100176;
    public static final int startCB = 2131100240;
    public static final int sub = 2131099826;
    /**
     * The subject fields run subjectAppIcon 2131100261, subjectAppMoney, subjectAppName,
     * subjectAppInfo, subjectImg, subjectTitle and subjectAppCount at 2131100267. subjectAppCount
     * is the highest, though it is declared first.
     */
    public static final int subjectAppCount = 2131100267;
    public static final int subjectAppIcon = 2131100261;
    public static final int subjectAppInfo = 2131100264;
    public static final int subjectAppMoney = 2131100262;
    public static final int subjectAppName = 2131100263;
    public static final int subjectImg = 2131100265;
    public static final int subjectTitle = 2131100266;
    public static final int submit = 2131099709;
    public static final int sum = 2131099816;
    /**
     * sumbit (2131099886), sumbitBtn (2131100028) and submit (2131099709) are three separate
     * constants, spelt as they stand. Swapping one name for another in a lookup changes the number
     * passed.
     */
    public static final int sumbit = 2131099886;
    public static final int sumbitBtn = 2131100028;
    public static final int tab_btn = 2131100268;
    public static final int tab_btn_count = 2131100271;
    public static final int tab_btn_icon = 2131100270;
    public static final int tab_btn_text = 2131100269;
    public static final int taskAddedMsg = 2131100286;
    public static final int taskIcon = 2131100285;
    public static final int taskMgr = 2131099748;
    public static final int taskTip = 2131099730;
    public static final int tel = 2131099687;
    public static final int text = 2131099688;
    public static final int textCounterTextView = 2131100249;
    public static final int textEditText = 2131100247;
    public static final int textInfo = 2131100213;
    public static final int theNew = 2131099861;
    public static final int time = 2131099741;
    public static final int tip = 2131099870;
    public static final int title = 2131099700;
    public static final int titleBar = 2131100123;
    /**
     * titleBar_leftBtn 2131100288, titleBar_text, titleBar_rightBtn, titleBar_rightText and
     * titleBar_leftText 2131100292 form one run. titleBar_leftText is therefore the highest,
     * despite its left prefix.
     */
    public static final int titleBar_leftBtn = 2131100288;
    public static final int titleBar_leftText = 2131100292;
    public static final int titleBar_rightBtn = 2131100290;
    public static final int titleBar_rightText = 2131100291;
    public static final int titleBar_text = 2131100289;
    public static final int titleEditText = 2131100245;
    public static final int titleLayout = 2131099750;
    public static final int titleLeft = 2131099899;
    public static final int todayGrid = 2131100088;
    public static final int todayLayout = 2131100087;
    public static final int tomorrowGrid = 2131100090;
    public static final int tomorrowLayout = 2131100089;
    /**
     * Each topbar_ element is followed by its _text field at the next value: topbar_left
     * 2131100188 and topbar_left_text 2131100189, then middle at 2131100190 and 2131100191, and
     * right at 2131100192 and 2131100193.
     */
    public static final int topbar_left = 2131100188;
    public static final int topbar_left_text = 2131100189;
    public static final int topbar_middle = 2131100190;
    public static final int topbar_middle_text = 2131100191;
    public static final int topbar_right = 2131100192;
    public static final int topbar_right_text = 2131100193;
    public static final int total = 2131099863;
    public static final int totalCoins = 2131100196;
    public static final int totalCount = 2131099900;
    public static final int totalDown = 2131099865;
    public static final int totalGoldNum = 2131100237;
    public static final int totalLayout = 2131099862;
    public static final int totalMoney = 2131099893;
    public static final int totalUp = 2131099864;
    public static final int trackingNumber = 2131099883;
    public static final int txt_date = 2131099693;
    public static final int txt_time = 2131099694;
    public static final int uid = 2131099662;
    public static final int uidLayout = 2131099804;
    public static final int update = 2131100079;
    public static final int upload = 2131099749;
    public static final int uploadFileLayoutGroup = 2131100175;
    public static final int uploadLabel = 2131100174;
    public static final int uploadLayout = 2131099729;
    public static final int user = 2131099663;
    public static final int userBuyCount = 2131099959;
    public static final int userHead = 2131099810;
    public static final int userLayout = 2131099805;
    public static final int userName = 2131099806;
    public static final int userNumber = 2131100194;
    public static final int value = 2131099824;
    public static final int version = 2131099738;
    public static final int view = 2131099856;
    public static final int viewBtn = 2131100158;
    /**
     * viewPager is 2131099948, between resultBar and headEdit, while viewpager is 2131100049, at
     * the end of the forget_ run.
     */
    public static final int viewPager = 2131099948;
    public static final int viewpager = 2131100049;
    public static final int waitLayout = 2131099925;
    /**
     * The web_ run goes web_back 2131100099, web_title, web_share, then webViewLoading and webView
     * at 2131100102 and 2131100103, then web_flowView and the four web_btn_ fields, ending with
     * web_btn_net at 2131100108. The lower-case webview is 2131099658.
     */
    public static final int webView = 2131100103;
    public static final int webViewLoading = 2131100102;
    public static final int web_back = 2131100099;
    public static final int web_btn_back = 2131100105;
    public static final int web_btn_closed = 2131100106;
    public static final int web_btn_net = 2131100108;
    public static final int web_btn_reflush = 2131100107;
    public static final int web_flowView = 2131100104;
    public static final int web_share = 2131100101;
    public static final int web_title = 2131100100;
    public static final int webview = 2131099658;
    public static final int webview_progressBar = 2131100298;
    /**
     * webViewError and webViewErrorMsg (2131099994, 2131099995) are separate from the web_ run and
     * directly precede balance at 2131099996.
     */
    public static final int webViewError = 2131099994;
    public static final int webViewErrorMsg = 2131099995;
    public static final int wifiAdvise = 2131099917;
    public static final int winGoldLayout = 2131100233;
    public static final int winGoldNum = 2131100234;
    /**
     * zfGroup at 2131099839 is followed by zfbzf, ylzf and wxzf at 2131099840 to 2131099842, then
     * depositBtn and shopping. The declarations put wxzf first.
     */
    public static final int wxzf = 2131099842;
    public static final int ylzf = 2131099841;
    public static final int zfGroup = 2131099839;
    public static final int zfbzf = 2131099840;
    /**
     * zqbWebTitle (2131100297) lies between example (2131100296) and webview_progressBar
     * (2131100298).
     */
    public static final int zqbWebTitle = 2131100297;
}
