// A track selector driven by its parameters: buildParameters starts a builder from the current
// ones and setParameters replaces them.
package unnamed;

public class ParameterizedTrackSelector extends TrackSelector {
    public TrackParameters parameters;

    public ParameterizedTrackSelector(TrackParameters parameters) {
        this.parameters = parameters;
    }

    public SessionConfig buildParameters() {
        return new SessionConfig(parameters);
    }

    public void setParameters(TrackParameters parameters) {
        this.parameters = parameters;
    }
}
