// A recognizeOnce call: its session, request id, purpose, locale and timings.
package unnamed;

/**
 * listenForMs and pauseForMs are primitive longs, so every request carries both, while
 * noSpeechTimeoutMs is a boxed Long and alone can be null.
 */
public final class SpeechRequest {
    public final VoiceSessionKey key;
    public final String operationId;
    public final String purpose;
    public final String localeId;
    public final long listenForMs;
    public final long pauseForMs;
    public final Long noSpeechTimeoutMs;

    /**
     * Each argument is stored as given, with no checks, so null ids, keys or locales pass through
     * unchanged.
     */
    public SpeechRequest(VoiceSessionKey key, String operationId, String purpose, String localeId, long listenForMs, long pauseForMs, Long noSpeechTimeoutMs) {
        this.key = key;
        this.operationId = operationId;
        this.purpose = purpose;
        this.localeId = localeId;
        this.listenForMs = listenForMs;
        this.pauseForMs = pauseForMs;
        this.noSpeechTimeoutMs = noSpeechTimeoutMs;
    }
}
