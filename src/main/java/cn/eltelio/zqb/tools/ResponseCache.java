package cn.eltelio.zqb.tools;

import com.xd.sdk.utils.JsonUtils;

import java.util.HashMap;

import unnamed.MediaItem;

/**
 * Task-detail replies kept by task id, as they came from the server (still encrypted), so a
 * detail page opens again without a request. Cleared at each start and per task once its state
 * changes.
 */
public final class ResponseCache {
    private static final HashMap<Long, String> entries = new HashMap<Long, String>();

    public static synchronized void save(long taskId, String rawResponse) {
        entries.put(taskId, rawResponse);
    }

    public static synchronized boolean hasEntry(long taskId) {
        return entries.containsKey(taskId);
    }

    public static synchronized MediaItem read(long taskId) {
        String raw = entries.get(taskId);
        return raw == null ? null : JsonUtils.getJson(EncryptHelpr.decrypt(raw), MediaItem.class);
    }

    public static synchronized void delete(long taskId) {
        entries.remove(taskId);
    }

    public static synchronized void clearAll() {
        entries.clear();
    }
}
