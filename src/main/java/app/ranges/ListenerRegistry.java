package app.ranges;

/**
 * Base of the range helpers (IntRangeMath); it holds no members of its own.
 */
class ListenerRegistry {
}
