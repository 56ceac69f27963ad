/*
 * Checks that MultipartFileRequest sends a file and a text field as a multipart POST with the
 * token header and passes the reply text to its callback; the backend's request log shows what was
 * sent.
 */
package com.belvovio.propro.util;

import android.content.Context;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.Part;
import com.android.internal.http.multipart.StringPart;
import com.android.volley.toolbox.Volley;
import com.belvovio.propro.Net;
import com.belvovio.propro.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The photo and voice uploads: a multipart POST with the token header, the reply handed on as text. */
@RunWith(RobolectricTestRunner.class)
public class MultipartFileRequestTest {

    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = Backend.start();
    }

    @After
    public void tearDown() {
        // Also cancels the shared Volley queue and clears the notice listeners, so nothing pending
        // leaks into the next test.
        b.stop();
    }

    @Test
    public void postsFilesAndFieldsAsMultipartWithToken() throws Exception {
        b.route("/shared-test/upload", r -> Backend.ok("http://files.example/a.png"));
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("PNGDATA".getBytes(StandardCharsets.US_ASCII));
        }
        // Either callback fills this one-element array, which lambdas can write though it is
        // final, so the wait below also ends on an error.
        final String[] reply = {null};
        Volley.newRequestQueue(context).add(new MultipartFileRequest("http://api.example:8083/shared-test/upload", "tok-staff",
                new Part[]{new FilePart("file", file), new StringPart("type", "2")},
                s -> reply[0] = s, e -> reply[0] = "error " + e));
        Net.until(() -> reply[0] != null);

        assertTrue(reply[0], reply[0].contains("http://files.example/a.png"));
        Backend.Request sent = b.log.get(b.log.size() - 1);
        assertEquals("POST", sent.method);
        assertEquals("tok-staff", sent.header("token"));
        assertTrue(sent.header("Content-Type").startsWith("multipart/form-data; boundary="));
        // ISO-8859-1 maps each byte to one char, so the file bytes survive for the searches below.
        String body = new String(sent.body, StandardCharsets.ISO_8859_1);
        assertTrue(body, body.contains("filename=\"photo.png\"") && body.contains("PNGDATA"));
        // A field's value follows the blank line after its part headers and is closed by the CRLF
        // before the next boundary, hence "\r\n2\r\n".
        assertTrue(body, body.contains("name=\"type\"") && body.contains("\r\n2\r\n"));
    }
}
