// An open PDF preview document: its temporary file, file descriptor and renderer; close releases all three.
package unnamed;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;

public final class PdfDocumentHandle implements AutoCloseable {
    public final File file;
    public final ParcelFileDescriptor descriptor;
    public final PdfRenderer renderer;

    public PdfDocumentHandle(File file, ParcelFileDescriptor descriptor, PdfRenderer renderer) {
        this.file = file;
        this.descriptor = descriptor;
        this.renderer = renderer;
    }

    @Override
    public void close() {
        try {
            renderer.close();
        } catch (Throwable ignored) {
        }
        try {
            descriptor.close();
        } catch (Throwable ignored) {
        }
        file.delete();
    }
}
