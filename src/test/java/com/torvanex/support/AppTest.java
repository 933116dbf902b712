package com.torvanex.support;

import android.app.Activity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.torvanex.fragment.MyFragementManager;
import com.torvanex.http.AsyncHttpClient;
import com.torvanex.util.LiveDataBus;
import com.torvanex.util.MyToastView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.StubServer;

/** Base of the app's tests: the stand-in server with its seed data, and no state left over from another test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshApp() throws Exception {
        Backend.start();
        Backend.reset();
        // the app's singletons outlive a test's application: empty them as a new process would
        MyFragementManager.instance().remove();
        ((Map<?, ?>) field(LiveDataBus.class, "bus").get(LiveDataBus.get())).clear();
        field(MyToastView.class, "mToast").set(null, null);
        // FileProvider caches each authority's roots, and every test has its own storage directory
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
    }

    @After
    public void closeScreens() throws Exception {
        // replies still on their way land now, not in the next test
        ThreadPoolExecutor requests = (ThreadPoolExecutor) field(AsyncHttpClient.class, "EXECUTOR").get(null);
        for (int i = 0; i < 1000; i++) {
            boolean idle = requests.getActiveCount() == 0 && requests.getQueue().isEmpty();
            Host.idle();
            if (idle && requests.getActiveCount() == 0 && requests.getQueue().isEmpty()) break;
            Thread.sleep(10);
        }
        Host.closeAll();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The stand-in, for a test that puts a record into its data or reads what a job stored there. */
    protected static StubServer server() {
        return Backend.server();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
