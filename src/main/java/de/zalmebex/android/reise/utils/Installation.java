/*
 * Gives the app installation a stable identifier. On the first call a random UUID is written to a
 * file in the app's private files directory. Every later call, in this process or after a restart,
 * reads that file, and the value is cached in a static field.
 */
package de.zalmebex.android.reise.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public final class Installation {
    private static final String INSTALLATION = "INSTALLATION";
    private static String sID = null;

    private Installation() {
    }

    /**
     * Synchronized so that two threads making the first call cannot both find the file missing and
     * write different ids. Any failure is rethrown unchecked and leaves the cache null, so the
     * next call tries again.
     */
    public synchronized static String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists())
                    writeInstallationFile(installation);
                sID = readInstallationFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile installationFile = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) installationFile.length()];

        // by ignoring exception we accept partial read
        try {
            installationFile.readFully(bytes);
        } catch (IOException e) {
            // do nothing
        } finally {
            installationFile.close();
        }
        return new String(bytes, "UTF-8");
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        try {
            out.write(id.getBytes("UTF-8"));
        } catch (IOException e) {
            // remove the incomplete file so the next call writes it again
            installation.delete();
            throw e;
        } finally {
            out.close();
        }
    }
}
