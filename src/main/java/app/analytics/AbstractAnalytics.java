package app.analytics;

import i5.d4_2;

/**
 * Base class for the {@link d4_2} implementations in this package.
 */
public abstract class AbstractAnalytics implements d4_2 {
}
