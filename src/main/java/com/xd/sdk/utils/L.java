/*
 * Static logging front end over android.util.Log, switched on and off by one shared isDebug flag
 * that starts true and changes only through setMode. The single-argument overloads build a
 * "Class.method" tag from the caller's stack frame through getTag, then hand off to the
 * two-argument forms. The e, i and w forms split messages longer than 1000 characters into
 * consecutive entries, while d and v log them whole.
 */
package com.xd.sdk.utils;

import android.util.Log;

import com.xd.sdk.BaseApplication;

public class L {
    private static boolean isDebug = true;

    /**
     * debug 输出
     */
    public static void d(Object obj) {
        if (!isDebug) {
            return;
        }
        String[] tag = getTag();
        d(tag[0] + "." + tag[1], obj.toString());
    }

    public static void d(String tag, Object message) {
        if (!isDebug) {
            return;
        }
        Log.d(tag, message.toString());
    }

    public static void d(String tag, Object message, Throwable throwable) {
        if (!isDebug) {
            return;
        }
        Log.d(tag, message.toString(), throwable);
    }

    public static void e(String tag, Object message) {
        if (isDebug) {
            String msg = message.toString();
            // A 2500-character message is logged as pieces of 1000, 1000 and 500, in order, all
            // under the same tag.
            while (msg.length() > 1000) {
                Log.e(tag, msg.substring(0, 1000));
                msg = msg.substring(1000);
            }
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, Object message, Throwable throwable) {
        if (isDebug) {
            String msg = message.toString();
            while (msg.length() > 1000) {
                // The throwable is attached to every piece, so its stack trace repeats once per
                // chunk.
                Log.e(tag, msg.substring(0, 1000), throwable);
                msg = msg.substring(1000);
            }
            Log.e(tag, msg, throwable);
        }
    }

    /**
     * Each argument is followed by a space, so ("a", 1) logs "a 1 "; a call such as e(json) with
     * one String lands here, whereas two arguments resolve to e(String, Object).
     */
    public static void e(Object... args) {
        if (!isDebug) {
            return;
        }
        String[] tag = getTag();
        StringBuilder message = new StringBuilder();
        for (Object arg : args) {
            message.append(arg + " ");
        }
        e(tag[0] + "." + tag[1], message.toString());
    }

    public static String[] getTag() {
        if (!isDebug) {
            return new String[] { "", "" };
        }
        // Frame 4 is the code that called a single-argument helper here, counted past the
        // stack-walking frames, getTag and that helper; calling getTag from another depth names
        // the wrong method.
        StackTraceElement st = Thread.currentThread().getStackTrace()[4];
        String[] sv = st.getClassName().split("\\.");
        // Only the last dotted part of the class name is kept, so "com.xd.sdk.Foo" becomes "Foo".
        return new String[] { sv[sv.length - 1], st.getMethodName() };
    }

    public static void i(Object obj) {
        if (!isDebug) {
            return;
        }
        String[] tag = getTag();
        i(tag[0] + "." + tag[1], obj.toString());
    }

    public static void i(String tag, Object message) {
        if (isDebug) {
            String msg = message.toString();
            while (msg.length() > 1000) {
                Log.i(tag, msg.substring(0, 1000));
                msg = msg.substring(1000);
            }
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, Object message, Throwable throwable) {
        if (!isDebug) {
            return;
        }
        String msg = message.toString();
        while (msg.length() > 1000) {
            Log.i(tag, msg.substring(0, 1000), throwable);
            msg = msg.substring(1000);
        }

        Log.i(tag, msg, throwable);
    }

    public static void setMode(boolean debug) {
        isDebug = debug;
    }

    public static void v(Object obj) {
        if (!isDebug) {
            return;
        }
        String[] tag = getTag();
        v(tag[0] + "." + tag[1], obj.toString());
    }

    public static void v(String tag, Object message) {
        if (!isDebug) {
            return;
        }
        Log.v(tag, message.toString());
    }

    public static void v(String tag, Object message, Throwable throwable) {
        if (!isDebug) {
            return;
        }
        Log.v(tag, message.toString(), throwable);
    }

    public static void version() {
        // Logs the version at info level under a fixed tag, and only while debug logging is on.
        i("com.xd.sdk", BaseApplication.VERSION_NAME);
    }

    public static void w(Object obj) {
        if (!isDebug) {
            return;
        }
        String[] tag = getTag();
        w(tag[0] + "." + tag[1], obj.toString());
    }

    public static void w(String tag, Object message) {
        if (isDebug) {
            String msg = message.toString();
            while (msg.length() > 1000) {
                Log.w(tag, msg.substring(0, 1000));
                msg = msg.substring(1000);
            }
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, Object message, Throwable throwable) {
        if (isDebug) {
            String msg = message.toString();
            while (msg.length() > 1000) {
                Log.w(tag, msg.substring(0, 1000), throwable);
                msg = msg.substring(1000);
            }
            Log.w(tag, msg, throwable);
        }
    }

    public static void w(String tag, Throwable throwable) {
        if (isDebug) {
            Log.w(tag, throwable);
        }
    }
}
