package com.cybenia.vod;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's listener (pom.xml): the test JVM gets a default handler for uncaught exceptions, as Android's runtime gives
 * every process one. Bugly's crash handler, which the app's start installs, hands an uncaught exception on to the
 * handler it found; finding none, it ends the process with System.exit(1), here the test JVM and every test after the
 * one running. This handler prints the exception with its thread, as the JVM does when none is set, and the test goes
 * on. Bugly skips it, though, for an uncaught exception on the same thread name as the one before it (in this test or
 * an earlier one; every test runs on "SDK 35 Main Thread"): such a repeat still ends the test JVM with System.exit(1).
 */
public class UncaughtExceptionsPrinted extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            e.printStackTrace();
        });
    }
}
