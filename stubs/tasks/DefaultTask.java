/*
 * Stand-in for an outside helper that no registry serves. Its one caller, IndexedRunnable's
 * default branch, implies no work (and nothing constructs IndexedRunnable), so runTask does nothing.
 */
package tasks;

public class DefaultTask {

    public static void runTask() {
        // Nothing to do: the caller expects no result or side effect.
    }
}
