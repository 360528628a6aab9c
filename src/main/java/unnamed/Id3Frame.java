// Base of ID3 frames: the frame id and a body written to a BodyWriter.
package unnamed;

public abstract class Id3Frame {
    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }

    public abstract void writeBody(BodyWriter writer);
}
