// Sends analytics events stamped with an event time for a media period.
package unnamed;

public abstract class AnalyticsDispatcher {
    public final QueueTracker queueTracker = new QueueTracker();

    public abstract Object createEventTime(MediaPeriodId periodId);

    public abstract void sendEvent(Object eventTime, int eventId, AnalyticsEvent event);

    public static final class QueueTracker {
        public Object readingPeriodId;
    }
}
