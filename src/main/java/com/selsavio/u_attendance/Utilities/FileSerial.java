/*
 * Derives a device identifier string. It asks MediaDrm for a device-unique id under four scheme
 * UUIDs in a fixed order and hashes the first one that works. If none works, it falls back to the
 * telephony device id and then to Settings.Secure.ANDROID_ID. Both fallbacks read
 * App.applicationContext, which must be set before the call.
 */
package com.selsavio.u_attendance.Utilities;

import android.content.Context;
import android.media.MediaDrm;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.selsavio.u_attendance.Application.App;

import java.security.MessageDigest;
import java.util.UUID;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class FileSerial {

    public static String getSerialNumber() {
        // Each UUID is handed to MediaDrm as a scheme id; a scheme the device lacks makes
        // getDrmDeviceId return null, and the next UUID is tried.
        UUID ANDROID_ID = new UUID(-1301668207276963122L, -6645017420763422227L);
        UUID ADOBE_ID = new UUID(1186680826959645954L, -5988876978535335093L);
        UUID Google_ID = new UUID(-2129748144642739255L, 8654423357094679310L);
        UUID Samsung_ID = new UUID(-7348484286925749626L, -6083546864340672619L);

        String m_szLongID = getDrmDeviceId(ANDROID_ID);

        if (m_szLongID == null)
            m_szLongID = getDrmDeviceId(ADOBE_ID);
        if (m_szLongID == null)
            m_szLongID = getDrmDeviceId(Google_ID);
        if (m_szLongID == null)
            m_szLongID = getDrmDeviceId(Samsung_ID);

        if (m_szLongID == null) {

            String serialNumber = null;

            // A SecurityException thrown by getDeviceId is logged, and ANDROID_ID is used instead.
            try {
                TelephonyManager tm = (TelephonyManager) App.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    serialNumber = tm.getDeviceId();
                }
            } catch (SecurityException ex) {
                Log.d("SerialNumber", ex.getMessage());
            }
            if (serialNumber == null || serialNumber.length() == 0) {
                serialNumber = Settings.Secure.getString(App.applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            // The fallback value is returned unhashed, unlike the DRM branch, so its format
            // differs from the 32-character hex result.
            m_szLongID = serialNumber;
        }

        return m_szLongID;
    }


    // return null if Device ID is not working !
    public static String getDrmDeviceId(UUID uuid) {
        try {
            MediaDrm mediaDrm = new MediaDrm(uuid);
            byte[] drmDeviceIdBytes = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // Using MD5 to shorten the input
            digest.update(drmDeviceIdBytes);
            final byte[] shaDrm = digest.digest();
            String deviceId = new String(Hex.encodeHex(DigestUtils.md5(shaDrm)));
            return deviceId;
        } catch (Exception e) {
            return null;
        }
    }

}
