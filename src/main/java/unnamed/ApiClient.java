/*
 * Builds and sends the app's HTTP requests to two server roots, a main host held in baseHost and a
 * shop host held in dbmHost, and also issues two outside IP lookups. Each post method first
 * resolves its root lazily with ensureBaseHost or ensureDbmHost. It then takes a JSON string from
 * a RequestParams2 builder or assembles one itself, wraps the EncryptHelpr.encrypt result as the
 * single form field "data", and hands that to the shared singleton together with the caller's
 * handler. Most requests go through postWithRealIp, which adds a ZQB_REAL_IP header once realIp is
 * non-empty; a few call post directly. The remaining static methods only build page and upload
 * URLs from the same roots and MyApplication.tools.userId.
 */
package unnamed;

import android.text.TextUtils;

import cn.eltelio.shop.PageInfo;
import cn.eltelio.zqb.tools.EncryptHelpr;
import cn.eltelio.zqb.tools.RequestParams2;
import cn.eltelio.zqb.tools.UserProfile;

import com.xd.sdk.network.AsyncHttp.AsyncHttpResponseHandler;
import com.xd.sdk.network.AsyncHttp.HeaderParams;
import com.xd.sdk.network.AsyncHttp.ModelHttpResponseHandler;
import com.xd.sdk.network.AsyncHttp.RequestParams;
import com.xd.sdk.network.BaseAPI;
import com.xd.sdk.utils.L;

import java.util.ArrayList;

import kf156.application.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every public entry point is static and works through the single instance; BaseAPI supplies the
 * get and post transport that the instance methods delegate to.
 */
public final class ApiClient extends BaseAPI
{
	/**
	 * Shared singleton used by every static request method; it must be assigned before fetchIpInfo
	 * runs, because that method calls instance.get.
	 */
	public static ApiClient instance = null;

	/**
	 * Runs once, when the class is first loaded, so the first use of any member also issues the
	 * two IP lookups ahead of the caller's own request.
	 */
	static
	{
		instance = new ApiClient();

		// Must stay after the assignment above; swapped, fetchIpInfo would dereference a null
		// instance and class initialisation would fail.
		fetchIpInfo();
	}

	/**
	 * Root of the main API; endpoint names are appended to it without a separator, as in baseHost
	 * + "Login", so a usable value carries its own trailing separator. It is null until
	 * setBaseHost or the first ensureBaseHost.
	 */
	private static String baseHost;

	/**
	 * Root for the shop endpoints; ensureDbmHost treats both null and empty as unset.
	 */
	private static String dbmHost;

	/**
	 * Read by postWithRealIp on every request; while it is null or empty, no extra header is sent.
	 */
	public static String realIp;

	public static String apiKey;

	/**
	 * Produces baseHost + "Redirect/Ad/" + user + "/" + id; with root "h/", user 7 and id 42 this
	 * gives h/Redirect/Ad/7/42.
	 */
	public static String adUrl(long id)
	{
		ensureBaseHost();

		return baseHost + "Redirect/Ad/" + MyApplication.tools.userId + "/" + id;
	}

	/**
	 * Shared by both DBShopUsersZJRecord calls: base fields plus "userid" and page "p", then "vc",
	 * serialised to a JSON string.
	 */
	private static String buildUserPageParams(long userId, int p) throws JSONException
	{
		JSONObject params = RequestParams2.buildBaseParams();
		params.put("userid", userId);
		params.put("p", p);
		// vc is computed from the object as it stands at this point, so any key put after this
		// line would not be reflected in it; keep "vc" as the last key here and in the other
		// builders below.
		params.put("vc", RequestParams2.buildSignedParams(params));

		return params.toString();
	}

	/**
	 * The path carries the current user from MyApplication.tools first, then the userId argument,
	 * then the id: FileUpload/Index/{current}/{userId}/{id}.
	 */
	public static String fileUploadUrl(long userId, long id)
	{
		ensureBaseHost();

		return baseHost + "FileUpload/Index/" + MyApplication.tools.userId + "/" + userId + "/" + id;
	}

	/**
	 * Fires two independent GET requests with no parameters. Their responses go to two separate
	 * handler objects, and this method returns before either answers.
	 */
	public static void fetchIpInfo()
	{
		TaobaoHandler handler = new TaobaoHandler();
		// Both addresses pass through fixedUrl, so a saved fixed host replaces the host part while
		// keeping the path and query.
		instance.get(fixedUrl("http://ip.taobao.com/service/getIpInfo2.php?ip=myip"), null, handler);

		IpHandler handler2 = new IpHandler();
		instance.get(fixedUrl("http://ipecho.example/demo/ip.asp"), null, handler2);
	}

	/** A fixed outside URL, on the host of the saved "fixedHost" setting when there is one. */
	private static String fixedUrl(String url)
	{
		// RequestParams2.getFixedHost supplies the replacement host; when it returns null or
		// empty, the URL is used unchanged.
		String host = RequestParams2.getFixedHost();

		return TextUtils.isEmpty(host) ? url : host + url.substring(url.indexOf('/', 7) + 1);
	}

	/**
	 * Sends the t, p, counter and ids values to GuessAppResult; RequestParams2.buildTaskListParams
	 * turns them into the JSON body.
	 */
	public static void postGuessAppResult(int t, int p, long counter, long[] ids, ContextResponseHandler<RidList> handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildTaskListParams(t, p, counter, ids);
			// Same path as nearly every request below: the JSON string is encrypted into the
			// "data" field, and postWithRealIp decides whether the real-IP header goes along.
			instance.postWithRealIp(baseHost + "GuessAppResult", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			// When building the JSON fails, nothing is posted and this code never calls the
			// handler, so the caller receives no callback at all; the same holds in every try
			// block in this class.
			e.printStackTrace();
		}
	}

	public static void postShopProducts(int t, int p, ContextResponseHandler<ProductList> handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildTypePageParams(t, p);

			// Logs the JSON before encryption, so the log shows the readable body rather than what
			// is sent.
			L.i(baseHost + "ShopProducts json=" + args);

			instance.postWithRealIp(baseHost + "ShopProducts", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * One of four methods that post to TaskSyn; they differ only in the RequestParams2 builder
	 * used, and this one passes event, task id and a free-form payload.
	 */
	public static void postTaskSyncWithPayload(int event, long task, String payload, ConfigHandler handler)
	{
		try
		{
			ensureBaseHost();

			String json = RequestParams2.buildParams(event, task, payload);
			L.i(json);

			instance.postWithRealIp(baseHost + "TaskSyn", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Requests the Swiping endpoint for a take count; buildPageParams is the same builder
	 * postByPath uses with its cid.
	 */
	public static void postSwiping(int take, ContextResponseHandler<TaskBundle> handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildPageParams(take);

			L.w(baseHost + "Swiping  " + args);

			instance.postWithRealIp(baseHost + "Swiping", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Posts to TuiSongBind with a client id, device model, title and message, all formatted by
	 * RequestParams2.buildErrorParams.
	 */
	public static void postTuiSongBind(int take, String clientid, String model, String title, String message, ConfigHandler handler)
	{
		try 
		{
			ensureBaseHost();

			String json = RequestParams2.buildErrorParams(take, clientid, model, title, message);

			L.i(baseHost + "TuiSongBind json=" + json);

			instance.postWithRealIp(baseHost + "TuiSongBind", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends a gold amount and an activation flag to GuessGold through buildGuideParams.
	 */
	public static void postGuessGold(int gold, boolean isActivate, ConfigHandler handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildGuideParams(gold, isActivate);
			instance.postWithRealIp(baseHost + "GuessGold", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the main-host calls, the shop calls mostly assemble their JSON here: base fields from
	 * RequestParams2, then endpoint-specific keys, then "vc". This one sends the user as "id", the
	 * notpayonly flag as "np" and the page as "p".
	 */
	public static void postDbShopUserRecord(long userid, int notpayonly, int curpage, ContextResponseHandler<ListPayload> handler)
	{
		try
		{
			ensureDbmHost();

			JSONObject params = RequestParams2.buildBaseParams();
			params.put("id", userid);
			params.put("np", notpayonly);
			params.put("p", curpage);
			params.put("vc", RequestParams2.buildSignedParams(params));

			String json = params.toString();
			L.i(dbmHost + "DBShopUserRecord json=" + json);

			instance.postWithRealIp(dbmHost + "DBShopUserRecord", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends the order id as "id" and the type as "np", the same short keys postDbShopUserRecord
	 * uses for different meanings.
	 */
	public static void postDbShopOrderDetail(long orderid, int type, ContextResponseHandler<ProductDetail> handler)
	{
		try
		{
			ensureDbmHost();

			JSONObject params = RequestParams2.buildBaseParams();
			params.put("id", orderid);
			params.put("np", type);
			params.put("vc", RequestParams2.buildSignedParams(params));

			String json = params.toString();
			L.i(dbmHost + "DBShopOrderDetail json=" + json);

			instance.postWithRealIp(dbmHost + "DBShopOrderDetail", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The user goes under "userid" here, while postDbShopUserRecord uses "id" for a user; keep
	 * each endpoint's key as it stands.
	 */
	public static void postDbShopSdIndex(long available_userid, long id, int curpage, ContextResponseHandler<ShowRecordPage> handler)
	{
		try
		{
			ensureDbmHost();

			JSONObject params = RequestParams2.buildBaseParams();
			params.put("userid", available_userid);
			params.put("id", id);
			params.put("p", curpage);
			params.put("vc", RequestParams2.buildSignedParams(params));

			String json = params.toString();
			L.i(dbmHost + "DBShopSDIndex json=" + json);

			instance.postWithRealIp(dbmHost + "DBShopSDIndex", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends only the product id "pid" plus the signature field.
	 */
	public static void postDbShopUserConfirm(long pid, ExtraConfigHandler handler)
	{
		try
		{
			ensureDbmHost();

			JSONObject params = RequestParams2.buildBaseParams();
			params.put("pid", pid);

			params.put("vc", RequestParams2.buildSignedParams(params));

			String json = params.toString();
			L.i(dbmHost + "DBShopUserConfirm json=" + json);

			instance.postWithRealIp(dbmHost + "DBShopUserConfirm", buildDataParams(json), handler);

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Posts the id to PayAppApply through buildIdLogParams; this call writes no local log line.
	 */
	public static void postPayAppApply(long id, ConfigHandler handler)
	{
		try 
		{
			ensureBaseHost();

			String json = RequestParams2.buildIdLogParams(id);

			instance.postWithRealIp(baseHost + "PayAppApply", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Asks TaskDetailNew for one item by id; the response is parsed into a MediaItem by the
	 * handler.
	 */
	public static void postTaskDetail(long id, ContextResponseHandler<MediaItem> handler)
	{
		try
		{
			ensureBaseHost();

			String json = RequestParams2.buildIdParams(id);

			L.i(baseHost + "TaskDetailNew json : " + json);

			instance.postWithRealIp(baseHost + "TaskDetailNew", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends the new address under "ea" alongside the product id "pid".
	 */
	public static void postDbShopEditAddress(long pid, String address, ExtraConfigHandler handler)
	{
		try
		{
			ensureDbmHost();

			JSONObject params = RequestParams2.buildBaseParams();
			params.put("pid", pid);
			params.put("ea", address);
			params.put("vc", RequestParams2.buildSignedParams(params));

			String json = params.toString();
			L.i(dbmHost + "DBShopEditAddress json=" + json);

			instance.postWithRealIp(dbmHost + "DBShopEditAddress", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Places a shop order on the main host rather than the shop host, sending the cid, mobile
	 * number and address through buildPayParams.
	 */
	public static void postShopOrderAdd(long cid, String mobile, String addr, ExtraConfigHandler handler)
	{
		try 
		{
			ensureBaseHost();

			String args = RequestParams2.buildPayParams(cid, mobile, addr);

			L.i(baseHost + "ShopOrderAdd json=" + args);

			instance.postWithRealIp(baseHost + "ShopOrderAdd", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The image list arrives as one string and is sent unchanged under "ps"; its format is set by
	 * the caller.
	 */
	public static void postDbsdImgUpload(long rid, String title, String text, String imgs, ExtraConfigHandler handler)
	{
		try
		{
			ensureDbmHost();

			JSONObject params = RequestParams2.buildBaseParams();
			params.put("rid", rid);
			params.put("title", title);
			params.put("text", text);
			params.put("ps", imgs);
			params.put("vc", RequestParams2.buildSignedParams(params));

			String json = params.toString();
			L.i(dbmHost + "DBSDImgUpLoad2 json=" + json);

			instance.postWithRealIp(dbmHost + "DBSDImgUpLoad2", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Updates an existing address record identified by idx; postAddrAdd sends the same fields
	 * without idx to create one.
	 */
	public static void postAddrUpdate(long idx, String contacts, String idcard, String mobile, String address, long cid, ConfigHandler handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildCardParams(idx, contacts, idcard, mobile, address, cid);

			instance.postWithRealIp(baseHost + "AddrUpdate", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * TaskSyn variant that serialises a whole TaskItem2 via buildTaskParams.
	 */
	public static void postTaskSyncWithTask(TaskItem2 task, ConfigHandler handler)
	{
		try 
		{
			ensureBaseHost();

			String json = RequestParams2.buildTaskParams(task);
			L.i(json);

			instance.postWithRealIp(baseHost + "TaskSyn", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The DecryptedHandler here goes through instance.post, not postWithRealIp, so this request
	 * never takes the ZQB_REAL_IP branch.
	 */
	public static void postStartUpAlarm(DecryptedHandler handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildBaseLogParams();

			instance.post(baseHost + "StartUpAlarm", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends only the signed base fields from buildSignedParams(); the endpoint needs no arguments
	 * from the caller.
	 */
	public static void postUserCredit(ConfigHandler handler)
	{
		try 
		{
			ensureBaseHost();

			String args = RequestParams2.buildSignedParams();

			L.i(args);

			instance.postWithRealIp(baseHost + "UserCredit", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The handler comes first in this signature, unlike most methods here; act and cid are
	 * formatted by buildActionParams.
	 */
	public static void postActLog(ConfigHandler handler, int act, long cid)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildActionParams(act, cid);

			L.w(baseHost + "ActLog  " + args);

			instance.postWithRealIp(baseHost + "ActLog", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * TaskSyn variant carrying event, task, name, item index and repeat count.
	 */
	public static void postTaskSyncFull(ConfigHandler handler, int event, long task, String name, int item, int repeat)
	{
		try
		{
			ensureBaseHost();

			String json = RequestParams2.buildAdParams(event, task, name, item, repeat);
			L.i(json);

			instance.postWithRealIp(baseHost + "TaskSyn", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends device details from buildDeviceParams to Init on the resolved main host;
	 * postInitWithKey sends the same body to a caller-given root.
	 */
	public static void postInit(ContextResponseHandler<UserProfile> handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildDeviceParams();

			L.i(baseHost + " " + args);

			instance.postWithRealIp(baseHost + "Init", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the main root directly. ensureBaseHost only tests for null, so an empty string set
	 * here stays in use, while null makes the next request reload RequestParams2.getHost().
	 */
	public static void setBaseHost(String host)
	{
		baseHost = host;
	}

	/**
	 * TaskSyn variant keyed by a name and an event code.
	 */
	public static void postTaskSyncById(String name, int event, ConfigHandler handler)
	{
		try 
		{
			ensureBaseHost();

			String json = RequestParams2.buildAdClickParams(name, event);
			L.i(json);

			instance.postWithRealIp(baseHost + "TaskSyn", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The path argument is appended to baseHost verbatim, so it must be a bare endpoint name
	 * without a leading separator.
	 */
	public static void postByPath(String path, int cid, ContextResponseHandler<TaskPage> handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildPageParams(cid);

			L.w(baseHost + " " + args);

			instance.postWithRealIp(baseHost + path, buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Shared by the four postMessageType methods, which differ only in cmd (1 to 4) and the
	 * optional third value p.
	 */
	private static void postSendMsg(String e, int cmd, String p, ConfigHandler handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildVerifyParams(e, cmd, p);

			L.w(baseHost + "SendMsg  " + args);

			instance.postWithRealIp(baseHost + "SendMsg", buildDataParams(args), handler);
		}
		catch (JSONException e1)
		{
			// Named e1 because the first parameter already uses the name e.
			e1.printStackTrace();
		}
	}

	/**
	 * ensureDbmHost runs, but the request goes to the caller's url with "testurl" appended
	 * directly, so that url should end with a separator. It uses instance.post, so no real-IP
	 * header branch applies.
	 */
	public static void postTestUrl(String url, AsyncHttpResponseHandler handler)
	{
		try
		{
			ensureDbmHost();

			String args = RequestParams2.buildSignedParams();
			L.i(url + "testurl json=" + args);

			instance.post(url + "testurl", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	// Adds the client's real IP as a header once it is known
	private void postWithRealIp(String apiUrl, RequestParams params, ContextResponseHandler handler)
	{
		// TextUtils.isEmpty covers both null and "", so no header is added until a non-empty
		// address has been stored.
		if(TextUtils.isEmpty(realIp))
		{
			super.post(apiUrl, params, handler);
		}
		else
		{
			HeaderParams headerParams = new HeaderParams();
			headerParams.put("ZQB_REAL_IP", realIp);
			// Calls super.post directly, so requests sent this way skip the "url=" log line in the
			// overriding post below.
			super.post(apiUrl, headerParams, params, handler);
		}
	}

	/**
	 * Posts the removes string to ExpLog; the SilentResponseHandler type fits the parameter
	 * because postWithRealIp accepts a raw ContextResponseHandler.
	 */
	public static void postExpLog(String removes, SilentResponseHandler handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildLogParams(removes);

			instance.postWithRealIp(baseHost + "ExpLog", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends the new nickname under "nick" to the shop host, not the main host.
	 */
	public static void postSetUserNick(String nick, ExtraConfigHandler handler)
	{
		try
		{
			ensureDbmHost();

			JSONObject params = RequestParams2.buildBaseParams();
			params.put("nick", nick);
			params.put("vc", RequestParams2.buildSignedParams(params));

			String json = params.toString();
			L.i(dbmHost + "SetUserNick json=" + json);

			instance.postWithRealIp(dbmHost + "SetUserNick", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Command 1 carries no third value.
	 */
	public static void postMessageType1(String e, ConfigHandler handler)
	{
		postSendMsg(e, 1, null, handler);
	}

	/**
	 * Declared final so the logging wrapper cannot be bypassed by subclasses; only calls that
	 * reach post on the instance produce the "url=" log line.
	 */
	@Override
	public final <T, E> void post(String apiUrl, RequestParams params, ModelHttpResponseHandler<T, E> handler)
	{
		L.i("url=" + apiUrl);
		super.post(apiUrl, params, handler);
	}

	/**
	 * The apiKey parameter shadows the static field of the same name, so the root used is the
	 * argument. ensureBaseHost is not called because baseHost is not read.
	 */
	public static void postInitWithKey(String apiKey, ContextResponseHandler<UserProfile> handler)
	{
		try 
		{
			String args = RequestParams2.buildDeviceParams();

			L.i(apiKey + " " + args);

			instance.postWithRealIp(apiKey + "Init", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static void postRegister(String name, String pass, long idx, ContextResponseHandler<UserProfile> handler)
	{
		try 
		{
			// Runs before ensureBaseHost, so on the very first request the logged host can still
			// be null.
			L.i(baseHost + "Register");

			ensureBaseHost();

			String args = RequestParams2.buildLoginWithIdParams(name, pass, idx);

			instance.postWithRealIp(baseHost + "Register", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Command 3 passes the url as the third value.
	 */
	public static void postMessageType3(String e, String url, ConfigHandler handler)
	{
		postSendMsg(e, 3, url, handler);
	}

	/**
	 * Sends the name and password through buildLoginParams to Login; postRegister adds idx and
	 * uses buildLoginWithIdParams.
	 */
	public static void postLogin(String name, String pass, ContextResponseHandler<UserProfile> handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildLoginParams(name, pass);

			instance.postWithRealIp(baseHost + "Login", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Creates an address record from contact, id-card, mobile, address and cid; the handler
	 * receives a CacheEntry.
	 */
	public static void postAddrAdd(String contacts, String idcard, String mobile, String address, long cid, ContextResponseHandler<CacheEntry> handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildContactParams(contacts, idcard, mobile, address, cid);

			instance.postWithRealIp(baseHost + "AddrAdd", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The isMan and age values are formatted by buildProfileParams together with the name, email,
	 * mobile and nick strings.
	 */
	public static void postUserUpdate(String name, String email, String mobile, String nick, boolean isMan, int age, ConfigHandler handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildProfileParams(name, email, mobile, nick, isMan, age);

			instance.postWithRealIp(baseHost + "UserUpdate", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Posted through instance.post with a plain AsyncHttpResponseHandler, so it does not go
	 * through postWithRealIp.
	 */
	public static void postApkLog(ArrayList<PackageStat> modles, AsyncHttpResponseHandler handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildRecordsParams(modles);

			L.w(baseHost + "ApkLog  " + args);

			instance.post(baseHost + "ApkLog", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends two id lists and an AppInfo to UserQualityFeedBack, all formatted by buildListsParams.
	 */
	public static void postQualityFeedback(ArrayList<String> adids, ArrayList<String> tagids, AppInfo models, ConfigHandler handler)
	{
		try 
		{
			ensureBaseHost();

			String args = RequestParams2.buildListsParams(adids, tagids, models);

			L.i(args);

			instance.postWithRealIp(baseHost + "UserQualityFeedBack", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static void postDbShopUsersCart(ArrayList<BuyOrder> pbl, boolean isall, int paytype, ContextResponseHandler<OrderResult> handler)
	{
		try 
		{
			ensureDbmHost();

			JSONObject params = RequestParams2.buildBaseParams();

			// The list is serialised to JSON text first and then parsed into a JSONArray, so "pbl"
			// nests as a real array instead of a quoted string.
			String pblJson = new JsonBuilder().setup().create().toJson(pbl);
			params.put("pbl", new JSONArray(pblJson));

			// "ub" carries the isall flag and "pt" the pay type.
			params.put("ub", isall);
			params.put("pt", paytype);
			params.put("vc", RequestParams2.buildSignedParams(params));

			String json = params.toString();
			L.i(dbmHost + "DBShopUsersCart json=" + json);

			instance.postWithRealIp(dbmHost + "DBShopUsersCart", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static void postDbShopByClient(boolean success, String txn_id, String outTradeNo, ExtraConfigHandler handler)
	{
		try
		{
			ensureDbmHost();

			JSONObject params = RequestParams2.buildBaseParams();
			// The boolean is sent as 1 for success and 0 otherwise, beside the transaction id "si"
			// and the order number "oid".
			params.put("st", success ? 1 : 0);
			params.put("si", txn_id);
			params.put("oid", outTradeNo);
			params.put("vc", RequestParams2.buildSignedParams(params));

			String json = params.toString();
			L.i(dbmHost + "DBShopByClient json=" + json);

			instance.postWithRealIp(dbmHost + "DBShopByClient", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends an array of ids to GuessAppNotify through buildIdsParams.
	 */
	public static void postGuessAppNotify(long[] ids, ConfigHandler handler)
	{
		try 
		{
			ensureBaseHost();

			String args = RequestParams2.buildIdsParams(ids);

			instance.postWithRealIp(baseHost + "GuessAppNotify", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static void postDbShopIsExpired(BuyOrder[] pbl, ContextResponseHandler<DbInfo> handler)
	{
		try 
		{
			ensureDbmHost();

			JSONObject params = RequestParams2.buildBaseParams();

			// Same array nesting as postDbShopUsersCart, here for a plain array of BuyOrder.
			String pblJson = new JsonBuilder().setup().create().toJson(pbl);
			params.put("pbl", new JSONArray(pblJson));
			params.put("vc", RequestParams2.buildSignedParams(params));

			String json = params.toString();
			L.i(dbmHost + "DBShopIsExpired json=" + json);

			instance.postWithRealIp(dbmHost + "DBShopIsExpired", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds baseHost + "User/Invite" and returns only a URL string; no request is made.
	 */
	public static String inviteUrl()
	{
		ensureBaseHost();

		return baseHost + "User/Invite";
	}

	// Wraps the encrypted JSON payload as the "data" form field
	private static RequestParams buildDataParams(String args)
	{
		RequestParams params = new RequestParams();
		// The encrypted string is the only form field, so the server sees the JSON solely through
		// "data".
		params.put("data", EncryptHelpr.encrypt(args));

		return params;
	}

	public static String interactiveUrl()
	{
		ensureBaseHost();

		return baseHost + "Interactive";
	}

	/**
	 * Unlike the path-style upload URLs, this one passes the user and task ids as query
	 * parameters: PayAppUpLoad?uid={user}&id={tid}.
	 */
	public static String payAppUploadUrl(long tid)
	{
		ensureBaseHost();

		return baseHost + "PayAppUpLoad?uid=" + MyApplication.tools.userId + "&id=" + tid;

	}

	/**
	 * Resolves dbmHost, not baseHost, and builds DBSDImgUpLoad/index/{user}/{rid}.
	 */
	public static String dbsdImgUploadUrl(long rid)
	{
		ensureDbmHost();

		return dbmHost + "DBSDImgUpLoad/index/" + MyApplication.tools.userId +"/" + rid;
	}


	/**
	 * Requests one page of new shop items from the shop host; the body holds the page number from
	 * buildPageOnlyParams.
	 */
	public static void postDbShopNew(int curpage, ContextResponseHandler<ProductPage> handler)
	{
		try
		{
			ensureDbmHost();

			String args = RequestParams2.buildPageOnlyParams(curpage);

			L.i(dbmHost + "DBShopNew json=" + args);

			instance.postWithRealIp(dbmHost + "DBShopNew", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends the record id "rid" plus the signature field to DBShopUserCode.
	 */
	public static void postDbShopUserCode(long rid, ContextResponseHandler<BackgroundDrawable> handler)
	{
		try
		{
			ensureDbmHost();

			JSONObject params = RequestParams2.buildBaseParams();
			params.put("rid", rid);
			params.put("vc", RequestParams2.buildSignedParams(params));

			String json = params.toString();
			L.i(dbmHost + "DBShopUserCode json=" + json);

			instance.postWithRealIp(dbmHost + "DBShopUserCode", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static void postAutoDownload(ContextResponseHandler<Subscription[]> handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildSignedParams();

			instance.postWithRealIp(baseHost + "AutoDownload", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static void postFeedback(String title, String content, ConfigHandler handler)
	{
		try 
		{
			ensureBaseHost();

			String args = RequestParams2.buildFeedbackParams(title, content);

			instance.postWithRealIp(baseHost + "Feedback", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static String noticeUrl()
	{
		ensureBaseHost();

		return baseHost + "Notice";
	}

	/**
	 * Same endpoint and body as postDbShopUsersZjRecord, but for the current user taken from
	 * MyApplication.tools rather than an argument.
	 */
	public static void postDbShopUsersZjRecordCurrent(int curpage, ContextResponseHandler<PageInfo> handler)
	{	
		try
		{
			ensureDbmHost();

			String args = buildUserPageParams(Long.valueOf(MyApplication.tools.userId).longValue(), curpage);

			L.i(dbmHost + "DBShopUsersZJRecord json=" + args);

			instance.postWithRealIp(dbmHost + "DBShopUsersZJRecord", buildDataParams(args), handler);

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds a shop-host URL string only; no request is made.
	 */
	public static String receiveAliUrl()
	{
		ensureDbmHost();

		return dbmHost + "DBReceiveAli";
	}

	/**
	 * Sends one id to DBShopCalculateDetail; the handler receives a BattleInfo.
	 */
	public static void postDbShopCalculateDetail(long id, ContextResponseHandler<BattleInfo> handler)
	{
		try
		{
			ensureDbmHost();

			JSONObject params = RequestParams2.buildBaseParams();
			params.put("id", id);
			params.put("vc", RequestParams2.buildSignedParams(params));

			String json = params.toString();
			L.i(dbmHost + "DBShopCalculateDetail json=" + json);

			instance.postWithRealIp(dbmHost + "DBShopCalculateDetail", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Uses buildSignedParamsQuiet rather than buildSignedParams, as does postUserTaskNew.
	 */
	public static void postUserTask(ContextResponseHandler<TaskItem2[]> handler)
	{
		try 
		{
			ensureBaseHost();

			String args = RequestParams2.buildSignedParamsQuiet();

			instance.postWithRealIp(baseHost + "UserTask", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static String freeTicketUrl()
	{
		ensureBaseHost();

		return baseHost + "User/FreeTicket";
	}

	/**
	 * Only the page "p" is added to the base fields before signing.
	 */
	public static void postDbRechargeRecord(int curpage, ContextResponseHandler<RecordPage> handler)
	{
		try
		{
			ensureDbmHost();

			JSONObject params = RequestParams2.buildBaseParams();
			params.put("p", curpage);
			params.put("vc", RequestParams2.buildSignedParams(params));

			String json = params.toString();
			L.i(dbmHost + "DBRechargeRecord json=" + json);

			instance.postWithRealIp(dbmHost + "DBRechargeRecord", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static String aboutUrl()
	{
		ensureBaseHost();

		return baseHost + "About";
	}

	/**
	 * The body comes from buildLogSignedParams, a different builder from the buildSignedParams
	 * used by most no-argument calls.
	 */
	public static void postGuessApp(ContextResponseHandler<TaskSetList> handler)
	{
		try 
		{
			ensureBaseHost();

			String args = RequestParams2.buildLogSignedParams();

			instance.postWithRealIp(baseHost + "GuessApp", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static void postUserTaskNew(ContextResponseHandler<TaskGroups> handler)
	{
		try 
		{
			ensureBaseHost();

			String args = RequestParams2.buildSignedParamsQuiet();

			instance.postWithRealIp(baseHost + "UserTaskNew", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns the field as it stands without resolving it, so it is null until setBaseHost or some
	 * ensureBaseHost call has run.
	 */
	public static String getBaseHost()
	{
		return baseHost;
	}

	/**
	 * The body is produced by buildAppListParams; the handler receives an array of AppUpdate.
	 */
	public static void postUpdate(ContextResponseHandler<AppUpdate[]> handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildAppListParams();

			instance.postWithRealIp(baseHost + "Update", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds UpUserPhoto/index/{user} on the main root; no request is made.
	 */
	public static String upUserPhotoUrl()
	{
		ensureBaseHost();

		return baseHost + "UpUserPhoto/index/" + MyApplication.tools.userId;
	}

	public static void postUp(ContextResponseHandler<UpgradeInfo> handler)
	{
		try 
		{
			ensureBaseHost();

			String args = RequestParams2.buildSignedParams();

			instance.postWithRealIp(baseHost + "Up", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	private static void ensureBaseHost()
	{
		// Only null triggers a lookup, so once a value is set it is reused for the life of the
		// process unless setBaseHost changes it.
		if (baseHost == null)
		{
			baseHost = RequestParams2.getHost();
		}

		// Logs on every call, not just on the first resolution.
		L.i("host=" + baseHost);
	}

	/**
	 * Posts the output of buildBaseLogParams to PayNotice with a raw handler type.
	 */
	public static void postPayNotice(ContextResponseHandler handler)
	{
		try 
		{
			ensureBaseHost();

			String args = RequestParams2.buildBaseLogParams();

			instance.postWithRealIp(baseHost + "PayNotice", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Posts only the signed base fields to TaskList and logs the body at warning level.
	 */
	public static void postTaskList(ContextResponseHandler<TaskLists> handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildSignedParams();

			L.w(baseHost + "TaskList  " + args);

			instance.postWithRealIp(baseHost + "TaskList", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	private static void ensureDbmHost()
	{
		if (TextUtils.isEmpty(dbmHost))
		{
			// Prefers the first entry of MyApplication.tools.serverUrls; the null and length
			// checks keep an absent or empty list from failing here.
			if ((MyApplication.tools.serverUrls != null) 
					&& (MyApplication.tools.serverUrls.length > 0))
			{
				dbmHost = MyApplication.tools.serverUrls[0];
			}
			else
			{
				// Built-in fallback root used when no server list is available.
				dbmHost = "http://dbm.api.appserver.example/";
			}
		}
	}

	/**
	 * Posts only the signed base fields to ShowUserMoney; the handler receives a ScoreBoard.
	 */
	public static void postShowUserMoney(ContextResponseHandler<ScoreBoard> handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildSignedParams();

			L.w(baseHost + "ShowUserMoney  " + args);

			instance.postWithRealIp(baseHost + "ShowUserMoney", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Overrides the shop root; setting null or empty makes the next ensureDbmHost pick a root
	 * again.
	 */
	public static void setDbmHost(String dbm)
	{
		dbmHost = dbm;
		L.w("dbmHost=" + dbm);
	}

	/**
	 * Posts only the signed base fields to UserQualityList; the handler receives a SearchFilter.
	 */
	public static void postUserQualityList(ContextResponseHandler<SearchFilter> handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildSignedParams();

			L.i(args);

			instance.postWithRealIp(baseHost + "UserQualityList", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Posts only the signed base fields to PayAppListNew; the handler receives an ActivityGroup.
	 */
	public static void postPayAppListNew(ContextResponseHandler<ActivityGroup> handler)
	{
		try 
		{
			ensureBaseHost();

			String args = RequestParams2.buildSignedParams();

			L.i(args);

			instance.postWithRealIp(baseHost + "PayAppListNew", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Posts only the signed base fields to Recommend; the handler receives a Counter.
	 */
	public static void postRecommend(ContextResponseHandler<Counter> handler)
	{
		try 
		{
			ensureBaseHost();

			String args = RequestParams2.buildSignedParams();

			instance.postWithRealIp(baseHost + "Recommend", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Posts only the signed base fields to FeedbackGetOne; the handler receives a QuestionAnswer.
	 */
	public static void postFeedbackGetOne(ContextResponseHandler<QuestionAnswer> handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildSignedParams();

			instance.postWithRealIp(baseHost + "FeedbackGetOne", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Posts only the signed base fields to the shop host's DBShopIndex.
	 */
	public static void postDbShopIndex(ContextResponseHandler<ConfigPayload> handler)
	{
		try
		{
			ensureDbmHost();

			String args = RequestParams2.buildSignedParams();

			L.i(dbmHost + "DBShopIndex json=" + args);

			instance.postWithRealIp(dbmHost + "DBShopIndex", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static String fileRedirectUrl(long idx)
	{
		// Ignores baseHost: the root comes from fixedUrl on a built-in address, then the user and
		// idx are appended.
		return fixedUrl("http://api.appserver.example/Redirect/File2/") + MyApplication.tools.userId + "/" + idx;
	}

	/**
	 * Posts the page number from buildPageOnlyParams to FeedbackGetList.
	 */
	public static void postFeedbackList(int curpage, ContextResponseHandler<QuestionList> handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildPageOnlyParams(curpage);

			instance.postWithRealIp(baseHost + "FeedbackGetList", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The gold argument is sent as the sort key "sort", beside "sid" and page "p".
	 */
	public static void postDbShopTypeIndex(long sid, int curpage, int gold, ContextResponseHandler<ProductPage> handler)
	{
		try 
		{
			ensureDbmHost();

			JSONObject params = RequestParams2.buildBaseParams();
			params.put("sid", sid);
			params.put("p", curpage);
			params.put("sort", gold);
			params.put("vc", RequestParams2.buildSignedParams(params));

			String json = params.toString();
			L.i(dbmHost + "DBShopTypeIndex json=" + json);

			instance.postWithRealIp(dbmHost + "DBShopTypeIndex", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static void postDbShopUsersZjRecord(long userid, int curpage, ContextResponseHandler<ProductPage> handler)
	{
		try
		{
			ensureDbmHost();

			String args = buildUserPageParams(userid, curpage);
			L.i(dbmHost + "DBShopUsersZJRecord json=" + args);

			instance.postWithRealIp(dbmHost + "DBShopUsersZJRecord", buildDataParams(args), handler);

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Posts the order id through buildIdOnlyParams to ShopOrderDetail.
	 */
	public static void postShopOrderDetail(long idx, ContextResponseHandler<OrderProduct> handler)
	{
		try 
		{
			ensureBaseHost();

			String args = RequestParams2.buildIdOnlyParams(idx);

			instance.postWithRealIp(baseHost + "ShopOrderDetail", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static void postSign(ContextResponseHandler<DayRecord> handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildSignedParams();

			instance.postWithRealIp(baseHost + "Sign", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The old and new passwords are formatted by buildPackageChangeParams.
	 */
	public static void postPassUpdate(String old, String pass, ConfigHandler handler)
	{
		try 
		{
			ensureBaseHost();

			String args = RequestParams2.buildPackageChangeParams(old, pass);

			instance.postWithRealIp(baseHost + "PassUpdate", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static void postDbShopRecharge(int gold, int paytype, ContextResponseHandler<OrderResult> handler)
	{
		try
		{
			ensureDbmHost();

			JSONObject params = RequestParams2.buildBaseParams();
			// The gold amount goes under "m" and the pay type under "pt".
			params.put("m", gold);
			params.put("pt", paytype);
			params.put("vc", RequestParams2.buildSignedParams(params));

			String json = params.toString();
			L.i(dbmHost + "DBShopRecharge json=" + json);

			instance.postWithRealIp(dbmHost + "DBShopRecharge", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static String encryptData(String data)
	{
		// Exposes the same encryption step buildDataParams applies, for callers that need the
		// encrypted text itself.
		return EncryptHelpr.encrypt(data);
	}

	/**
	 * Requests one page of shop orders from the main host and logs the plain body first.
	 */
	public static void postShopOrder(int p, ContextResponseHandler<ItemList> handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildPageOnlyParams(p);

			L.i(baseHost + "ShopOrder json=" + args);

			instance.postWithRealIp(baseHost + "ShopOrder", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The type goes under "t" here, unlike the "np" key postDbShopOrderDetail uses.
	 */
	public static void postDbShopUsersRecord(long userid, int type, int curpage, ContextResponseHandler<BuyRecordPage> handler)
	{
		try
		{
			ensureDbmHost();

			JSONObject params = RequestParams2.buildBaseParams();
			params.put("userid", userid);
			params.put("t", type);
			params.put("p", curpage);
			params.put("vc", RequestParams2.buildSignedParams(params));

			String json = params.toString();
			L.i(dbmHost + "DBShopUsersRecord json=" + json);

			instance.postWithRealIp(dbmHost + "DBShopUsersRecord", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Same "id" and "p" keys as postDbShopUserRecord, without its "np" flag.
	 */
	public static void postDbShopGetUser(long userid, int p, ContextResponseHandler<ProductPage> handler)
	{
		try
		{
			ensureDbmHost();

			JSONObject params = RequestParams2.buildBaseParams();
			params.put("id", userid);
			params.put("p", p);
			params.put("vc", RequestParams2.buildSignedParams(params));

			String json = params.toString();
			L.i(dbmHost + "DBShopGetUser json=" + json);

			instance.postWithRealIp(dbmHost + "DBShopGetUser", buildDataParams(json), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reuses buildIdParams, the same builder as postTaskDetail, for PayAppDetail.
	 */
	public static void postPayAppDetail(long idx, ContextResponseHandler<GameDetail> handler)
	{
		try 
		{
			ensureBaseHost();
			String args = RequestParams2.buildIdParams(idx);
			instance.postWithRealIp(baseHost + "PayAppDetail", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Posts only the signed base fields to ExpClear and logs the body at warning level.
	 */
	public static void postExpClear(ConfigHandler handler)
	{
		try 
		{
			ensureBaseHost();
			String args = RequestParams2.buildSignedParams();
			L.w(baseHost + "ExpClear  " + args);
			instance.postWithRealIp(baseHost + "ExpClear", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Posts only the signed base fields to Necessary; the handler receives a TaskInfoList.
	 */
	public static void postNecessary(ContextResponseHandler<TaskInfoList> handler)
	{
		try 
		{
			ensureBaseHost();

			String args = RequestParams2.buildSignedParams();

			instance.postWithRealIp(baseHost + "Necessary", buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends the keyword and event code through buildKeyParams to Search.
	 */
	public static void postSearch(String keyword, int event, ContextResponseHandler<TaskPage> handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildKeyParams(keyword, event);

			instance.postWithRealIp(baseHost + "Search", buildDataParams(args), handler);

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public static void postMessageType2(String e, ConfigHandler handler)
	{
		// Command 2 carries no third value.
		postSendMsg(e, 2, null, handler);
	}

	/**
	 * Like postByPath, the path is appended to baseHost verbatim, but the body holds only the
	 * signed base fields.
	 */
	public static void postAction(String path, ContextResponseHandler<TicketList> handler)
	{
		try
		{
			ensureBaseHost();

			String args = RequestParams2.buildSignedParams();

			instance.postWithRealIp(baseHost + path, buildDataParams(args), handler);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}


	public static void postMessageType4(String e, String path, ConfigHandler handler)
	{
		// Command 4 passes the path as the third value.
		postSendMsg(e, 4, path, handler);
	}

	public static String referrerUrl()
	{
		ensureBaseHost();

		// The path is returned exactly as written, "User/Rreferee"; the server endpoint must match
		// this spelling.
		return baseHost + "User/Rreferee";
	}
}
