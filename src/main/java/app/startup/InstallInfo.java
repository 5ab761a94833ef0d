/*
 * Supplier with two variants bound to FlightAppSettings. Variant 0 formats the stored install
 * time, or the current time if none is stored, as a yyyy-MM-dd string. Any other variant returns
 * the ID saved in the INSTALLATION file under the app's files directory, or a new one from
 * createInstallId(false) when none can be read.
 */
package app.startup;

import android.content.Context;

import app.locale.DbUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class InstallInfo extends Lambda implements Function0 {

  public final int variant;

  public final FlightAppSettings settings;

  public InstallInfo(FlightAppSettings settings, int variant) { super(0); this.variant = variant; this.settings = settings; }

  @Override
  public final Object invoke() {
    switch (variant) {
      case 0: {
        Long installTimeMillis = settings.installTimeMillis;
        long timestamp;
        if (installTimeMillis != null) {
          timestamp = installTimeMillis;
        }
        else {
          Date date = new Date();
          timestamp = date.getTime();
        }
        // Locale.US keeps the digits ASCII, while the default time zone decides the day, so 0L
        // formats as 1970-01-01 only where the UTC offset is not negative.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date dateFromTimestamp = new Date(timestamp);
        return simpleDateFormat.format(dateFromTimestamp);
      }
      default: {
        Context storageContext = settings.context;
        String installId = null;
        // Holding the DbUtil.class lock keeps this read from overlapping any other block
        // synchronized on that class. The fallback call below runs after the lock is released.
        synchronized (DbUtil.class) {
          File installFile = new File(storageContext.getFilesDir(), "INSTALLATION");
          try {
            String content = null;
            try (RandomAccessFile file = new RandomAccessFile(installFile,"r")) {
              if (file.length() != 0L) {
                byte[] bytes = new byte[(int) file.length()];
                file.readFully(bytes);
                content = new String(bytes, StandardCharsets.UTF_8);
              }
            }
            installId = content;
          } catch (IOException ignored) { }
        }
        if (installId != null) {
          return installId;
        }
        // Missing, empty or unreadable file: a new id is created
        return FlightAppSettings.createInstallId(false);
      }
    }
  }
}
