// Target that collects up to three entries, the last action value and a video error.
package unnamed;

public abstract class ResponseTarget implements Holder {
    public Codec codec;
    public EntryBuilder firstEntry;
    public EntryBuilder secondEntry;
    public EntryBuilder thirdEntry;
    public Object lastActionValue;
    public Exception videoError;
    public long totalIn;
    public long totalOut;

    public abstract void attach(TrackPlayer target, PhoneControlHelper helper);
}
