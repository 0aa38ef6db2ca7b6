/*
 * Bridges Java code to a native library loaded when the class initializes, declaring its native
 * entry points and adding Java helpers around them. encriptTxt passes UTF-8 bytes to the native
 * side and Base64-encodes what comes back, and computeHMAC produces a Base64 HMAC-SHA1 tag.
 * getAppMD5Signatures reads the app's first signing certificate from PackageManager and hands its
 * bytes to getInfoFromBytes, which formats a colon-separated MD5 fingerprint through
 * bytesToString.
 */
package com.jalrora.signverification;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class JNIHelper {
    // Used to load the 'native-lib' library on application startup.
    static {
        // Runs once when the class is first used; if the library cannot be loaded, the class fails
        // to initialize and none of the native methods below can be reached.
        System.loadLibrary("native-lib");
    }
   public static native String stringFromJNI();
   public static native String Hide(String code);
   public  static  native String UnHide(String data);
    private native byte[] bytesFromJNI();

    private native byte[] encriptTxtFromJNI(byte[] input);

    private native byte[] testGetTxtFromJNI(byte[] input);

    public native String GetServiceData(int vertiNum);

    public native String initOAuthentication(String input, byte[] encodedBytes, String packageName);

    public String computeHMAC(String input, String macKey) throws InvalidKeyException, NoSuchAlgorithmException {

        Mac mac = Mac.getInstance("HmacSHA1");

        // Key and message bytes both come from getBytes() with no charset, so they follow the
        // platform default encoding, which is UTF-8 on Android.
        SecretKeySpec secretKey = new SecretKeySpec(macKey.getBytes(), mac.getAlgorithm());
        mac.init(secretKey);

        byte[] digest = mac.doFinal(input.getBytes());
        String sb = new String(Base64.encode(digest, Base64.NO_WRAP));
        // A SHA-1 tag is 20 bytes, which Base64 encodes as 28 characters with one '=' of padding;
        // that padding becomes '$', so every result is 28 characters ending in '$'.
        return sb.replace("=", "$");
    }

    public String encriptTxt(String input) {
        String result = "";
        try {
            byte[] pass = encriptTxtFromJNI(input.getBytes("UTF-8"));
            if (pass != null) {
                // Base64.DEFAULT breaks output into lines of 76 characters and ends it with a
                // newline, so the next line strips every CR and LF to leave a single-line string.
                result = new String(Base64.encode(pass, Base64.DEFAULT));
                result = result.replaceAll("(\\r|\\n)", "");
            } else {
                // A null from the native call is reported as this fixed text instead of an encoded
                // value; an exception anywhere in the try leaves result as the empty string.
                result = "not Trusted App";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String generateNones(String deviceId) {
        UUID uuid = UUID.randomUUID();
        // Returns a random version-4 UUID in its 36-character hyphenated form of 8-4-4-4-12 hex
        // digits.
        return uuid.toString();
    }

    public String getAppMD5Signatures(Context context) {
        PackageInfo packageInfo = null;
        try {
            // A lookup failure is only logged, leaving packageInfo null so the method returns
            // null.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        if (packageInfo != null) {
            Signature[] signatures = packageInfo.signatures;
            if (signatures.length > 0) {
                // Only the first signature is fingerprinted, even when the package lists several.
                Signature signature = signatures[0];
                return getInfoFromBytes(signature.toByteArray());
            }
        }
        return null;
    }

    private String getInfoFromBytes(byte[] rawCert) {
        // Returns the literal text "null", not a null reference.
        if (rawCert == null)
            return "null";
        ByteArrayInputStream is = new ByteArrayInputStream(rawCert);
        X509Certificate cert = null;
        StringBuilder result = new StringBuilder();
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            // Parsing checks the bytes as X.509; if it throws CertificateException, the catch
            // below skips the digest and the method returns an empty string.
            cert = (X509Certificate) cf.generateCertificate(is);
            try {
                MessageDigest sha1 = MessageDigest.getInstance("MD5");
                // The digest covers the raw encoded certificate bytes, giving 16 bytes that format
                // as 47 characters (16 hex pairs and 15 colons), so the result reads "MD5: " plus
                // that text, a newline, and the extra newline appended below.
                sha1.update(rawCert);
                byte[] mD5Encode = sha1.digest();
                result.append("MD5: ").append(bytesToString(mD5Encode)).append("\n");
                sha1.reset();

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            result.append("\n");
        } catch (CertificateException e) {
        }
        return result.toString();
    }

    private String bytesToString(byte[] bytes) {
        StringBuilder ms = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF widens the signed byte to 0..255, so byte -1 prints as ff rather
            // than ffffffff; single-digit values get a leading zero, so 10 prints as 0a.
            if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
                ms.append("0").append(Integer.toHexString(0xFF & bytes[i]));
            } else {
                ms.append(Integer.toHexString(0xFF & bytes[i]));
            }
            // A colon goes after every pair except the last, so {1, 171} gives 01:ab and an empty
            // array gives an empty string.
            if ((bytes.length - 1) != i) {
                ms.append(":");
            }
        }
        return ms.toString();
    }
}
