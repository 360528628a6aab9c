// Work queued for an owner: kind 3 tears down the PDF preview (closes every open document and
// deletes its folder), kind 5 tells a noisy-audio receiver's session that audio became noisy.
package unnamed;

import java.io.File;
import java.util.LinkedHashMap;

public final class TaskRunnable2 implements Runnable {
    public final Object owner;
    public final byte kind;

    public TaskRunnable2(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((AudioBecomingNoisyReceiver) owner).session.onAudioBecomingNoisy();
            return;
        }
        PhoneControlHelper cache = ((AttachmentPdfHandler) owner).previewCache;
        LinkedHashMap documents = (LinkedHashMap) cache.documents;
        for (Object document : documents.values()) {
            ((PdfDocumentHandle) document).close();
        }
        documents.clear();
        File[] files = ((File) cache.directory).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
