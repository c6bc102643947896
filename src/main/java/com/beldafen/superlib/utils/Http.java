/*
 * Sends one empty POST and decodes the reply as UTF-8 through SuperLibTools.readText, whatever
 * charset the reply declares.
 */
package com.beldafen.superlib.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP requests. Call them off the main thread.
 */
public class Http {

    /**
     * Sends an empty POST to the url and returns the answer's body as text.
     */
    public static String httpPost(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Turning output on and closing the stream at once sends the POST with an empty body.
            connection.setDoOutput(true);
            connection.getOutputStream().close();
            // For an error status getInputStream throws IOException, so the caller gets an
            // exception, not the error body.
            try (InputStream in = connection.getInputStream()) {
                return SuperLibTools.readText(in);
            }
        } finally {
            connection.disconnect();
        }
    }
}
