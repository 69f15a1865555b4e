// The Google Drive v3 server (files.create/update by resumable upload, files.list by name, files.get with alt=media): working replacement that keeps each account's files in a folder on this machine, named by the system property drive.folder (default: <java.io.tmpdir>/drive).
package localdrive;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.LowLevelHttpResponse;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

/**
 * A Drive file with id X and name N is the file {folder}/{account}/X/N. The account is the one the
 * credential (GoogleAccountCredential) names in the Authorization header.
 */
public final class LocalDrive {
    static final JsonFactory JSON = new GsonFactory();
    /** Resumable uploads in progress, by upload_id. */
    static final HashMap<String, Upload> uploads = new HashMap<>();

    static final class Upload {
        java.io.File home;
        String fileId;
        String name;
        boolean idOnly;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    public static java.io.File folder() {
        return new java.io.File(System.getProperty("drive.folder",
                new java.io.File(System.getProperty("java.io.tmpdir"), "drive").getPath()));
    }

    static synchronized Response answer(String method, GenericUrl url, HashMap<String, String> headers, byte[] body) throws IOException {
        String auth = headers.get("authorization");
        // Any bearer string is accepted and used as the account folder name, unlike the real
        // Drive, which checks the OAuth token and answers 401 when it is invalid or expired.
        if (auth == null || !auth.startsWith("Bearer ")) {
            return error(401, "Login Required.");
        }
        java.io.File home = new java.io.File(folder(), auth.substring(7));
        String override = headers.get("x-http-method-override");
        if (override != null) {
            method = override;
        }
        String path = url.getRawPath();
        String uploadId = (String) url.getFirst("upload_id");

        // 1a/2a: start a resumable upload; the answer's Location is where the content goes
        if (path.startsWith("/upload/drive/v3/files") && uploadId == null && ("POST".equals(method) || "PATCH".equals(method))) {
            Upload upload = new Upload();
            upload.home = home;
            if (path.startsWith("/upload/drive/v3/files/")) {
                upload.fileId = path.substring(23);
                java.io.File stored = stored(home, upload.fileId);
                if (stored == null) {
                    return error(404, "File not found: " + upload.fileId + ".");
                }
                upload.name = stored.getName();
            } else {
                File metadata = body.length == 0 ? new File()
                        : JSON.fromInputStream(new ByteArrayInputStream(body), StandardCharsets.UTF_8, File.class);
                upload.name = metadata.getName() == null ? "Untitled" : metadata.getName();
                // Only fields=id is honored here, and only when a new upload starts; the real
                // Drive applies the fields parameter to every request.
                upload.idOnly = "id".equals(url.getFirst("fields"));
            }
            String id = UUID.randomUUID().toString().replace("-", "");
            uploads.put(id, upload);
            return new Response(200, "text/plain", new byte[0],
                    "Location", "https://www.googleapis.com/upload/drive/v3/files?uploadType=resumable&upload_id=" + id);
        }

        // 1b/2b: the content, in one or more chunks; every chunk but the last gets 308
        if (uploadId != null && "PUT".equals(method)) {
            Upload upload = uploads.get(uploadId);
            if (upload == null) {
                return error(404, "Upload not found.");
            }
            upload.data.write(body);
            String range = headers.get("content-range");
            long total = range == null ? upload.data.size() : Long.parseLong(range.substring(range.indexOf('/') + 1));
            if (upload.data.size() < total) {
                return new Response(308, "text/plain", new byte[0], "Range", "bytes=0-" + (upload.data.size() - 1));
            }
            uploads.remove(uploadId);
            java.io.File target;
            if (upload.fileId == null) {
                upload.fileId = UUID.randomUUID().toString().replace("-", "");
                target = new java.io.File(new java.io.File(home, upload.fileId), upload.name);
                target.getParentFile().mkdirs();
            } else {
                target = stored(home, upload.fileId);
                if (target == null) {
                    return error(404, "File not found: " + upload.fileId + ".");
                }
            }
            Files.write(target.toPath(), upload.data.toByteArray());
            return json(200, resource(upload.fileId, upload.name, upload.idOnly));
        }

        // 3: list by q=name='...'
        if ("GET".equals(method) && path.equals("/drive/v3/files")) {
            String q = url.getFirst("q") == null ? "" : ((String) url.getFirst("q")).trim();
            // Only a single name = '...' clause is understood; the real Drive accepts its whole
            // query language (and, or, mimeType, trashed, parents) and would not answer 400 to
            // those.
            if (!q.startsWith("name") || !q.substring(4).trim().startsWith("=")) {
                return error(400, "Invalid Value");
            }
            String quoted = q.substring(q.indexOf('=') + 1).trim();
            if (quoted.length() < 2 || !quoted.startsWith("'") || !quoted.endsWith("'")) {
                return error(400, "Invalid Value");
            }
            String name = quoted.substring(1, quoted.length() - 1).replace("\\'", "'").replace("\\\\", "\\");
            ArrayList<java.io.File> matches = new ArrayList<>();
            java.io.File[] dirs = home.listFiles();
            for (java.io.File dir : dirs == null ? new java.io.File[0] : dirs) {
                java.io.File stored = new java.io.File(dir, name);
                if (stored.isFile()) {
                    matches.add(stored);
                }
            }
            // oldest first, so a caller that keeps the last match keeps the newest
            matches.sort(Comparator.comparingLong(java.io.File::lastModified));
            ArrayList<File> files = new ArrayList<>();
            for (java.io.File stored : matches) {
                files.add(resource(stored.getParentFile().getName(), name, false));
            }
            // Every match comes back in one page, with pageSize and pageToken ignored; the real
            // Drive pages its results and gives a nextPageToken.
            return json(200, new FileList().setKind("drive#fileList").setIncompleteSearch(false).setFiles(files));
        }

        // 4: download with alt=media
        if ("GET".equals(method) && "media".equals(url.getFirst("alt"))
                && (path.startsWith("/drive/v3/files/") || path.startsWith("/download/drive/v3/files/"))) {
            String id = path.substring(path.lastIndexOf('/') + 1);
            java.io.File stored = stored(home, id);
            if (stored == null) {
                return error(404, "File not found: " + id + ".");
            }
            // Content is always typed application/octet-stream here, while the real Drive answers
            // with the file's stored MIME type.
            return new Response(200, "application/octet-stream", Files.readAllBytes(stored.toPath()));
        }
        return error(400, "Request not supported by the local Drive: " + method + " " + path);
    }

    /** The content file of the Drive file with this id, or null. */
    static java.io.File stored(java.io.File home, String id) {
        java.io.File[] files = new java.io.File(home, id).listFiles();
        return files == null || files.length == 0 ? null : files[0];
    }

    static File resource(String id, String name, boolean idOnly) {
        File file = new File().setId(id);
        return idOnly ? file : file.setKind("drive#file").setName(name);
    }

    static Response json(int status, Object content) throws IOException {
        return new Response(status, "application/json; charset=UTF-8", JSON.toByteArray(content));
    }

    static Response error(int status, String message) throws IOException {
        String text = "{\"error\":{\"code\":" + status + ",\"message\":" + JSON.toString(message) + "}}";
        return new Response(status, "application/json; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static final class Request extends LowLevelHttpRequest {
        final String method;
        final String url;
        final HashMap<String, String> headers = new HashMap<>();

        Request(String method, String url) {
            this.method = method;
            this.url = url;
        }

        @Override
        public void addHeader(String name, String value) {
            headers.put(name.toLowerCase(Locale.ROOT), value);
        }

        @Override
        public LowLevelHttpResponse execute() throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (getStreamingContent() != null) {
                getStreamingContent().writeTo(out);
            }
            byte[] body = out.toByteArray();
            if ("gzip".equals(getContentEncoding()) && body.length > 0) {
                InputStream in = new GZIPInputStream(new ByteArrayInputStream(body));
                out.reset();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                body = out.toByteArray();
            }
            return answer(method, new GenericUrl(url), headers, body);
        }
    }

    static final class Response extends LowLevelHttpResponse {
        final int status;
        final String type;
        final byte[] body;
        final String[] headers;

        Response(int status, String type, byte[] body, String... headers) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.headers = headers;
        }

        @Override
        public InputStream getContent() {
            return new ByteArrayInputStream(body);
        }

        @Override
        public String getContentEncoding() {
            return null;
        }

        @Override
        public long getContentLength() {
            return body.length;
        }

        @Override
        public String getContentType() {
            return type;
        }

        @Override
        public String getStatusLine() {
            return "HTTP/1.1 " + status;
        }

        @Override
        public int getStatusCode() {
            return status;
        }

        @Override
        public String getReasonPhrase() {
            return null;
        }

        @Override
        public int getHeaderCount() {
            return headers.length / 2;
        }

        @Override
        public String getHeaderName(int index) {
            return headers[2 * index];
        }

        @Override
        public String getHeaderValue(int index) {
            return headers[2 * index + 1];
        }
    }
}
