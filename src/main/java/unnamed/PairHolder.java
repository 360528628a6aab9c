// Two values kept together and handed on as a pair (the pair type under PluginHandler's label).
package unnamed;

public final class PairHolder extends ValuePair {
    public PairHolder(Object first, Object second) {
        super(first, second);
    }
}
