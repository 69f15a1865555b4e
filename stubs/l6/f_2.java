// com.google.api.client.http.FileContent (obfuscated l6.f_2; the real class is final): working replacement on AbstractInputStreamContent.
package l6;

import com.google.api.client.http.AbstractInputStreamContent;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class f_2 extends AbstractInputStreamContent {
    public final File file;

    public f_2(File file) {
        super(null);
        this.file = file;
    }

    @Override
    public InputStream getInputStream() throws java.io.IOException {
        return new FileInputStream(file);
    }

    @Override
    public long getLength() {
        return file.length();
    }

    @Override
    public boolean retrySupported() {
        return true;
    }
}
