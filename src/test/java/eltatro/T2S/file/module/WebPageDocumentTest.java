package eltatro.T2S.file.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.core.BookRepository;
import app.core.DocumentLoader;
import app.core.DocumentResolver;
import app.core.EpubBook;
import app.core.LoaderBase;
import app.core.PdfDocument;
import app.core.Resource;
import app.core.TextDocument;
import kotlin.Unit;

/**
 * J9: the web loader's view model fetches a page served on this machine and turns its text into a
 * new text document (whose id the loader returns as FileID); a page that is not there gives a
 * message.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageDocumentTest {
    final Application app = RuntimeEnvironment.getApplication();
    HttpServer server;
    String base;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/story.html", exchange -> {
            byte[] page = ("<html><head><title>Fox</title><script>var x = 1;</script></head><body>"
                    + "<nav>Menu</nav><article><h1>The fox</h1><p>The fox ran home.</p><p>It slept.</p></article>"
                    + "</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * The program's document source: its text and EPUB loaders over its resolver; the PDF loader
     * (PdfRepository, part native) is not in the build yet, and no page here is a PDF.
     */
    LoadWebPageVM newViewModel() {
        return new LoadWebPageVM(app, newDataSource());
    }

    DocumentLoader newDataSource() {
        DocumentResolver resolver = new DocumentResolver(app);
        PdfDocument.DocumentLoader noPdf = (PdfDocument.DocumentLoader) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{PdfDocument.DocumentLoader.class},
                (proxy, method, args) -> {
                    throw new UnsupportedOperationException(method.getName());
                });
        BookRepository books = new BookRepository(new TextDocument.DocumentIoImpl(resolver), noPdf,
                new EpubBook.EpubSourceImpl(resolver), (value, cont) -> Unit.INSTANCE);
        return new DocumentLoader(books, resolver);
    }

    static void idleWhile(java.util.function.BooleanSupplier busy) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (busy.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void servedPageBecomesTextDocument() throws Exception {
        LoadWebPageVM vm = newViewModel();
        vm.urlInput.setValue(base + "/story.html");
        vm.loadUrl();
        assertTrue(vm.loading.getValue());
        idleWhile(() -> vm.pageEvents.getValue() == null && vm.errorMessage.getValue() == null);
        assertEquals(null, vm.errorMessage.getValue());
        Resource<LoaderBase> event = vm.pageEvents.getValue();
        assertNotNull(event);
        TextDocument doc = (TextDocument) event.take();
        assertEquals("The fox\nThe fox ran home.\nIt slept.", doc.getDisplayText().toString());
        assertTrue(doc.getRequest().id > 0);
        assertFalse(vm.loading.getValue());
    }

    @Test
    public void missingPageGivesMessage() throws Exception {
        LoadWebPageVM vm = newViewModel();
        vm.urlInput.setValue(base + "/gone.html");
        vm.loadUrl();
        idleWhile(() -> vm.errorMessage.getValue() == null);
        assertNotNull(vm.errorMessage.getValue());
        assertNotNull(vm.errorMessage.getValue().take());
        assertEquals(null, vm.pageEvents.getValue());
        assertFalse(vm.loading.getValue());
    }
}
