// The HTTP transport of the Drive client, in place of com.google.api.client.http.javanet.NetHttpTransport: working replacement whose requests are answered in-process by the local Drive replacement LocalDrive; nothing goes to the network.
package localdrive;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.LowLevelHttpRequest;

public class LocalDriveTransport extends HttpTransport {
    @Override
    protected LowLevelHttpRequest buildRequest(String method, String url) {
        return new LocalDrive.Request(method, url);
    }
}
