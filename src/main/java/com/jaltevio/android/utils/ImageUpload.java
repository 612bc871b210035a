/*
 * Posts form fields and local files to a URL as one multipart/form-data request and reduces the
 * outcome to an int. Text parts are written first, then each file's header and raw bytes, then the
 * closing boundary. The status is read only after the body is flushed and closed. A 200 reply is
 * parsed as JSON, and its "result" field decides between 0 and 1.
 */
package com.jaltevio.android.utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ImageUpload {

    /**
     * multipart/form-data POST of text fields and files (local paths). Returns 0 when the server
     * answers HTTP 200 with result "0", the HTTP code on other statuses, else -1.
     */
    public static int formUpload(String urlStr, Map<String, String> textMap, Map<String, String> fileMap) {
        // The boundary changes with the clock. It must not occur inside any part, because the
        // server splits the body on it.
        String boundary = "----upload" + System.currentTimeMillis();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urlStr).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (textMap != null) {
                for (Map.Entry<String, String> e : textMap.entrySet()) {
                    String part = "--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                            + e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n";
                    out.write(part.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (fileMap != null) {
                for (Map.Entry<String, String> e : fileMap.entrySet()) {
                    File file = new File(e.getValue());
                    // The content type is guessed from the file extension, e.g. "a.png" gives
                    // image/png; unknown extensions fall back to application/octet-stream.
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    String part = "--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                            + e.getKey() + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                            + (type != null ? type : "application/octet-stream") + "\r\n\r\n";
                    out.write(part.getBytes(StandardCharsets.UTF_8));
                    InputStream in = new FileInputStream(file);
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    // Each part's data must end with CRLF before the next boundary line.
                    out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
            }
            // Closing delimiter: the boundary followed by "--" tells the server that no parts
            // follow.
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            out.close();
            // Reading the response code sends the request. A non-200 status such as 500 is
            // returned as is, without reading the body.
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return code;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
            in.close();
            String result = new JSONObject(body.toString("UTF-8")).optString("result");
            // Any other result, including a missing field, yields 1. Malformed JSON throws and
            // ends in -1 below.
            return "0".equals(result) ? 0 : 1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
