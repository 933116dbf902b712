package com.torvanex;

import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;

import com.torvanex.activity.WelcomeActivity;
import com.torvanex.support.Backend;
import com.torvanex.support.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * The start (not a test): launches the manifest's launcher in the app's host, Robolectric, against the stand-in
 * server, lets the splash run out and prints the screen in front with its visible texts.
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Backend.start();
        Activity front = Host.launch(WelcomeActivity.class);
        idleMainLooper(3, TimeUnit.SECONDS);
        for (Activity next; (next = Host.follow()) != null; idleMainLooper(1, TimeUnit.SECONDS)) front = next;
        System.out.println("screen in front: " + front.getClass().getSimpleName());
        for (String text : Host.texts(front)) System.out.println("  " + text);
    }
}
