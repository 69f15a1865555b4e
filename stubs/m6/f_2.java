// com.google.api.client.http.javanet.NetHttpTransport (obfuscated m6.f_2; the real class is final): working replacement whose requests are answered in-process by the local Drive replacement m6.LocalDrive; nothing goes to the network.
package m6;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.LowLevelHttpRequest;

public class f_2 extends HttpTransport {
    @Override
    protected LowLevelHttpRequest buildRequest(String method, String url) {
        return new LocalDrive.Request(method, url);
    }
}
