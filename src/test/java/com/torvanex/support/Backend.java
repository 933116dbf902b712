package com.torvanex.support;

import stubserver.StubServer;

/** Starts the stand-in backend (stubs/server) once per JVM on the port the JVM proxy setting names. */
public final class Backend {

    private Backend() {
    }

    public static void start() {
        server();
    }

    /** Seed data back, SMS codes forgotten. */
    public static void reset() {
        server().reset();
    }

    static StubServer server() {
        Integer port = Integer.getInteger("http.proxyPort");
        if (port == null || !"127.0.0.1".equals(System.getProperty("http.proxyHost")))
            throw new IllegalStateException("http.proxyHost=127.0.0.1 and http.proxyPort must be set, so tests reach only the stand-in server");
        return StubServer.start(port);
    }
}
