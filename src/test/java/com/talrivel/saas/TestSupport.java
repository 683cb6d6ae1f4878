package com.talrivel.saas;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talrivel.server.SchoolServer;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The server replacement, waiting for main-thread results, and views that record what presenters tell them. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * The server replacement on R.string.server_url's port, back to its seed data. Also lets clicks through again:
     * ButterKnife drops a click until the main looper has run after the previous one, which a test that ended on a
     * click never does; and drops the sticky events that earlier tests left.
     */
    public static SchoolServer server() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        EventBus.getDefault().removeAllStickyEvents();
        SchoolServer server = SchoolServer.start();
        server.reset();
        return server;
    }

    /** Idles the main looper until the condition holds (30 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** One call a view received: the method's name and its arguments. */
    public static final class Call {
        public final String name;
        public final Object[] args;

        Call(String name, Object[] args) {
            this.name = name;
            this.args = args == null ? new Object[0] : args;
        }
    }

    /** A view of the given contract that records every call into calls. */
    public static <V> V recorder(Class<V> view, List<Call> calls) {
        return view.cast(Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view},
                (proxy, method, args) -> {
                    synchronized (calls) {
                        calls.add(new Call(method.getName(), args));
                    }
                    return null;
                }));
    }

    /** Waits for the first call of that name and gives it. */
    public static Call awaitCall(List<Call> calls, String name) throws Exception {
        Call[] found = new Call[1];
        await(() -> {
            synchronized (calls) {
                for (Call c : new ArrayList<>(calls)) {
                    if (c.name.equals(name)) {
                        found[0] = c;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }
}
