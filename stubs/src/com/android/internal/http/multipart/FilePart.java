// Stand-in for com.android.internal.http.multipart.FilePart (removed from the Android platform):
// commons-httpclient 3.1's FilePart under the old name.
package com.android.internal.http.multipart;

import java.io.File;
import java.io.FileNotFoundException;

public class FilePart extends org.apache.commons.httpclient.methods.multipart.FilePart implements Part {

    public FilePart(String name, File file) throws FileNotFoundException {
        super(name, file);
    }

}
