/*
 * Builds a form-encoded body from the name/value pairs and writes it to the given URL with the
 * given method. It then reads the whole reply and parses it as a single JSON object. Any exception
 * is logged and gives an empty JSONObject, so a caller never has to check for null. That covers a
 * refused connection, an error status whose input stream throws, and a reply that isn't JSON.
 */
package riri.userbuku;

import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Sends a request with form-encoded params to the shop server and parses its JSON answer.
 */
public class JSONParser {
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            StringBuilder body = new StringBuilder();
            for (NameValuePair p : params) {
                // The '&' goes only between pairs, so an empty list gives an empty body.
                if (body.length() > 0) body.append('&');
                // Names and values are both encoded, so an '&' or '=' inside a value can't split a
                // pair. A null value makes encode throw, which ends in the empty object.
                body.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // "\A" matches only at the start of input, so next() returns the whole reply as one
            // token. An empty reply has no token, and the resulting "" makes the JSONObject
            // constructor throw, which again gives the empty object.
            Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
            String json = in.hasNext() ? in.next() : "";
            in.close();
            return new JSONObject(json);
        } catch (Exception e) {
            // Callers log the answer at once, so a failure gives an empty object, never null.
            Log.e("JSON Parser", "Request to " + url + " failed: " + e);
            return new JSONObject();
        }
    }
}
