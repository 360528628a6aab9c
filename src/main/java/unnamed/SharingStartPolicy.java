// When sharing starts (kotlinx SharingStarted); StartPolicies.EAGER starts at once.
package unnamed;

public final class SharingStartPolicy {
}
