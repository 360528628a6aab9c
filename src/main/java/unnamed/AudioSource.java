// Audio a wake detector listens to.
package unnamed;

public interface AudioSource extends AutoCloseable {
    int read(short[] frame);
}
