package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;

import cn.eltelio.zqb.tools.EncryptHelpr;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.Encript;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Requests of ApiClient against a local endpoint that speaks the app's envelope. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** One endpoint for the class: ApiClient keeps the host it read first. */
    private static HttpServer server;
    private static volatile String received;
    private static volatile boolean refuse;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ApiClientTest::answer);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() throws Exception {
        refuse = false;
        // A new process reads the host setting afresh; other test classes ran in this JVM before.
        java.lang.reflect.Field host = ApiClient.class.getDeclaredField("baseHost");
        host.setAccessible(true);
        host.set(null, null);
        java.lang.reflect.Field prefs = cn.eltelio.zqb.tools.RequestParams2.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit()
                .putString("host", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
    }

    /** Answers FeedbackGetOne with a QuestionAnswer, or refuses it with an ApiResult. */
    private static void answer(HttpExchange exchange) throws java.io.IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String json = EncryptHelpr.decrypt(URLDecoder.decode(form.substring("data=".length()), "UTF-8"));
        received = json;
        int cut = json.lastIndexOf(",\"vc\":\"");
        boolean signed = Encript.md5(json.substring(0, cut) + "}").equals(json.substring(cut + 7, json.length() - 2));
        String reply;
        int status;
        if (signed && !refuse && exchange.getRequestURI().getPath().endsWith("/FeedbackGetOne")) {
            status = 200;
            reply = "{\"qut\":\"问\",\"ans\":\"答\"}";
        } else {
            status = 400;
            reply = signed ? "{\"code\":-5,\"msg\":\"今天已签到\"}" : "{\"code\":-9,\"msg\":\"bad vc\"}";
        }
        byte[] body = EncryptHelpr.encrypt(reply).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void await(Recorder recorder) throws InterruptedException {
        for (int i = 0; i < 500 && !recorder.finished; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no reply", recorder.finished);
    }

    @Test
    public void replyIsDecryptedAndParsedOnMainLooper() throws Exception {
        Recorder recorder = new Recorder(RuntimeEnvironment.getApplication());
        ApiClient.postFeedbackGetOne(recorder);
        await(recorder);
        QuestionAnswer answer = (QuestionAnswer) recorder.data;
        assertEquals("问", answer.questionTitle);
        assertEquals("答", answer.answerText);
        assertEquals(Looper.getMainLooper().getThread(), recorder.thread);
        JSONObject sent = new JSONObject(received);
        assertEquals("Android", sent.getString("os"));
    }

    @Test
    public void refusalReachesFailurePathWithServerMessage() throws Exception {
        refuse = true;
        Recorder recorder = new Recorder(RuntimeEnvironment.getApplication());
        ApiClient.postFeedbackGetOne(recorder);
        await(recorder);
        assertNull(recorder.data);
        assertEquals(-5, recorder.result.code);
        assertEquals("今天已签到", recorder.result.message);
    }

    private static final class Recorder extends ContextResponseHandler<QuestionAnswer> {
        Object data;
        ApiResult result;
        Thread thread;
        boolean finished;

        Recorder(Context context) {
            super(context);
        }

        @Override
        public void handleSuccess(Object value) {
            data = value;
            thread = Thread.currentThread();
        }

        @Override
        public void handleCommonResult(ApiResult value) {
            result = value;
        }

        @Override
        public void onFailure(HttpFailureException t) {
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }
}
