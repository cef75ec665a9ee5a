/*
 * An abstract subclass of DeleteRecentInstantGameTask that declares no members of its own.
 */
package settings.base;

import tasks.DeleteRecentInstantGameTask;

public abstract class BaseOptions extends DeleteRecentInstantGameTask {
}
