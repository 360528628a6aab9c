// Files through MainActivity: the PDF preview, saveFile through the document picker, and the
// user CA certificates.
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.hermesagent.hermes_android.MainActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilesJobsTest {
    /**
     * Every channel shares this prefix; call appends a suffix such as files, attachment_pdf or
     * user_ca.
     */
    static final String APP = "com.hermesagent.hermes_android/";
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    List<?> call(String channel, String method, Object args) throws Exception {
        return Dart.call(activity, APP + channel, method, args);
    }

    @Test
    public void pdfPreviewOpensRendersAndCloses() throws Exception {
        // Reads a one-page PDF from the test resources, with the path relative to the directory
        // the tests run in.
        byte[] pdf = Files.readAllBytes(new File("src/test/resources/one-page.pdf").toPath());
        // open answers a map with the id of the open document and its page count.
        Map<?, ?> opened = (Map<?, ?>) call("attachment_pdf", "open", Dart.map("bytes", pdf)).get(0);
        assertEquals(1, opened.get("pageCount"));
        Object id = opened.get("id");
        // Renders page 0 into a box of at most 100 by 100. The expected 100 by 50 shows the page
        // is scaled to the box width and keeps its aspect ratio.
        Map<?, ?> page = (Map<?, ?>) call("attachment_pdf", "render", Dart.map("id", id, "page", 0, "maxWidth", 100, "maxHeight", 100)).get(0);
        assertEquals(Arrays.asList(100, 50), Arrays.asList(page.get("width"), page.get("height")));
        byte[] png = (byte[]) page.get("bytes");
        // A PNG file starts with one signature byte followed by the ASCII letters PNG, so bytes 1
        // to 3 are compared.
        assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
        // Page 1 lies past the end of a one-page document, so render replies with the pdf_error
        // code.
        assertEquals("pdf_error", call("attachment_pdf", "render", Dart.map("id", id, "page", 1, "maxWidth", 100, "maxHeight", 100)).get(0));
        assertEquals(Arrays.asList((Object) null), call("attachment_pdf", "close", Dart.map("id", id)));
        // After close, the id no longer names an open document, so rendering it fails with the
        // same code.
        assertEquals("pdf_error", call("attachment_pdf", "render", Dart.map("id", id, "page", 0, "maxWidth", 100, "maxHeight", 100)).get(0));
        // Bytes that are not a PDF fail to open with the same error code.
        assertEquals("pdf_error", call("attachment_pdf", "open", Dart.map("bytes", "nope!".getBytes(StandardCharsets.US_ASCII))).get(0));
    }

    @Test
    public void saveFileCopiesACacheFileToThePickedDocument() throws Exception {
        // The source file sits in the app's cache directory. A path outside it, such as the system
        // hosts file, is refused as invalid_source.
        File source = new File(activity.getCacheDir(), "report.txt");
        Files.write(source.toPath(), "report".getBytes(StandardCharsets.UTF_8));
        assertEquals("invalid_source", call("files", "saveFile", Dart.map("path", "/etc/hosts")).get(0));
        Object[] first = new Object[1];
        // Starts a save without waiting for its reply, which only comes after the picker result.
        activity.messenger.handleMessageFromDart(APP + "files", new MethodCall("saveFile", Dart.map("path", source.getPath(), "filename", "report.txt", "mimeType", "text/plain")), reply -> first[0] = reply);
        // While that save waits on the document picker, a second saveFile is refused as busy.
        assertEquals("busy", call("files", "saveFile", Dart.map("path", source.getPath())).get(0));
        // The first save launched the picker for a result and suggests the requested file name as
        // its title.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("report.txt", picker.getStringExtra(Intent.EXTRA_TITLE));
        File target = new File(activity.getFilesDir(), "saved.txt");
        // Answers the picker as if the user chose a file in the app's files directory.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(target)));
        // Polls for up to 300 rounds of about 10 ms, idling the main looper so the copy can finish
        // and reply.
        for (int i = 0; i < 300 && first[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The save replies with the chosen URI as a string, and the target file now holds the
        // source bytes.
        assertEquals(Arrays.asList(Uri.fromFile(target).toString()), first[0]);
        assertEquals("report", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void userCaCertificatesAreTheUserInstalledOnesOfTheStore() throws Exception {
        // Installs the device keystores, then adds a user certificate read from a PEM file.
        DeviceKeystores.install();
        byte[] pem = Files.readAllBytes(new File("run/user-ca.pem").toPath());
        DeviceKeystores.installUserCertificate(pem);
        Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(pem));
        KeyStore store = KeyStore.getInstance("AndroidCAStore");
        store.load(null);
        // Adds the same certificate under a system alias. The answer must still hold exactly one
        // entry, the user one, as its encoded bytes.
        store.setCertificateEntry("system:ca.0", certificate);
        List<?> certificates = (List<?>) call("user_ca", "getUserCaCertificates", null).get(0);
        assertEquals(1, certificates.size());
        assertArrayEquals(certificate.getEncoded(), (byte[]) certificates.get(0));
        // A method the channel does not handle gets no reply list.
        assertEquals(null, call("user_ca", "other", null));
    }
}
