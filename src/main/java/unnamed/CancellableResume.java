/*
 * On cancellation, resumes the continuation with the job's final state: a Failure resumes as a
 * failure built from its cause, and anything else resumes with the unwrapped value.
 */
package unnamed;

public final class CancellableResume extends ResumeBase {
    public final ResumeOwner continuation;

    public CancellableResume(ResumeOwner continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void onCancelled(Throwable e) {
        Object state = getJob().getState();
        if (state instanceof Failure) {
            this.continuation.resumeWith(ErrorReporter.createFailure(((Failure) state).cause));
            return;
        }
        this.continuation.resumeWith(StringUtils2.unwrapState(state));
    }
}
