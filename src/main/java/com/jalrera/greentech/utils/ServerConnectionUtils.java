package com.jalrera.greentech.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Form POSTs to the app's servers, and the one mapping of its server URLs to the "api.server" setting.
 */
public class ServerConnectionUtils {

    /**
     * With the JVM system property "api.server" set (e.g. http://127.0.0.1:8765), a URL of the app's own
     * servers keeps its path and query and takes the setting's scheme, host and port; unset, it is unchanged.
     */
    public static String apiUrl(String url) {
        String server = System.getProperty("api.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        URI uri = URI.create(url);
        String rest = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        return server.replaceAll("/+$", "") + rest;
    }

    /**
     * Sends postDataParams as a UTF-8 form body with 60-second connect and read timeouts. On HTTP
     * 200 it returns the body with its lines joined and the line breaks dropped. Any other status,
     * and any exception, returns "", so callers cannot tell a failure from an empty reply.
     */
    public static String performPostCall(String requestURL,
                                          HashMap<String, String> postDataParams) {

        URL url;
        String response = "";
        try {
            url = new URL(apiUrl(requestURL));

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(60000);
            conn.setConnectTimeout(60000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);


            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(getPostDataString(postDataParams));

            writer.flush();
            writer.close();
            os.close();
            // Reading the status code is what completes the request after the body has been
            // written and closed.
            int responseCode = conn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                while ((line = br.readLine()) != null) {
                    response += line;
                }
            } else {
                response = "";

            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Joins the entries as key=value pairs separated by "&", URL-encoding each key and value as
     * UTF-8; for example {a=1, b=x y} gives "a=1&b=x+y" in HashMap iteration order. An empty map
     * gives "".
     */
    public static String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        return result.toString();
    }
}
