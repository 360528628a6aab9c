/*
 * Handles calls on a named channel that open PDF byte arrays, render one page at a time to PNG,
 * and close documents again. "open" checks the bytes, writes them to a temporary file in the
 * preview cache directory, opens a PdfRenderer over that file and stores a handle in the shared
 * documents map under a random UUID. "render" and "close" find documents by that id. The map and
 * the directory both live in previewCache, which is how the three calls share state. close() runs
 * once: it detaches the channel handler, queues a final task on the single-thread executor and
 * shuts the executor down.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.hermesagent.hermes_android.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/** Serves the attachment PDF channel: opens PDF attachments, renders their pages to PNG images and closes them. */
public final class AttachmentPdfHandler implements AutoCloseable {
    /**
     * The constructor gives this channel a MessageDispatcher of kind 3 as its handler, and close()
     * sets the handler back to null.
     */
    public final BubbleCallbackRegistry channel;
    /**
     * Single-threaded, so queued tasks run one after another. close() submits one last task and
     * then shuts it down, so no later task is accepted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Flipped from false to true by the first close() call only, so the teardown runs at most once
     * even with repeated or concurrent calls.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);
    /**
     * Holds the map from document id to PdfDocumentHandle and the directory where temporary PDFs
     * are written.
     */
    public final PhoneControlHelper previewCache;

    public AttachmentPdfHandler(MainActivity activity, BinaryMessenger handlerHolder) {
        channel = new BubbleCallbackRegistry(handlerHolder, "com.hermesagent.hermes_android/attachment_pdf");
        // Temporary PDFs go in the "attachment_pdf_preview" folder under the activity's cache
        // directory.
        previewCache = new PhoneControlHelper(new File(activity.getCacheDir(), "attachment_pdf_preview"));
        channel.setMethodCallHandler(new MessageDispatcher(this, (byte) 3));
    }

    /**
     * Chooses the branch from the method name. Any unknown method returns null without touching
     * state.
     */
    public Object handleMethodCall(MethodCall call) throws IOException {
        switch (call.method) {
            case "open": {
                Object value = call.argument("bytes");
                if (value == null) {
                    Preconditions.failArgument("Required value was null.");
                    return null;
                }
                byte[] bytes = (byte[]) value;
                Map documents = (LinkedHashMap) previewCache.documents;
                File directory = (File) previewCache.directory;
                // The upper bound 26214400 is 25 × 1024 × 1024. The lower bound of 5 guarantees
                // that the five header bytes checked next exist.
                int length = bytes.length;
                // Accepts at most 25 MiB that start with the "%PDF-" header, and at most three open documents.
                if (length < 5 || length > 26214400) {
                    Preconditions.failArgument("Failed requirement.");
                    return null;
                }
                if (bytes[0] != '%' || bytes[1] != 'P' || bytes[2] != 'D' || bytes[3] != 'F' || bytes[4] != '-') {
                    Preconditions.failArgument("Failed requirement.");
                    return null;
                }
                // The cap counts documents still in the shared map, so while three are open a
                // fourth "open" fails until one is closed.
                if (documents.size() >= 3) {
                    Preconditions.failArgument("Failed requirement.");
                    return null;
                }
                // Creates the cache directory on first use. If it is missing and cannot be
                // created, this is reported as a state failure, not an argument failure.
                if (!directory.isDirectory() && !directory.mkdirs()) {
                    StateErrors.failState("Check failed.");
                    return null;
                }
                // The file is created before the try block, so the catch block can always delete
                // it.
                File file = File.createTempFile("document-", ".pdf", directory);
                ParcelFileDescriptor descriptor = null;
                PdfRenderer renderer = null;
                try {
                    // On a write error the stream is closed with that error attached. On success
                    // it is closed before the file is reopened, so every byte is on disk when
                    // PdfRenderer reads it.
                    FileOutputStream stream = new FileOutputStream(file);
                    try {
                        stream.write(bytes);
                    } catch (Throwable e) {
                        CloseUtils.closeFinally(stream, e);
                        throw e;
                    }
                    stream.close();
                    // PdfRenderer reads from a seekable file descriptor, which is why the bytes
                    // pass through a file instead of staying in memory.
                    descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                    renderer = new PdfRenderer(descriptor);
                    int pageCount = renderer.getPageCount();
                    // A document with zero pages or more than 1000 pages is rejected. This throw
                    // lands in the catch below, which closes the renderer and descriptor and
                    // deletes the file.
                    if (pageCount < 1 || pageCount > 1000) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    String id = UUID.randomUUID().toString();
                    // From here the handle owns the file, the descriptor and the renderer; they
                    // stay open until "close" removes the handle.
                    documents.put(id, new PdfDocumentHandle(file, descriptor, renderer));
                    return MapBuilders.mapOf(new ValuePair[] {
                            new ValuePair("id", id),
                            new ValuePair("pageCount", renderer.getPageCount())
                    });
                } catch (Throwable e) {
                    // Release whatever was opened before the failure and drop the temporary file.
                    if (renderer != null) {
                        try {
                            renderer.close();
                        } catch (Throwable ignored) {
                        }
                    }
                    if (descriptor != null) {
                        try {
                            descriptor.close();
                        } catch (Throwable ignored) {
                        }
                    }
                    file.delete();
                    // The original error is rethrown after cleanup, so the caller still sees what
                    // caused the failure.
                    throw e;
                }
            }
            case "render": {
                Object value = call.argument("id");
                if (value == null) {
                    Preconditions.failArgument("Required value was null.");
                    return null;
                }
                // All four arguments are required. The numeric ones may arrive as any Number and
                // are truncated with intValue.
                final String id = (String) value;
                Object value1 = call.argument("page");
                if (value1 == null) {
                    Preconditions.failArgument("Required value was null.");
                    return null;
                }
                int page = ((Number) value1).intValue();
                Object value2 = call.argument("maxWidth");
                if (value2 == null) {
                    Preconditions.failArgument("Required value was null.");
                    return null;
                }
                int maxWidth = ((Number) value2).intValue();
                Object value3 = call.argument("maxHeight");
                if (value3 == null) {
                    Preconditions.failArgument("Required value was null.");
                    return null;
                }
                int maxHeight = ((Number) value3).intValue();
                // An unknown id, or one already closed, is reported the same way as a missing
                // argument.
                Object document = ((LinkedHashMap) previewCache.documents).get(id);
                if (document == null) {
                    Preconditions.failArgument("Required value was null.");
                    return null;
                }
                PdfRenderer renderer = ((PdfDocumentHandle) document).renderer;
                // Pages are numbered from zero: for a five-page document, only 0 to 4 pass.
                if (page < 0 || page >= renderer.getPageCount()) {
                    Preconditions.failArgument("Failed requirement.");
                    return null;
                }
                PdfRenderer.Page pdfPage = renderer.openPage(page);
                Map result;
                try {
                    // The target bitmap size comes from SizeMath.fitWithin, which is given the
                    // page's own size and the caller's maximum bounds.
                    ValuePair size = SizeMath.fitWithin(pdfPage.getWidth(), pdfPage.getHeight(), maxWidth, maxHeight);
                    int width = ((Number) size.first).intValue();
                    int height = ((Number) size.second).intValue();
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    try {
                        // A new ARGB_8888 bitmap starts transparent, so it is filled white first
                        // to keep unpainted page areas white in the PNG.
                        bitmap.eraseColor(Color.WHITE);
                        Matrix matrix = new Matrix();
                        // Scales each axis separately from page units to bitmap pixels. For
                        // example, a 612×792 page drawn into a 306×396 bitmap gets a scale of 0.5
                        // on both axes.
                        matrix.setScale((float) width / pdfPage.getWidth(), (float) height / pdfPage.getHeight());
                        pdfPage.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // If compress reports failure, that is turned into a state error, which
                        // closes the page on its way out.
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                            throw new IllegalStateException("Check failed.");
                        }
                        // Rendered images are limited to 16 MiB.
                        if (stream.size() > 16777216) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        result = MapBuilders.mapOf(new ValuePair[] {
                                new ValuePair("bytes", stream.toByteArray()),
                                new ValuePair("width", width),
                                new ValuePair("height", height)
                        });
                    } finally {
                        // The bitmap is recycled whether encoding succeeded or not. The bytes
                        // already copied by toByteArray are not affected.
                        bitmap.recycle();
                    }
                } catch (Throwable e) {
                    // The page is closed on both paths: with the error attached on failure, and
                    // with no error after success. PdfRenderer needs the current page closed
                    // before another openPage call on the same renderer.
                    CloseUtils.closeAutoCloseableFinally(pdfPage, e);
                    throw e;
                }
                CloseUtils.closeAutoCloseableFinally(pdfPage, null);
                return result;
            }
            case "close": {
                Object value = call.argument("id");
                if (value == null) {
                    Preconditions.failArgument("Required value was null.");
                    return null;
                }
                // Removing the handle before closing it makes a repeated or unknown id a quiet
                // no-op that returns null.
                PdfDocumentHandle document =
                        (PdfDocumentHandle) ((LinkedHashMap) previewCache.documents).remove((String) value);
                if (document != null) {
                    document.close();
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void close() {
        if (!closed.compareAndSet(false, true)) {
            return;
        }
        // The handler is detached first, so no new calls arrive while the teardown task is queued.
        channel.setMethodCallHandler(null);
        // This task is queued before shutdown, so it still runs while any later submissions are
        // refused.
        TaskRunnable2 task = new TaskRunnable2(this, (byte) 3);
        executor.execute(task);
        executor.shutdown();
    }
}
