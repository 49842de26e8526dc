/*
 * Robolectric unit tests that each check one small component on its own: priority value mapping,
 * event dispatch into a request store, dependency assembly from providers, the order a view and
 * its children are yielded in, and URL loading against a local HTTP server. Each test builds its
 * collaborators inline with lambdas. Nothing is shared between tests except the Robolectric
 * application held in a field.
 */
package diy.nexushub.agentsmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;
import android.view.View;
import android.widget.TextView;
import app.backend.DataBackend;
import app.codec.DataCodec;
import app.config.ComponentHub;
import app.config.ConfigSource;
import app.core.Priority;
import app.di.*;
import app.event.EventOptions;
import app.event.EventPayload;
import app.event.TransportEvent;
import app.holder.AppHolder;
import app.priority.PriorityMapping;
import app.provider.Provider;
import app.rules.RuleViewHolder;
import app.selection.SelectionStore;
import app.tasks.TaskRunner;
import app.transport.RequestStore;
import app.ui.EventDispatcher;
import app.ui.UiAction;
import app.ui2.UrlLoader;
import app.view.ViewChildrenCollector;
import com.google.android.gms.internal.ads.d4;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import kotlin.sequences.SequencesKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import session.Session;
import urlping.PendingResult;

/**
 * The Robolectric runner supplies the Android framework, so Application, views and Log work on the
 * plain JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class PiecesTest {
    /**
     * Serves as the context for the views built here and as the application that the dependency
     * graphs must hand back unchanged.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void priorityMapsBothWays() {
        // Every constant must map to a value and back to the very same constant, so the mapping
        // must be one-to-one over all of Priority.values().
        for (Priority priority : Priority.values()) {
            assertSame(priority, PriorityMapping.fromValue(PriorityMapping.toValue(priority)));
        }
        assertEquals(2, PriorityMapping.toValue(Priority.HIGHEST));
        // 3 is not a mapped value, so fromValue must throw, and the message must match this text
        // exactly.
        assertEquals("Unknown Priority for value 3",
                assertThrows(IllegalArgumentException.class, () -> PriorityMapping.fromValue(3)).getMessage());
    }

    @Test
    public void transportEventReachesItsBackend() {
        // Records what the scheduler lambda receives as backend name followed by attempt number;
        // for example, "cct" on attempt 1 gives "cct1".
        List<Object> scheduled = new ArrayList<>();
        RequestStore store = new RequestStore();
        // Upper-cases the payload data, so "hi" is stored as "HI". That shows the registered codec
        // ran.
        DataCodec upper = payload -> payload.data.toString().toUpperCase();
        // Only the backend name "cct" is in the map, which is what makes "none" unroutable below.
        EventDispatcher dispatcher = new EventDispatcher(new DataBackend(Collections.singletonMap("cct", upper)),
                new TaskRunner(), store, (event, attempt) -> scheduled.add(event.backendName + attempt));
        EventOptions options = new EventOptions(Priority.DEFAULT);
        // The run completes within this call, so the store already holds the encoded event when
        // the next line reads it.
        new UiAction(dispatcher, new TransportEvent("cct"), options, new EventPayload("hi")).run();
        assertEquals("HI", store.events.get(0).getValue());
        assertEquals(Arrays.asList("cct1"), scheduled);

        // An event for an unregistered backend adds nothing to the store, and the size stays at 1.
        new UiAction(dispatcher, new TransportEvent("none"), options, new EventPayload("x")).run();
        assertEquals(1, store.events.size());
    }

    @Test
    public void selectionStoreBuildsFromItsProviders() {
        // The casts choose which functional interface each constructor reference or lambda stands
        // for. The clock is fixed at 42 so that createdAt can be checked.
        SelectionStore deps = new SelectionStore(new AppHolder(app), (DependencyFactory) ApiConfig::new,
                (DependencyFactory) StorageModule::new, (DependencyFactory) NetworkModule::new, (ClockSource) () -> 42L,
                holder("held"), (DependencyFactory) LogBuffer::new);
        AppDependencies built = deps.createDependencies();
        assertSame(app, built.application);
        assertEquals(42L, built.createdAt);
        assertEquals("held", built.holder);

        RequestStore store = new RequestStore();
        ConfigSource scheduler = (event, attempt) -> { };
        // The same store instance is passed twice. The hub's context, scheduler and sink must be
        // exactly the provided objects, not copies.
        ComponentHub hub = (ComponentHub) new SelectionStore(of(app), of(new DataBackend(Collections.emptyMap())), of(store), of(scheduler),
                of((Executor) Runnable::run), of(new TaskRunner()), of(store)).get();
        assertSame(app, hub.context);
        assertSame(scheduler, hub.scheduler);
        assertSame(store, hub.sink);
    }

    /**
     * Wraps a fixed value in a Provider that returns it on every get.
     */
    private static Provider<Object> of(Object value) {
        return () -> value;
    }

    private static RuleViewHolder holder(Object held) {
        return () -> held;
    }

    @Test
    public void collectorYieldsRootThenDirectChildren() {
        // The root holds child and then second, and child holds its own TextView. That grandchild
        // must not appear in the yielded list.
        FrameLayout root = new FrameLayout(app);
        FrameLayout child = new FrameLayout(app);
        TextView second = new TextView(app);
        child.addView(new TextView(app));
        root.addView(child);
        root.addView(second);
        // SequencesKt.sequence runs the builder lazily, and toList drains it in yield order.
        List<View> views = SequencesKt.toList(SequencesKt.sequence(new ViewChildrenCollector(root).getBuilder()));
        assertEquals(Arrays.asList(root, child, second), views);
    }

    @Test
    public void urlLoaderPingsFailsAndSwapsSession() throws Exception {
        ArrayBlockingQueue<String> agents = new ArrayBlockingQueue<>(1);
        // Port 0 lets the OS pick a free port, and binding to loopback keeps the server local.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // The queue holds one entry, so a second request would make add throw inside the
            // handler.
            agents.add(ex.getRequestHeaders().getFirst("User-Agent"));
            // 204 with a length of -1 sends headers only, with no body.
            ex.sendResponseHeaders(204, -1);
            ex.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ping";
            assertEquals("SUCCESS", new UrlLoader(app, "agent/1").loadUrl(url).name());
            // poll waits up to 10 seconds because the handler runs on the server's own thread.
            assertEquals("agent/1", agents.poll(10, TimeUnit.SECONDS));
        } finally {
            // stop(0) runs in finally, so the port is freed even when an assertion fails.
            server.stop(0);
        }

        PendingResult pending = new PendingResult();
        new UrlLoader("http://ads.invalid/x", pending).h(new d4("timeout"));
        // A timed get keeps a result that never completes from blocking the test; the result must
        // be null.
        assertNull(pending.get(1, TimeUnit.SECONDS));
        // ShadowLog captures Log calls. The message need only begin with the prefix, the URL and a
        // newline; whatever follows is not checked.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.startsWith("Failed to load URL: http://ads.invalid/x\n")));

        // The no-argument loader must keep the given session as its callback, as the same
        // instance.
        UrlLoader loader = new UrlLoader();
        Session session = new Session();
        loader.setSession(session);
        assertSame(session, loader.callback);
    }
}
