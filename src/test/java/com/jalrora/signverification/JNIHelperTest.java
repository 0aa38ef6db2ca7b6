/*
 * Robolectric tests for JNIHelper's outputs: the HMAC string format, per-call UUID nonces, the MD5
 * fingerprint of the app's first signing certificate, and the text encriptTxt returns. The
 * signature test edits the package info held by Robolectric's package manager. It produces a real
 * certificate with the JDK keytool in a temporary folder that the TemporaryFolder rule deletes
 * after each test.
 */
package com.jalrora.signverification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JNIHelperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit builds a new test instance per method, so each test gets a fresh helper.
     */
    private final JNIHelper helper = new JNIHelper();

    @Test
    public void computeHmacGivesBase64HmacSha1WithDollarForPadding() throws Exception {
        // RFC 2202 test case 2: digest effcdf6ae5eb2fa2d27416d5f184df9c259a7c79, Base64 from openssl.
        assertEquals("7/zfauXrL6LSdBbV8YTfnCWafHk$",
                helper.computeHMAC("what do ya want for nothing?", "Jefe"));
    }

    @Test
    public void generateNonesGivesANewUuidOnEachCall() {
        String first = helper.generateNones("device");
        String second = helper.generateNones("device");
        // Round-tripping through UUID.fromString checks the canonical lowercase 36-character form,
        // which fromString alone would not require.
        assertEquals(first, UUID.fromString(first).toString());
        assertEquals(second, UUID.fromString(second).toString());
        // Two calls with the same argument must differ, so the argument alone does not fix the
        // nonce.
        assertNotEquals(first, second);
    }

    @Test
    public void getAppMd5SignaturesHashesTheFirstCertificateOrGivesNullWithoutOne() throws Exception {
        byte[] der = makeCertificate();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info =
                shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());

        // The second entry shows that only the first signature is hashed.
        info.signatures = new Signature[]{new Signature(der), new Signature(new byte[]{1, 2, 3})};
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(der)) {
            // Two lowercase hex digits per byte with colons between and none in front; 16 MD5
            // bytes give 32 digits plus 15 colons, 47 characters.
            hex.append(hex.length() == 0 ? "" : ":").append(String.format("%02x", b));
        }
        assertEquals("MD5: " + hex + "\n\n", helper.getAppMD5Signatures(app));

        // With no signatures at all the helper gives null.
        info.signatures = new Signature[0];
        assertNull(helper.getAppMD5Signatures(app));
    }

    @Test
    public void encriptTxtReportsAnUntrustedAppWhenTheNativeSideRefuses() {
        assertEquals("not Trusted App", helper.encriptTxt("anything"));
    }

    /** A self-signed certificate made by the JDK's keytool, in DER form. */
    private byte[] makeCertificate() throws Exception {
        // Takes keytool from the JVM running the test, so no separate tool install is needed.
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        File store = new File(tmp.getRoot(), "test.p12");
        File cert = new File(tmp.getRoot(), "test.der");
        // A one-day validity is enough, since only the DER bytes are hashed.
        run(keytool, "-genkeypair", "-alias", "test", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=Test", "-validity", "1", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "password", "-keypass", "password");
        run(keytool, "-exportcert", "-alias", "test", "-keystore", store.getPath(),
                "-storepass", "password", "-file", cert.getPath());
        return Files.readAllBytes(cert.toPath());
    }

    private static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the child from blocking on a full pipe, and that
        // output becomes the failure message if the exit code is not 0.
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(output, 0, process.waitFor());
    }
}
