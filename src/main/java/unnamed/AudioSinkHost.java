// An audio sink and the receiver of its output capabilities.
package unnamed;

public final class AudioSinkHost {
    public CapabilitiesReceiver capabilitiesReceiver;
}
