package unnamed;

/**
 * The folder where downloaded images are kept on disk.
 */
public final class ImageDiskCache {
    static String cacheDir;

    public static void setCacheDir(String dir) {
        cacheDir = dir;
    }
}
