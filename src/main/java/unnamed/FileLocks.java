/*
 * Manages exclusive locks on named files kept in one fixed files directory. Both public methods
 * first build the full path, creating the directory and the file if they are missing. isFileLocked
 * probes with a lock that it releases at once. lockFile blocks until it holds the lock and returns
 * it to the caller, who must release it.
 */
package unnamed;

import com.xd.sdk.utils.L;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public final class FileLocks {
    /**
     * Starts as locked, so any failure other than a missing file reports the file as held, and a
     * missing file reports unlocked.
     */
    public static boolean isFileLocked(final String filePath) {
        boolean locked = true;
        FileLock fileLock = null;
        FileOutputStream fos = null;
        final String fullPath = getLockPath(filePath);
        ensureFileExists(fullPath);
        try {
            fos = new FileOutputStream(fullPath);
            final FileChannel channel = fos.getChannel();
            // tryLock returns null when another process holds the lock. It throws
            // OverlappingFileLockException when this JVM already holds it, which lands in the
            // Exception catch. Both cases report locked.
            fileLock = channel.tryLock();
            if (fileLock != null) {
                fileLock.release();
            }
            L.e(fileLock);
            if (fileLock != null) {
                locked = false;
            }
        } catch (final FileNotFoundException e) {
            L.e(e);
            locked = false;
        } catch (final IOException e) {
            L.e(e);
        } catch (final Exception e) {
            L.e(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (final IOException e) {
                    L.e(e);
                }
            }
        }
        return locked;
    }

    public static FileLock lockFile(final String filePath) {
        FileLock fileLock = null;
        final String fullPath = getLockPath(filePath);
        ensureFileExists(fullPath);
        try {
            // The stream is deliberately left open, because closing it closes the channel, which
            // would release the lock at once.
            final FileOutputStream fos = new FileOutputStream(fullPath);
            final FileChannel channel = fos.getChannel();
            fileLock = channel.lock();
            L.e(fileLock);
            return fileLock;
        } catch (final FileNotFoundException e) {
            L.e(e);
        } catch (final IOException e) {
            L.e(e);
        }
        return null;
    }

    private static String getLockPath(final String filePath) {
        final File filesDir = new File("/data/data/" + "cn.eltelio.zqb" + "/files/");
        if (!filesDir.exists()) {
            L.e("files dir not exists");
            filesDir.mkdirs();
        }
        return "/data/data/" + "cn.eltelio.zqb" + "/files/" + filePath;
    }

    private static void ensureFileExists(final String filePath) {
        final File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }
}
