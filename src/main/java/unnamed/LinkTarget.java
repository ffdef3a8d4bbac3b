/*
 * Marker interface with no methods; TargetLink keeps its target typed as this interface.
 */
package unnamed;

public interface LinkTarget {
}
