package common.foundation.diagnostics.checks;

import measure.tracking.library.shared.core.checks.Preconditions;

/**
 * The engine's argument checks (Preconditions) under the SDK core's name.
 */
public class ArgChecks extends Preconditions {
}
