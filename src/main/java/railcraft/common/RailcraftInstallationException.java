/*
 * Unchecked exception carrying a message about a broken install or configuration.
 */
package railcraft.common;

/**
 * Thrown when the mod is wrongly installed or configured; it stops loading.
 */
public class RailcraftInstallationException extends RuntimeException {

    public RailcraftInstallationException(String message) {
        super(message);
    }
}
