// Stand-in for com.android.internal.http.multipart.StringPart (removed from the Android platform):
// commons-httpclient 3.1's StringPart under the old name.
package com.android.internal.http.multipart;

public class StringPart extends org.apache.commons.httpclient.methods.multipart.StringPart implements Part {

    public StringPart(String name, String value) {
        super(name, value);
    }

}
