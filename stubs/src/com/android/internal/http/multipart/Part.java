// Stand-in for com.android.internal.http.multipart.Part (removed from the Android platform). Hands on to
// commons-httpclient 3.1's org.apache.commons.httpclient.methods.multipart.Part: FilePart and StringPart here
// are those classes, so the static helpers pass the parts straight on.
package com.android.internal.http.multipart;

import java.io.IOException;
import java.io.OutputStream;

public interface Part {

    String getName();

    String getContentType();

    String getCharSet();

    String getTransferEncoding();

    boolean isRepeatable();

    void send(OutputStream out) throws IOException;

    long length() throws IOException;

    static String getBoundary() {
        return org.apache.commons.httpclient.methods.multipart.Part.getBoundary();
    }

    static void sendParts(OutputStream out, Part[] parts) throws IOException {
        org.apache.commons.httpclient.methods.multipart.Part.sendParts(out, toCommons(parts));
    }

    static void sendParts(OutputStream out, Part[] parts, byte[] partBoundary) throws IOException {
        org.apache.commons.httpclient.methods.multipart.Part.sendParts(out, toCommons(parts), partBoundary);
    }

    static long getLengthOfParts(Part[] parts) throws IOException {
        return org.apache.commons.httpclient.methods.multipart.Part.getLengthOfParts(toCommons(parts));
    }

    static long getLengthOfParts(Part[] parts, byte[] partBoundary) throws IOException {
        return org.apache.commons.httpclient.methods.multipart.Part.getLengthOfParts(toCommons(parts), partBoundary);
    }

    /**
     * Unlike the platform's abstract Part class, which accepted any subclass, this cast takes only
     * elements that are also commons-httpclient parts, such as FilePart and StringPart here; any
     * other implementation throws ClassCastException.
     */
    static org.apache.commons.httpclient.methods.multipart.Part[] toCommons(Part[] parts) {
        if (parts == null) {
            throw new IllegalArgumentException("Parts may not be null");
        }
        org.apache.commons.httpclient.methods.multipart.Part[] result =
                new org.apache.commons.httpclient.methods.multipart.Part[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = (org.apache.commons.httpclient.methods.multipart.Part) parts[i];
        }
        return result;
    }
}
