// Stand-in for flutter-webrtc's AudioSwitchManager: keeps the audio output device class selected last.
package com.cloudwebrtc.webrtc.audio;

public final class AudioSwitchManager {
    public Class selectedDeviceClass;

    // The body selectAudioOutput posts: records the chosen device class.
    public static void applySelection(AudioSwitchManager self, Class deviceClass) {
        self.selectedDeviceClass = deviceClass;
    }
}
