/*
 * Stand-in for vivo's account server (a sign-in service is not rebuilt). It serves the openid
 * request, a POST of opentoken=<token>, on 127.0.0.1, and answers an openid computed from the
 * token, or a non-zero retcode for an empty token.
 */
package com.vivo.unionsdk.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AccountServer {
    /** The system property that GalrovelSocialNetworks reads for the request's URL. */
    public static final String URL_SETTING = "galrovel.account.url";

    /** Starts the server on a free port and points the setting at it. */
    public static void start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cp/user/auth", exchange -> {
            String token = "";
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                if (pair.startsWith("opentoken=")) token = URLDecoder.decode(pair.substring(10), StandardCharsets.UTF_8);
            }
            String answer = token.isEmpty() ? "{\"retcode\":10001,\"msg\":\"opentoken为空\"}"
                    : "{\"retcode\":0,\"data\":{\"openid\":\"" + openId(token) + "\"}}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(URL_SETTING, "http://127.0.0.1:" + server.getAddress().getPort() + "/cp/user/auth");
    }

    /** The token's SHA-256, 32 hex digits. */
    private static String openId(String token) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, hash)).substring(0, 32);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
