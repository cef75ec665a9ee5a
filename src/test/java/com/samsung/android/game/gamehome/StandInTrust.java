package com.samsung.android.game.gamehome;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;

import server.StandInServer;

/**
 * Test run listener (surefire's "listener"): before the first test of a fork, the stand-in server's
 * certificate is made and the JVM's trust store pointed at it. A client or TLS context keeps the trust
 * that it first read, and some live for the whole fork (the JVM's default TLS context, the Koin graph
 * filled with the first test's application); made before a test class started the stand-in, they
 * trusted none of its answers. The server itself is stopped again: each class that needs it starts it.
 */
public class StandInTrust extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        StandInServer.start(new File("stubs/server"), new File(System.getProperty("gamehome.target", "target"), "standin"));
        StandInServer.stop();
    }
}
