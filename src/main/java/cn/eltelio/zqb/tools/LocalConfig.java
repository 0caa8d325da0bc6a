package cn.eltelio.zqb.tools;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;

import com.xd.sdk.utils.FileUtils;
import com.xd.sdk.utils.JsonUtils;
import com.xd.sdk.utils.L;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import unnamed.JsonKey;

public class LocalConfig {

    @JsonKey(name = "h")
    public String[] hosts;
    @JsonKey(name = "e")
    public String environment;
    @JsonKey(name = "s")
    public String signature;
    @JsonKey(name = "m")
    public String mode;
    @JsonKey(name = "u")
    public String url;

    public static LocalConfig load(final Context context) {
        if (context == null) {
            return null;
        }
        LocalConfig localConfig;
        final File configFile = getConfigFile(context);
        L.w("file : " + configFile.getAbsolutePath());
        if (configFile.exists()) {
            try {
                final FileInputStream fis = new FileInputStream(configFile);
                final DataInputStream dis = new DataInputStream(fis);
                // the stored config follows a length-prefixed padding block
                dis.skip(dis.readInt());
                final String json = dis.readUTF();
                L.w("LocalConfig json = " + json);
                dis.close();
                if (json == null) {
                    return null;
                }
                localConfig = JsonUtils.getJson(EncryptHelpr.decrypt(json, "D3Ed@$(1"), LocalConfig.class);
                return localConfig;
            } catch (final Exception ex) {
                ex.printStackTrace();
                configFile.delete();
            }
        }
        return null;
    }

    public static void save(final Context context, final LocalConfig lc) {
        final File lcFile = getConfigFile(context);
        L.i(" lc : " + lc.toString());
        try {
            if (!lcFile.exists() || lcFile.delete()) {
                if (lcFile.createNewFile()) {
                    final Resources resources = context.getResources();
                    final InputStream inputStream = resources.openRawResource(2130837571);
                    final DataInputStream dataInputStream = new DataInputStream(inputStream);
                    final int len = dataInputStream.available();
                    L.i("len=" + len);
                    final byte[] src = new byte[len];
                    dataInputStream.readFully(src);
                    final FileOutputStream fos = new FileOutputStream(lcFile);
                    final DataOutputStream dos = new DataOutputStream(fos);
                    dos.writeInt(len);
                    dos.write(src);
                    dos.writeUTF(EncryptHelpr.encrypt(lc.toString(), "D3Ed@$(1"));
                    dos.write(src);
                    dos.close();
                    fos.close();
                    dataInputStream.close();
                }
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    private static File getConfigFile(final Context context) {
        File lcFile;
        if (FileUtils.hasExternalStorage()) {
            final File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            lcFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/yj.dat");
        } else {
            lcFile = new File(context.getFilesDir().getAbsolutePath() + "close_press.png");
        }
        return lcFile;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
