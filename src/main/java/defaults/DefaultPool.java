package defaults;

/** The pool that tween.Defaults shares. */
public class DefaultPool {
}
